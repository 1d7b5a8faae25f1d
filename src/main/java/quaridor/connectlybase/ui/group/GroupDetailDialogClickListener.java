/*
 * Forwards a dialog button press to GroupDetailActivity.access$3200 with the dialog and the which
 * code, which the platform sets to a button constant such as BUTTON_POSITIVE, or to an item index
 * in list dialogs.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class GroupDetailDialogClickListener implements DialogInterface.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailDialogClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailDialogClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GroupDetailActivity.access$3200(activity, dialog, which);
  }
}
