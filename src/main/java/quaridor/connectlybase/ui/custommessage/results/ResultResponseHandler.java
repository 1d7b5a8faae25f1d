package quaridor.connectlybase.ui.custommessage.results;

/**
 * Rx callback for successful items. It passes each one, as a RestResponse, with the owner to
 * AggregationResultsFragment.handleResponse.
 */
final class ResultResponseHandler implements rx.functions.Action1 {

    private final quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner;

    private ResultResponseHandler(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment owner) {
        return new quaridor.connectlybase.ui.custommessage.results.ResultResponseHandler(owner);
    }

    @java.lang.Override
    public void call(java.lang.Object o) {
        // The cast assumes every item is a RestResponse; any other type throws ClassCastException
        // here.
        this.owner.handleResponse((quaridor.connectlybase.data.api.RestResponse)o);
    }
}
