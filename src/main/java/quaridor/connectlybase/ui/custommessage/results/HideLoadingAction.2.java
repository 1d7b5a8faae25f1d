package quaridor.connectlybase.ui.custommessage.results;

import rx.b.a_2;

/**
 * Calls hideLoading on the fragment and holds no other state.
 */
final class HideLoadingAction implements a_2 {

    private final PieChartResultsFragment fragment;

    private HideLoadingAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static a_2 create(PieChartResultsFragment fragment) {
        return new HideLoadingAction(fragment);
    }

    @Override
    public void a() {
        fragment.hideLoading();
    }
}
