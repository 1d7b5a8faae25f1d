package quaridor.connectlybase.ui.custommessage.results;

import java.lang.invoke.LambdaForm$Hidden;

final class ResultsRefreshAction implements rx.b.a_2 {
  private final BarChartResultsFragment fragment;

  private ResultsRefreshAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @LambdaForm$Hidden
  @Override
  public void a() {
    fragment.hideLoading();
  }

  public static rx.b.a_2 create(BarChartResultsFragment fragment) {
    return new ResultsRefreshAction(fragment);
  }
}
