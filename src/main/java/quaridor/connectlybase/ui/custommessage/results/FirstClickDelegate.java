/*
 * Turns the owner fragment's showChart into a View.OnClickListener. The listener keeps no state
 * beyond the owner passed to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

/**
 * Click listener tied to one AggregationResultsFragment. Every click is handed, with the clicked
 * view, to AggregationResultsFragment.showChart.
 */
final class FirstClickDelegate implements android.view.View.OnClickListener {

    private final quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner;

    private FirstClickDelegate(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        this.owner = owner;
    }

    /**
     * The private constructor makes this the only way to build one. Each call returns a new
     * instance bound to the given owner.
     */
    public static android.view.View.OnClickListener create(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        return new quaridor.connectlybase.ui.custommessage.results.FirstClickDelegate(owner);
    }

    @java.lang.Override
    public void onClick(android.view.View view2) {
        this.owner.showChart(view2);
    }
}
