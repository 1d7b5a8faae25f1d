/*
 * Stateless dialog button listener that passes the dialog and the pressed button index to the
 * static ChatFragment.onDialogClosed; getInstance returns the single shared instance.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;

final class ChatDialogOkListener implements DialogInterface.OnClickListener {
  private ChatDialogOkListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatFragment.onDialogClosed(dialog, which);
  }

  private static final ChatDialogOkListener INSTANCE = new ChatDialogOkListener();
}
