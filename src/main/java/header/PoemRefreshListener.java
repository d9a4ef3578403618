package header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class PoemRefreshListener extends ClassicsHeader {
    public PoemRefreshListener(Context context) {
        super(context);
    }
}
