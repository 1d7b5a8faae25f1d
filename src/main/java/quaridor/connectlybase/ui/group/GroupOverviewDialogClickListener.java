/*
 * Dialog button listener that passes the dialog and the pressed button's which value unchanged to
 * GroupOverviewActivity.onDissolveConfirmed, leaving the activity to interpret the button.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupOverviewDialogClickListener implements DialogInterface.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewDialogClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewDialogClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDissolveConfirmed(dialog, which);
  }
}
