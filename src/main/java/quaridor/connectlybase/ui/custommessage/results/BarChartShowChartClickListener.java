/*
 * Click listener for the bar chart screen that forwards each click to the fragment's
 * showChartView, which shows the per-person list and the chart header.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class BarChartShowChartClickListener implements View.OnClickListener {

    private final BarChartResultsFragment fragment;

    private BarChartShowChartClickListener(BarChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BarChartResultsFragment fragment) {
        return new BarChartShowChartClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showChartView(v);
    }
}
