/*
 * Touch listener that forwards each touch event to ChatFragment.onTouchOutsideMenu and returns its
 * result, where true marks the event as consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
  private final ChatFragment chat;

  private ChatTouchListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnTouchListener create(ChatFragment chat) {
    return new ChatTouchListener(chat);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return chat.onTouchOutsideMenu(v, event);
  }
}
