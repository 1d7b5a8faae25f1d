/*
 * RxJava action that hands each Throwable it receives, together with its activity, to
 * RestoreHistoryActivity.access$3400.
 */
package quaridor.connectlybase.ui.message;

final class RestoreLoadErrorAction implements rx.functions.Action1<Throwable> {
  private final RestoreHistoryActivity activity;

  RestoreLoadErrorAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable t) {
    RestoreHistoryActivity.access$3400(activity, t);
  }
}
