package header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** The poem list's pull-to-refresh header. */
public class PoemRefreshListener extends ClassicsHeader {
    public PoemRefreshListener(Context context) {
        super(context);
    }
}
