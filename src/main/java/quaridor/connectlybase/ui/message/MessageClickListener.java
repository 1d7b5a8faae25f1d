/*
 * Bridges an Android click on a message view to the preview adapter's onMessageClick, passing the
 * clicked view and the Message captured at creation, so each listener instance serves one message.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
  private final ImagePreviewActivity.ImagePreviewAdapter listener;

  private final Message message;

  private MessageClickListener(ImagePreviewActivity.ImagePreviewAdapter listener,
      Message message) {
    this.listener = listener;
    this.message = message;
  }

  public static View.OnClickListener create(ImagePreviewActivity.ImagePreviewAdapter listener,
      Message message) {
    return new MessageClickListener(listener, message);
  }

  @Override public void onClick(View view) {
    listener.onMessageClick(message, view);
  }
}
