/*
 * RxJava action that passes each RestResponse it receives, together with its activity, to
 * RestoreHistoryActivity.access$2800.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

final class RestoreStartAction implements rx.functions.Action1<RestResponse> {
  private final RestoreHistoryActivity activity;

  RestoreStartAction(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(RestResponse t) {
    RestoreHistoryActivity.access$2800(activity, t);
  }
}
