package footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PoemLoadMoreListener extends ClassicsFooter {
    public PoemLoadMoreListener(Context context) {
        super(context);
    }
}
