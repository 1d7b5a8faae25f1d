/*
 * Shared dialog listener with no state. instance always returns the one INSTANCE, and each click
 * passes the dialog and button index to the static PersonalResourcesFragment.onDialogCancel.
 */
package quaridor.connectlybase.ui.personalResources;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
  private static final ConfirmDialogClickListener INSTANCE = new ConfirmDialogClickListener();

  private ConfirmDialogClickListener() {
  }

  public static DialogInterface.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    PersonalResourcesFragment.onDialogCancel(p0, p1);
  }
}
