/*
 * RxJava action that hands each Throwable it receives, together with its activity, to
 * RestoreHistoryActivity.access$3300.
 */
package quaridor.connectlybase.ui.message;

final class RestoreFailureAction implements rx.functions.Action1<Throwable> {
  private final RestoreHistoryActivity activity;

  RestoreFailureAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable t) {
    RestoreHistoryActivity.access$3300(activity, t);
  }
}
