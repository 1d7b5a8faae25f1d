package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Forwards the clicked view to the fragment's onAnnouncementClicked.
 */
final class ChatInfoClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatInfoClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onAnnouncementClicked(view);
  }
}
