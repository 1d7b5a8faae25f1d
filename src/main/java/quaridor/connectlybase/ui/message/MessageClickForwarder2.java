/*
 * Forwards each click on its view to ChatFragment.onMessageClicked, passing the clicked view along
 * unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MessageClickForwarder2 implements View.OnClickListener {
  private final ChatFragment fragment;

  MessageClickForwarder2(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onMessageClicked(view);
  }
}
