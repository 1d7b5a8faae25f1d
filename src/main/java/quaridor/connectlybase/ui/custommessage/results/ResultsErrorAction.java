/*
 * Rx error action that forwards any load failure to BarChartResultsFragment.onLoadError, so the
 * fragment handles it in one place.
 */
package quaridor.connectlybase.ui.custommessage.results;


final class ResultsErrorAction implements rx.functions.Action1<Throwable> {
  private final BarChartResultsFragment fragment;

  private ResultsErrorAction(BarChartResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable throwable) {
    fragment.onLoadError(throwable);
  }

  public static rx.functions.Action1<Throwable> create(BarChartResultsFragment fragment) {
    return new ResultsErrorAction(fragment);
  }
}
