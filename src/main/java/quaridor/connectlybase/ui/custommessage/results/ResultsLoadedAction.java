/*
 * RxJava success callback for the pie chart fetch. It casts each emitted item and hands it to the
 * fragment's onResultsLoaded.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.BinaryResults;

import rx.functions.Action1;

@SuppressWarnings("rawtypes")
final class ResultsLoadedAction implements Action1 {

    private final PieChartResultsFragment fragment;

    private ResultsLoadedAction(PieChartResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PieChartResultsFragment fragment) {
        return new ResultsLoadedAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onResultsLoaded((RestResponse<BinaryResults>) o);
    }
}
