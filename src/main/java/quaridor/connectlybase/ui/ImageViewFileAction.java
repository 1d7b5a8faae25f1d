/*
 * Adapts an Rx item callback to the activity: each emitted item is cast to File and shared, and
 * other item types throw ClassCastException.
 */
package quaridor.connectlybase.ui;

import java.io.File;

final class ImageViewFileAction implements rx.functions.Action1 {
    private final ImageViewActivity activity;

    private ImageViewFileAction(ImageViewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ImageViewActivity activity) {
        return new ImageViewFileAction(activity);
    }

    @Override
    public void call(Object p1) {
        activity.shareFile((File) p1);
    }
}
