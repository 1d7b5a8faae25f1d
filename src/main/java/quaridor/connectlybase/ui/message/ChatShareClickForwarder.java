/*
 * Sends every click received by its view on to ChatFragment.onShareClicked, with the clicked view
 * as the argument.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatShareClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatShareClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onShareClicked(view);
  }
}
