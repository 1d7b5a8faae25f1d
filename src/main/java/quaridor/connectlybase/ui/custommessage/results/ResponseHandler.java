/*
 * Rx success callback that loadResults subscribes with. It hands each emitted item to
 * AnnouncementResultsFragment.showResults.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class ResponseHandler implements rx.functions.Action1 {

    private final quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment;

    private ResponseHandler(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        return new quaridor.connectlybase.ui.custommessage.results.ResponseHandler(fragment);
    }

    @java.lang.Override
    public void call(java.lang.Object o) {
        // The raw Action1 delivers Object. The cast to RestResponse throws ClassCastException for
        // any other item type.
        this.fragment.showResults((quaridor.connectlybase.data.api.RestResponse)o);
    }
}
