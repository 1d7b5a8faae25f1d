package quaridor.connectlybase.ui.custommessage.results;

import rx.functions.Action0;

/**
 * Calls hideLoading on the fragment and holds no other state.
 */
final class HideLoadingAction implements Action0 {

    private final PieChartResultsFragment fragment;

    private HideLoadingAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(PieChartResultsFragment fragment) {
        return new HideLoadingAction(fragment);
    }

    @Override
    public void a() {
        fragment.hideLoading();
    }
}
