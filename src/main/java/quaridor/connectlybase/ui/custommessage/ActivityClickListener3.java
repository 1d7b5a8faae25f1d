/*
 * Turns a view click into a call to onAddOption on the held AttachSingleMultiChoiceActivity, with
 * the clicked view as the argument.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class ActivityClickListener3 implements View.OnClickListener {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityClickListener3(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityClickListener3(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAddOption(v);
    }
}
