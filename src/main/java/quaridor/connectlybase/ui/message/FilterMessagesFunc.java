/*
 * Wraps ImagePreviewActivity.filterMessages as an RxJava Func1, so a stream of message lists can
 * be mapped through the activity; each item is cast to List.
 */
package quaridor.connectlybase.ui.message;

import java.util.List;

final class FilterMessagesFunc implements rx.functions.Func1 {
  private final ImagePreviewActivity activity;

  private FilterMessagesFunc(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 create(ImagePreviewActivity activity) {
    return new FilterMessagesFunc(activity);
  }

  @Override public Object call(Object t) {
    return activity.filterMessages((List) t);
  }
}
