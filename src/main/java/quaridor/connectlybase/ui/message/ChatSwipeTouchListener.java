/*
 * Touch listener that forwards each touch event to ChatFragment.onTouchOutsideMenuAlt and returns
 * its result, where true tells Android the event was consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatSwipeTouchListener implements View.OnTouchListener {
  private final ChatFragment chat;

  private ChatSwipeTouchListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnTouchListener create(ChatFragment chat) {
    return new ChatSwipeTouchListener(chat);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return chat.onTouchOutsideMenuAlt(v, event);
  }
}
