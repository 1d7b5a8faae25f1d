/*
 * Rx success callback that carries a tab position and a target fixed at creation and, for each
 * emitted value, casts it to RestResponse and calls MessageInfoActivity.onHistoryResponse with all
 * three.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;


final class InfoResponseHandler implements rx.functions.Action1 {

  private final MessageInfoActivity activity;

  /**
   * Both ints are final, so a handler always reports the same tab and target, and a different pair
   * needs its own handler.
   */
  private final int tabPosition;

  private final int target;

  private InfoResponseHandler(MessageInfoActivity activity, int __tabPosition, int __target) {
    this.activity = activity;
    this.tabPosition = __tabPosition;
    this.target = __target;
  }

  @Override
  public void call(Object __response) {
    activity.onHistoryResponse(tabPosition, target, (RestResponse) __response);
  }

  public static rx.functions.Action1 create(MessageInfoActivity activity, int __tabPosition, int __target) {
    return new InfoResponseHandler(activity, __tabPosition, __target);
  }
}
