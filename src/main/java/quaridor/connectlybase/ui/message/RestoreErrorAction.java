/*
 * RxJava action that hands each Throwable it receives, together with its activity, to
 * RestoreHistoryActivity.access$3000.
 */
package quaridor.connectlybase.ui.message;

final class RestoreErrorAction implements rx.functions.Action1<Throwable> {
  private final RestoreHistoryActivity activity;

  RestoreErrorAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable t) {
    RestoreHistoryActivity.access$3000(activity, t);
  }
}
