/*
 * Routes clicks from the attached view to ChatFragment.onChatAvatarClicked, handing over the
 * clicked view and keeping no other state.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatAvatarClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatAvatarClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatAvatarClicked(view);
  }
}
