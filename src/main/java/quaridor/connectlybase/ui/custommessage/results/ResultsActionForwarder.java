/*
 * Rx Action0 that forwards each call to hideLoading on the AggregationResultsFragment it was
 * created with, and does nothing else.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class ResultsActionForwarder implements rx.functions.Action0 {

    private final quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner;

    private ResultsActionForwarder(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        // The private constructor makes this factory the only way to build one.
        return new quaridor.connectlybase.ui.custommessage.results.ResultsActionForwarder(owner);
    }

    @java.lang.Override
    public void call() {
        this.owner.hideLoading();
    }
}
