package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that sends the clicked view to AttachPostActivity.onFileClick; it is built only
 * through create and keeps just the activity reference.
 */
final class PostThirdClickListener implements View.OnClickListener {
    private final AttachPostActivity activity;

    private PostThirdClickListener(AttachPostActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachPostActivity activity) {
        return new PostThirdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onFileClick(v);
    }
}
