/*
 * Rx no-argument action that calls hideLoading on the MessageInfoActivity captured at creation.
 */
package quaridor.connectlybase.ui.message;


final class InfoRefreshAction implements rx.functions.Action0 {

  private final MessageInfoActivity activity;

  private InfoRefreshAction(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.hideLoading();
  }

  /**
   * Returns a new action bound to the given activity on each call.
   */
  public static rx.functions.Action0 create(MessageInfoActivity activity) {
    return new InfoRefreshAction(activity);
  }
}
