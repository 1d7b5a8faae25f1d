package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Tap on a media row, handled statically with the captured HeaderHolder.
 */
final class MediaTapListener implements View.OnClickListener {
  private final MessageAdapter.HeaderHolder handler;

  private MediaTapListener(MessageAdapter.HeaderHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(MessageAdapter.HeaderHolder handler) {
    return new MediaTapListener(handler);
  }

  @Override public void onClick(View v) {
    MessageAdapter.lambda$onBindViewHolder$12(handler, v);
  }
}
