package quaridor.connectlybase.ui;

/**
 * Holds only the activity, and every invocation cancels that activity's pending work.
 */
final class ImageViewRefreshAction implements rx.b.a_2 {
    private final ImageViewActivity activity;

    private ImageViewRefreshAction(ImageViewActivity activity) {
        this.activity = activity;
    }

    public static rx.b.a_2 create(ImageViewActivity activity) {
        return new ImageViewRefreshAction(activity);
    }

    @Override
    public void a() {
        activity.cancelPendingWork();
    }
}
