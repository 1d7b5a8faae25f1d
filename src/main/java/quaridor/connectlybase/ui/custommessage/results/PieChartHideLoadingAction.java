/*
 * An Rx Action0 that hides the pie chart fragment's loading indicator: create wraps the fragment
 * given, and each call forwards to that fragment's hideLoading.
 */
package quaridor.connectlybase.ui.custommessage.results;

import rx.functions.Action0;

/**
 * Calls hideLoading on the fragment and holds no other state.
 */
final class PieChartHideLoadingAction implements Action0 {

    private final PieChartResultsFragment fragment;

    private PieChartHideLoadingAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(PieChartResultsFragment fragment) {
        return new PieChartHideLoadingAction(fragment);
    }

    @Override
    public void call() {
        fragment.hideLoading();
    }
}
