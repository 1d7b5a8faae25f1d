package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Error callback that hands the throwable to MessageInfoActivity.showError for the captured
 * activity.
 */
final class InfoErrorHandler implements rx.b.b_2 {

  private final MessageInfoActivity activity;

  private InfoErrorHandler(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object __throwable) {
    MessageInfoActivity.showError(activity, (Throwable) __throwable);
  }

  public static rx.b.b_2 create(MessageInfoActivity activity) {
    return new InfoErrorHandler(activity);
  }
}
