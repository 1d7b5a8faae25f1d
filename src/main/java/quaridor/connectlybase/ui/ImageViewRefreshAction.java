/*
 * Rx no-argument callback that cancels the activity's pending work each time the stream event it
 * is attached to fires.
 */
package quaridor.connectlybase.ui;

final class ImageViewRefreshAction implements rx.functions.Action0 {
    private final ImageViewActivity activity;

    private ImageViewRefreshAction(ImageViewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(ImageViewActivity activity) {
        return new ImageViewRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.cancelPendingWork();
    }
}
