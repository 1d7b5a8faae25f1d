package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that sends the clicked view to AttachPostActivity.onCameraClick; it is built only
 * through create and keeps just the activity reference.
 */
final class PostFocusClickListener implements View.OnClickListener {
    private final AttachPostActivity activity;

    private PostFocusClickListener(AttachPostActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachPostActivity activity) {
        return new PostFocusClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCameraClick(v);
    }
}
