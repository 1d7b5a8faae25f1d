/*
 * Stateless dialog button listener that passes the dialog and the pressed button index to the
 * static ChatFragment.onDialogDismissed; getInstance returns the single shared instance.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;

final class ChatDialogDismissListener implements DialogInterface.OnClickListener {
  private ChatDialogDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatFragment.onDialogDismissed(dialog, which);
  }

  private static final ChatDialogDismissListener INSTANCE = new ChatDialogDismissListener();
}
