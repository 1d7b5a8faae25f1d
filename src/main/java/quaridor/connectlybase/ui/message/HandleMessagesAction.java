/*
 * Forwards each emitted message list, with the activity held since creation, to the static
 * ImagePreviewActivity.handleMessages, so that handler can serve as an RxJava Action1.
 */
package quaridor.connectlybase.ui.message;

import java.util.List;

final class HandleMessagesAction implements rx.functions.Action1 {
  private final ImagePreviewActivity activity;

  private HandleMessagesAction(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ImagePreviewActivity activity) {
    return new HandleMessagesAction(activity);
  }

  @Override public void call(Object t) {
    ImagePreviewActivity.handleMessages(activity, (List) t);
  }
}
