/*
 * Forwards each click on its view to ChatFragment.onChatLeaveGroupClicked with that view, through
 * the fragment given at construction.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatLeaveClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatLeaveClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatLeaveGroupClicked(view);
  }
}
