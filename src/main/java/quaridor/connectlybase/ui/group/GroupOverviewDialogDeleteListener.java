/*
 * Stateless singleton dialog listener; every click goes to the static
 * GroupOverviewActivity.dismissLeaveDialog, so one shared instance can serve any number of
 * dialogs.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupOverviewDialogDeleteListener implements DialogInterface.OnClickListener {
  private static final GroupOverviewDialogDeleteListener INSTANCE = new GroupOverviewDialogDeleteListener();
  private GroupOverviewDialogDeleteListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GroupOverviewActivity.dismissLeaveDialog(dialog, which);
  }
}
