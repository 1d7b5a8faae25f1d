/*
 * RxJava action that passes each RestResponse it receives, together with its activity, to
 * RestoreHistoryActivity.access$3200.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

final class RestoreDoneAction implements rx.functions.Action1<RestResponse> {
  private final RestoreHistoryActivity activity;

  RestoreDoneAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(RestResponse t) {
    RestoreHistoryActivity.access$3200(activity, t);
  }
}
