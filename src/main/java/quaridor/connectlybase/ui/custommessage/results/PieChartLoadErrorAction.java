/*
 * An untyped Rx Action1 for load failures: create wraps the fragment, and each call casts the
 * emitted item to Throwable and hands it to that fragment's onLoadError.
 */
package quaridor.connectlybase.ui.custommessage.results;

import rx.functions.Action1;

/**
 * Passes the item to onLoadError, and a non-Throwable item throws ClassCastException.
 */
final class PieChartLoadErrorAction implements Action1 {

    private final PieChartResultsFragment fragment;

    private PieChartLoadErrorAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PieChartResultsFragment fragment) {
        return new PieChartLoadErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onLoadError((Throwable) o);
    }
}
