/*
 * Dialog button listener that passes the dialog and the pressed button's which value unchanged to
 * GroupOverviewActivity.onLeaveConfirmed, leaving the activity to interpret which button it was.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupOverviewDialogCancelListener implements DialogInterface.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewDialogCancelListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewDialogCancelListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onLeaveConfirmed(dialog, which);
  }
}
