package listener;

import android.view.*;

public class TouchLockListener implements View.OnTouchListener {

    // pageType: the caller's page type (ReadFragment.getPageType()), not needed here
    public TouchLockListener(int pageType) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
