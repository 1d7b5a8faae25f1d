/*
 * Editor action listener that hands the text view, action id and key event to
 * ChatFragment.onEditorAction and returns its result, which tells the text view whether the action
 * was consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.KeyEvent;
import android.widget.TextView;

final class ChatEditorActionListener implements TextView.OnEditorActionListener {
  private final ChatFragment chat;

  private ChatEditorActionListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static TextView.OnEditorActionListener create(ChatFragment chat) {
    return new ChatEditorActionListener(chat);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return chat.onEditorAction(v, actionId, event);
  }
}
