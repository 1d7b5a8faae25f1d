package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Action that only hides the loading state of the captured activity; it takes no arguments.
 */
final class InfoRefreshAction implements rx.b.a_2 {

  private final MessageInfoActivity activity;

  private InfoRefreshAction(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void a() {
    activity.hideLoading();
  }

  public static rx.b.a_2 create(MessageInfoActivity activity) {
    return new InfoRefreshAction(activity);
  }
}
