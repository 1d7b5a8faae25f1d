/*
 * Feeds each touch on the groups list to the gesture detector given at creation, through
 * GroupsFragment.handleTouch. That method returns false, so the RecyclerView still gets the event,
 * while a scroll hides the keyboard and clears search focus.
 */
package quaridor.connectlybase.ui.group;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
  private final GestureDetectorCompat gestureDetector;

  private TouchListener(GestureDetectorCompat gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  public static View.OnTouchListener create(GestureDetectorCompat gestureDetector) {
    return new TouchListener(gestureDetector);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return GroupsFragment.handleTouch(gestureDetector, view, event);
  }
}
