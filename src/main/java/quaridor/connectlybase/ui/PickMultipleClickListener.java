/*
 * Click listener that forwards every click, together with the clicked view, to the activity's back
 * handler, so the activity holds no anonymous listener class.
 */
package quaridor.connectlybase.ui;

import android.view.View;

final class PickMultipleClickListener implements View.OnClickListener {
    private final PickMultipleImagesActivity activity;

    private PickMultipleClickListener(PickMultipleImagesActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PickMultipleImagesActivity activity) {
        return new PickMultipleClickListener(activity);
    }

    @Override
    public void onClick(View p1) {
        activity.onBackClicked(p1);
    }
}
