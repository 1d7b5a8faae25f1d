/*
 * Touch listener that passes each event to forwardTouchEvent with its detector; onCreateView sets
 * it on the group list, and because false is returned, the list still handles every touch itself.
 */
package quaridor.connectlybase.ui.group;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;


final class GroupSearchTouchListener implements View.OnTouchListener {
    private final GestureDetectorCompat detector;

    private GroupSearchTouchListener(GestureDetectorCompat gestureDetectorCompat) {
        this.detector = gestureDetectorCompat;
    }

    public static View.OnTouchListener create(GestureDetectorCompat detector) {
        return new GroupSearchTouchListener(detector);
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        return GroupSearchFragment.forwardTouchEvent(this.detector, view, e);
    }
}
