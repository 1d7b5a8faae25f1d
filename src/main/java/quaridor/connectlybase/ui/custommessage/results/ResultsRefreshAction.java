/*
 * Rx Action0 that tells BarChartResultsFragment to hide its loading state. It takes no arguments,
 * so it suits terminate callbacks.
 */
package quaridor.connectlybase.ui.custommessage.results;


final class ResultsRefreshAction implements rx.functions.Action0 {
  private final BarChartResultsFragment fragment;

  private ResultsRefreshAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.hideLoading();
  }

  public static rx.functions.Action0 create(BarChartResultsFragment fragment) {
    return new ResultsRefreshAction(fragment);
  }
}
