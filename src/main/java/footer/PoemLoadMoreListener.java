package footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/** The poem list's load-more footer. */
public class PoemLoadMoreListener extends ClassicsFooter {
    public PoemLoadMoreListener(Context context) {
        super(context);
    }
}
