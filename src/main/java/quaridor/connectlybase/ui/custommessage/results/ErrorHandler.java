/*
 * Rx error callback that loadResults subscribes with. It hands the failure to
 * AnnouncementResultsFragment.showError.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class ErrorHandler implements rx.functions.Action1 {

    private final quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment;

    private ErrorHandler(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        return new quaridor.connectlybase.ui.custommessage.results.ErrorHandler(fragment);
    }

    @java.lang.Override
    public void call(java.lang.Object o) {
        // Action1 is used raw, so the item arrives as Object and is cast. Anything that is not a
        // Throwable throws ClassCastException.
        this.fragment.showError((java.lang.Throwable)o);
    }
}
