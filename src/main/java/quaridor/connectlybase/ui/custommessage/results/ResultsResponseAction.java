/*
 * Rx action that delivers each loaded RestResponse to BarChartResultsFragment.onResultsLoaded,
 * keeping the subscription code free of inline lambdas.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;


final class ResultsResponseAction implements rx.functions.Action1<RestResponse> {
  private final BarChartResultsFragment fragment;

  private ResultsResponseAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(RestResponse restResponse) {
    fragment.onResultsLoaded(restResponse);
  }

  public static rx.functions.Action1<RestResponse> create(BarChartResultsFragment fragment) {
    return new ResultsResponseAction(fragment);
  }
}
