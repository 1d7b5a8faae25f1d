/*
 * Runs on each subscription: the subscriber is handed to the activity's loadBitmap, which decides
 * what to emit, so every subscribe starts a new load.
 */
package quaridor.connectlybase.ui;

final class ImageViewLoadAction implements rx.Observable.OnSubscribe {
    private final ImageViewActivity activity;

    private ImageViewLoadAction(ImageViewActivity activity) {
        this.activity = activity;
    }

    public static rx.Observable.OnSubscribe create(ImageViewActivity activity) {
        return new ImageViewLoadAction(activity);
    }

    @Override
    public void call(Object p1) {
        activity.loadBitmap((rx.Subscriber) p1);
    }
}
