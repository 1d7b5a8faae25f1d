/*
 * View click listener that keeps a strong reference to its GroupOverviewActivity and is built only
 * through the static factory, so callers see just the View.OnClickListener type.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupOverviewViewClickListener implements View.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewViewClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewViewClickListener(activity);
  }

  /**
   * Hands every click, with the clicked view, to the activity's onImageClicked.
   */
  @Override public void onClick(View view) {
    activity.onImageClicked(view);
  }
}
