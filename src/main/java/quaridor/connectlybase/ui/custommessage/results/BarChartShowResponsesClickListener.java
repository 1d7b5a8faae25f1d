/*
 * Click listener for the bar chart screen that forwards each click to the fragment's
 * showResponsesView, which shows the by-response list and its header.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class BarChartShowResponsesClickListener implements View.OnClickListener {

    private final BarChartResultsFragment fragment;

    private BarChartShowResponsesClickListener(BarChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BarChartResultsFragment fragment) {
        return new BarChartShowResponsesClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showResponsesView(v);
    }
}
