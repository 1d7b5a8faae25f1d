package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class ResultsResponseAction implements rx.b.b_2<RestResponse> {
  private final BarChartResultsFragment fragment;

  private ResultsResponseAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @LambdaForm$Hidden
  @Override
  public void call(RestResponse restResponse) {
    fragment.onResultsLoaded(restResponse);
  }

  public static rx.b.b_2<RestResponse> create(BarChartResultsFragment fragment) {
    return new ResultsResponseAction(fragment);
  }
}
