/*
 * Feeds each touch on the topics list to the gesture detector given at creation, through
 * GroupTopicsFragment.handleTouch. That method always returns false, so the list still scrolls and
 * clicks, while the detector's scroll listener hides the keyboard.
 */
package quaridor.connectlybase.ui.group;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

final class TopicsTouchListener implements View.OnTouchListener {
  private final GestureDetectorCompat gestureDetector;

  private TopicsTouchListener(GestureDetectorCompat gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  public static View.OnTouchListener create(GestureDetectorCompat gestureDetector) {
    return new TopicsTouchListener(gestureDetector);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return GroupTopicsFragment.handleTouch(gestureDetector, view, event);
  }
}
