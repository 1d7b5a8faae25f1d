package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

/**
 * Forwards clicks to showChartView and keeps a strong reference to the fragment while set on a
 * view.
 */
final class ShowChartClickListener2 implements View.OnClickListener {

    private final BarChartResultsFragment fragment;

    private ShowChartClickListener2(BarChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BarChartResultsFragment fragment) {
        return new ShowChartClickListener2(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showChartView(v);
    }
}
