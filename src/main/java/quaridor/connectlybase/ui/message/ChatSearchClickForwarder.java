/*
 * Passes each click on its view to ChatFragment.onSearchClicked with that view, holding only the
 * fragment it was given.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatSearchClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatSearchClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onSearchClicked(view);
  }
}
