/*
 * Forwards each click on its view to ChatFragment.onAddClicked, passing the clicked view along
 * unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatAddClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatAddClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onAddClicked(view);
  }
}
