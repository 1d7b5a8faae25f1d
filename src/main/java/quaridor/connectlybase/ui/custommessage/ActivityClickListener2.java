/*
 * Turns a view click into a call to onSubmitClick on the held AttachSingleMultiChoiceActivity,
 * passing the clicked view through unchanged.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class ActivityClickListener2 implements View.OnClickListener {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityClickListener2(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returned as the interface type, so callers never depend on this class.
     */
    public static View.OnClickListener create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityClickListener2(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick(v);
    }
}
