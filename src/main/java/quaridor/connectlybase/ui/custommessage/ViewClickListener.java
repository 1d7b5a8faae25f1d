/*
 * Binds a click to the removal of one option view: the view captured at creation goes to
 * removeOptionView together with the view that was clicked.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private final AttachSingleMultiChoiceActivity activity;
    private final View view;

    private ViewClickListener(AttachSingleMultiChoiceActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static View.OnClickListener create(AttachSingleMultiChoiceActivity activity, View view) {
        return new ViewClickListener(activity, view);
    }

    @Override
    public void onClick(View v) {
        // The captured view is passed first and the clicked view second; the two can be different
        // views if the listener sits on a child of the captured one.
        activity.removeOptionView(view, v);
    }
}
