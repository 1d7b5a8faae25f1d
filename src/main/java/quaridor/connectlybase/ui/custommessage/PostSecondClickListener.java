package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that sends the clicked view to AttachPostActivity.onGalleryClick; it is built
 * only through create and keeps just the activity reference.
 */
final class PostSecondClickListener implements View.OnClickListener {
    private final AttachPostActivity activity;

    private PostSecondClickListener(AttachPostActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachPostActivity activity) {
        return new PostSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onGalleryClick(v);
    }
}
