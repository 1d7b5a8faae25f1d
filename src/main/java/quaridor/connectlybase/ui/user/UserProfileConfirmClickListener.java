/*
 * Turns a view click into onConfirmClick on the profile activity, passing the input field, string
 * value and dialog captured at creation together with the clicked view.
 */
package quaridor.connectlybase.ui.user;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class UserProfileConfirmClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final EditText input;
    private final String value;
    private final AlertDialog dialog;

    private UserProfileConfirmClickListener(UserProfileActivity activity, EditText input, String value, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.value = value;
        this.dialog = dialog;
    }

    /**
     * The value string is fixed when the listener is made and does not follow later edits to the
     * input field.
     */
    public static View.OnClickListener create(UserProfileActivity activity, EditText input, String value, AlertDialog dialog) {
        return new UserProfileConfirmClickListener(activity, input, value, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClick(input, value, dialog, view);
    }
}
