/*
 * Passes each click on its view to ChatFragment.onChatBlockClicked with that view, holding only
 * the fragment it was given.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatBlockClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatBlockClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatBlockClicked(view);
  }
}
