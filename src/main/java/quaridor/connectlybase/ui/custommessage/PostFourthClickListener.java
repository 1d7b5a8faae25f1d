package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that sends the clicked view to AttachPostActivity.onAudioClick; it is built only
 * through create and keeps just the activity reference.
 */
final class PostFourthClickListener implements View.OnClickListener {
    private final AttachPostActivity activity;

    private PostFourthClickListener(AttachPostActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachPostActivity activity) {
        return new PostFourthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAudioClick(v);
    }
}
