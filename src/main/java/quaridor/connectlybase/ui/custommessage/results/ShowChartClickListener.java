/*
 * Click listener for the pie chart screen that forwards each click to the fragment's
 * showChartView, which shows the list of values other than 10.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class ShowChartClickListener implements View.OnClickListener {

    private final PieChartResultsFragment fragment;

    private ShowChartClickListener(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PieChartResultsFragment fragment) {
        return new ShowChartClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showChartView(v);
    }
}
