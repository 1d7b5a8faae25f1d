/*
 * Dialog button listener bound to one ChatFragment that passes the dialog and the pressed button
 * index to that fragment's onPollTypeSelected on each click.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;

final class ChatDialogPositiveListener implements DialogInterface.OnClickListener {
  private final ChatFragment chat;

  private ChatDialogPositiveListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static DialogInterface.OnClickListener create(ChatFragment chat) {
    return new ChatDialogPositiveListener(chat);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    chat.onPollTypeSelected(dialog, which);
  }
}
