/*
 * Stateless dialog button listener that passes the dialog and the pressed button index to the
 * static ChatFragment.onDialogIgnored; getInstance returns the single shared instance.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;

final class ChatDialogCancelListener implements DialogInterface.OnClickListener {
  private ChatDialogCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatFragment.onDialogIgnored(dialog, which);
  }

  private static final ChatDialogCancelListener INSTANCE = new ChatDialogCancelListener();
}
