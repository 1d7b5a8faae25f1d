/*
 * Forwards touches on a message view to the preview adapter's onMessageTouch and returns its
 * boolean unchanged, so the adapter decides whether the touch is consumed.
 */
package quaridor.connectlybase.ui.message;

import android.view.MotionEvent;
import android.view.View;

final class MessageTouchListener implements View.OnTouchListener {
  private final ImagePreviewActivity.ImagePreviewAdapter listener;

  private MessageTouchListener(ImagePreviewActivity.ImagePreviewAdapter listener) {
    this.listener = listener;
  }

  public static View.OnTouchListener create(ImagePreviewActivity.ImagePreviewAdapter listener) {
    return new MessageTouchListener(listener);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return listener.onMessageTouch(view, event);
  }
}
