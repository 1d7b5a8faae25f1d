/*
 * Stateless singleton dialog listener; every click goes to the static
 * GroupOverviewActivity.ignoreDialog, so one shared instance serves every dialog it is attached
 * to.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupOverviewDialogLeaveListener implements DialogInterface.OnClickListener {
  private static final GroupOverviewDialogLeaveListener INSTANCE = new GroupOverviewDialogLeaveListener();
  private GroupOverviewDialogLeaveListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GroupOverviewActivity.ignoreDialog(dialog, which);
  }
}
