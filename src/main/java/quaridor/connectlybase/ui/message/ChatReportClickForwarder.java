/*
 * Routes clicks from the attached view to ChatFragment.onChatReportClicked, handing over the
 * clicked view and keeping no other state.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatReportClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatReportClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatReportClicked(view);
  }
}
