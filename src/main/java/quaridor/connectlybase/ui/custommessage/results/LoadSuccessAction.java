/*
 * Success callback for the event-results fetch. It casts the value to RestResponse of EventResults
 * and passes it to onResultsLoaded, which stores the data and redraws the counts, lists and chart.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.EventResults;

final class LoadSuccessAction implements rx.functions.Action1 {
  private final MessageResultsFragment fragment;

  private LoadSuccessAction(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    fragment.onResultsLoaded((RestResponse<EventResults>) object);
  }

  public static rx.functions.Action1 create(MessageResultsFragment fragment) {
    return new LoadSuccessAction(fragment);
  }
}
