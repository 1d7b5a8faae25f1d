package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to onImageClick. The activity stays reachable for as long as the view holds this
 * listener.
 */
final class ActivityClickListener implements View.OnClickListener {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityClickListener(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onImageClick(v);
    }
}
