/*
 * Swallows every touch event, so the view it is attached to never reacts to touches.
 */
package listener;

import android.view.*;

public class TouchLockListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
