package quaridor.connectlybase.ui.custommessage.results;

import rx.functions.Action1;

/**
 * Passes the item to onLoadError, and a non-Throwable item throws ClassCastException.
 */
final class LoadErrorAction implements Action1 {

    private final PieChartResultsFragment fragment;

    private LoadErrorAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PieChartResultsFragment fragment) {
        return new LoadErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onLoadError((Throwable) o);
    }
}
