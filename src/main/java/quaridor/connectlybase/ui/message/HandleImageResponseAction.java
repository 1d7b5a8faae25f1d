/*
 * Binds an activity and one Message into an RxJava Action1. When a RestResponse arrives, it goes
 * with both to ImagePreviewActivity.handleImageResponse, so the response stays paired with the
 * message fixed at creation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;

final class HandleImageResponseAction implements rx.functions.Action1 {
  private final ImagePreviewActivity activity;
  /**
   * Fixed per instance, so each message needs its own action.
   */
  private final Message message;

  private HandleImageResponseAction(ImagePreviewActivity activity,
      Message message) {
    this.activity = activity;
    this.message = message;
  }

  public static rx.functions.Action1 create(ImagePreviewActivity activity,
      Message message) {
    return new HandleImageResponseAction(activity, message);
  }

  @Override public void call(Object t) {
    ImagePreviewActivity.handleImageResponse(activity, message, (RestResponse) t);
  }
}
