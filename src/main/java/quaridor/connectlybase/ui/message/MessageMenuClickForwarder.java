/*
 * Relays clicks on its view to ChatFragment.onMessageMenuClicked, passing the clicked view and
 * keeping no state beyond the fragment.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MessageMenuClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  MessageMenuClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onMessageMenuClicked(view);
  }
}
