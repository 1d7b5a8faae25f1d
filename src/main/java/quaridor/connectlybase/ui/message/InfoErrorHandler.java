/*
 * Rx error callback bound to one MessageInfoActivity that casts the received value to Throwable
 * and passes it to showError.
 */
package quaridor.connectlybase.ui.message;


final class InfoErrorHandler implements rx.functions.Action1 {

  private final MessageInfoActivity activity;

  private InfoErrorHandler(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object __throwable) {
    // A value that is not a Throwable fails the cast with ClassCastException.
    activity.showError((Throwable) __throwable);
  }

  public static rx.functions.Action1 create(MessageInfoActivity activity) {
    return new InfoErrorHandler(activity);
  }
}
