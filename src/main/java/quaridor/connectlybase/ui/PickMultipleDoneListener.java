/*
 * Click listener that forwards every click, with the clicked view, to the activity's done handler.
 * It keeps a reference to that one activity.
 */
package quaridor.connectlybase.ui;

import android.view.View;

final class PickMultipleDoneListener implements View.OnClickListener {
    private final PickMultipleImagesActivity activity;

    private PickMultipleDoneListener(PickMultipleImagesActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PickMultipleImagesActivity activity) {
        return new PickMultipleDoneListener(activity);
    }

    @Override
    public void onClick(View p1) {
        activity.onDoneClicked(p1);
    }
}
