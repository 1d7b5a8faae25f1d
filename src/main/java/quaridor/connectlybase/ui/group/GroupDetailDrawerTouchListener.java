/*
 * Implements GroupDrawerLayout.TouchInterceptRestrictor by asking GroupDetailActivity.access$4100
 * about each MotionEvent; shouldIntercept hands the returned boolean back to the drawer layout
 * unchanged.
 */
package quaridor.connectlybase.ui.group;

import android.view.MotionEvent;

final class GroupDetailDrawerTouchListener implements GroupDrawerLayout.TouchInterceptRestrictor {
  private final GroupDetailActivity activity;

  private GroupDetailDrawerTouchListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static GroupDrawerLayout.TouchInterceptRestrictor create(GroupDetailActivity activity) {
    return new GroupDetailDrawerTouchListener(activity);
  }

  @Override public boolean shouldIntercept(MotionEvent event) {
    return GroupDetailActivity.access$4100(activity, event);
  }
}
