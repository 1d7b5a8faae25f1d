/*
 * Dialog button listener bound to one ChatFragment that passes the dialog and the pressed button
 * index to that fragment's onTaskTypeSelected on each click.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;

final class ChatDialogNegativeListener implements DialogInterface.OnClickListener {
  private final ChatFragment chat;

  private ChatDialogNegativeListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static DialogInterface.OnClickListener create(ChatFragment chat) {
    return new ChatDialogNegativeListener(chat);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    chat.onTaskTypeSelected(dialog, which);
  }
}
