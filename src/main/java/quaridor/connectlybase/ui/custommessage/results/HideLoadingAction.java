/*
 * Rx termination action that calls AnnouncementResultsFragment.hideLoading. loadResults attaches
 * it with doOnTerminate, so loading clears after success or error.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class HideLoadingAction implements rx.functions.Action0 {

    private final quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment;

    private HideLoadingAction(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new action bound to the given fragment.
     */
    public static rx.functions.Action0 create(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        return new quaridor.connectlybase.ui.custommessage.results.HideLoadingAction(fragment);
    }

    @java.lang.Override
    public void call() {
        this.fragment.hideLoading();
    }
}
