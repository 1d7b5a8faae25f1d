/*
 * Stateless singleton dialog listener; every click goes to the static
 * GroupOverviewActivity.dismissDialog, so one shared instance serves every dialog it is attached
 * to.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupOverviewDialogFinishListener implements DialogInterface.OnClickListener {
  private static final GroupOverviewDialogFinishListener INSTANCE = new GroupOverviewDialogFinishListener();
  private GroupOverviewDialogFinishListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GroupOverviewActivity.dismissDialog(dialog, which);
  }
}
