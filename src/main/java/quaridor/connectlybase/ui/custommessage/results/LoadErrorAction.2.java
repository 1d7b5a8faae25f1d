package quaridor.connectlybase.ui.custommessage.results;

import rx.b.b_2;

/**
 * Passes the item to onLoadError, and a non-Throwable item throws ClassCastException.
 */
final class LoadErrorAction implements b_2 {

    private final PieChartResultsFragment fragment;

    private LoadErrorAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(PieChartResultsFragment fragment) {
        return new LoadErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onLoadError((Throwable) o);
    }
}
