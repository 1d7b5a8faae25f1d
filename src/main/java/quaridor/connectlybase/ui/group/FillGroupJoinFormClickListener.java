/*
 * Routes a view click to FillGroupJoinFormActivity.access$2700 with the activity held since
 * creation and the clicked view; the view keeps that activity reachable while it holds this
 * listener.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class FillGroupJoinFormClickListener implements View.OnClickListener {
  private final FillGroupJoinFormActivity activity;

  private FillGroupJoinFormClickListener(FillGroupJoinFormActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FillGroupJoinFormActivity activity) {
    return new FillGroupJoinFormClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    FillGroupJoinFormActivity.access$2700(activity, view);
  }
}
