package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Returns the adapter's result. True consumes the long click so no click follows.
 */
final class MediaLongClickListener2 implements View.OnLongClickListener {
  private final MessageAdapter.HeaderHolder handler;

  private MediaLongClickListener2(MessageAdapter.HeaderHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(MessageAdapter.HeaderHolder handler) {
    return new MediaLongClickListener2(handler);
  }

  @Override public boolean onLongClick(View v) {
    return MessageAdapter.lambda$onBindViewHolder$11(handler, v);
  }
}
