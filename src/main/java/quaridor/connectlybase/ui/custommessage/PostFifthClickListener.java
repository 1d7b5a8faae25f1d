package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that sends the clicked view to AttachPostActivity.onVideoClick; it is built only
 * through create and keeps just the activity reference.
 */
final class PostFifthClickListener implements View.OnClickListener {
    private final AttachPostActivity activity;

    private PostFifthClickListener(AttachPostActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachPostActivity activity) {
        return new PostFifthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onVideoClick(v);
    }
}
