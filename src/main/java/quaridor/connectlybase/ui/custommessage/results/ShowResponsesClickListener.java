/*
 * Click listener for the pie chart screen that forwards each click to the fragment's
 * showResponsesView, which shows the list of value-10 responses.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class ShowResponsesClickListener implements View.OnClickListener {

    private final PieChartResultsFragment fragment;

    private ShowResponsesClickListener(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PieChartResultsFragment fragment) {
        return new ShowResponsesClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showResponsesView(v);
    }
}
