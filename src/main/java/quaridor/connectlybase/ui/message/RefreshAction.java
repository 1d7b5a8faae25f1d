/*
 * RxJava no-argument action that calls onChatFetched on its activity each time it runs.
 */
package quaridor.connectlybase.ui.message;

final class RefreshAction implements rx.functions.Action0 {
  private final RestoreHistoryActivity activity;

  RefreshAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.onChatFetched();
  }
}
