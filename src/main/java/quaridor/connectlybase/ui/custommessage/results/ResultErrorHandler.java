package quaridor.connectlybase.ui.custommessage.results;

/**
 * Rx error callback. It casts the item to Throwable and passes it with the owner to
 * AggregationResultsFragment.handleError.
 */
final class ResultErrorHandler implements rx.functions.Action1 {

    private final quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner;

    private ResultErrorHandler(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        return new quaridor.connectlybase.ui.custommessage.results.ResultErrorHandler(owner);
    }

    @java.lang.Override
    public void call(java.lang.Object o) {
        this.owner.handleError((java.lang.Throwable)o);
    }
}
