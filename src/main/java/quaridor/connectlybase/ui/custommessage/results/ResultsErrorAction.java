package quaridor.connectlybase.ui.custommessage.results;

import java.lang.invoke.LambdaForm$Hidden;

final class ResultsErrorAction implements rx.b.b_2<Throwable> {
  private final BarChartResultsFragment fragment;

  private ResultsErrorAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @LambdaForm$Hidden
  @Override
  public void call(Throwable throwable) {
    fragment.onLoadError(throwable);
  }

  public static rx.b.b_2<Throwable> create(BarChartResultsFragment fragment) {
    return new ResultsErrorAction(fragment);
  }
}
