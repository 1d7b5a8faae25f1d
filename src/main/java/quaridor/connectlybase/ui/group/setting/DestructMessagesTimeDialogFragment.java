/*
 * Shows a dialog of radio buttons for a self-destruct duration and, on OK, reports the chosen
 * duration in milliseconds to the host activity through OnDestructTimeSelectedListener. onCreate
 * reads the chat id from the arguments, and onCreateDialog inflates the binding and wires OK to
 * DestructTimeDialogOkListener, which calls onOkClicked and then submitDestructTime. Cancel has no
 * listener, so it closes the dialog without reporting anything.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.DestructMessagesTimeBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.utils.EventTracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class DestructMessagesTimeDialogFragment extends BaseFragment {
    private DestructMessagesTimeBinding binding;
    private String chatOnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments chatOnId stays null, which turns off screen tracking in
            // isScreenTracked.
            chatOnId = getArguments().getString("chat_on_id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is kept in a field because submitDestructTime reads the radio states from it
        // when OK is pressed, after this method has returned.
        binding = DestructMessagesTimeBinding.inflateBinding(getActivity().getLayoutInflater(), null);
        return new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle(R.string.title_destruct_messages_time_dialog)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.action_ok, DestructTimeDialogOkListener.create(this))
                .create();
    }

    @Override
    protected boolean isScreenTracked() {
        // Returns true only after tracking the screen with the chat id; with no id nothing is
        // tracked.
        if (chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            return true;
        } else {
            return false;
        }
    }

    public interface OnDestructTimeSelectedListener {
        void onDestructTimeSelected(long selectedValue);
    }

    final void onOkClicked(DialogInterface dialog, int which) {
        submitDestructTime();
    }

    /**
     * Checks the radios in a fixed order and takes the first checked one; thirty minutes gives 30
     * × 60 × 1000 = 1800000. The month and year values exceed int range, so every value is a long.
     */
    private void submitDestructTime() {
        // Duration in milliseconds; 0 when nothing is selected
        long selectedValue = binding.oneMinRadio.isChecked()
            ? 60000L
            : binding.fiveMinRadio.isChecked()
            ? 300000L
            : binding.tenMinRadio.isChecked()
            ? 600000L
            : binding.fifteenMinRadio.isChecked()
            ? 900000L
            : binding.thirtyMinRadio.isChecked()
            ? 1800000L
            : binding.oneHourRadio.isChecked()
            ? 3600000L
            : binding.oneDayRadio.isChecked()
            ? 86400000L
            : binding.oneWeekRadio.isChecked()
            ? 604800000L
            : binding.fifteenDayRadio.isChecked()
            ? 1296000000L
            : binding.oneMonthRadio.isChecked()
            ? 2592000000L
            : binding.oneYearRadio.isChecked()
            ? 31536000000L
            : 0L;
        // If the host does not implement OnDestructTimeSelectedListener, or getActivity returns
        // null, the choice is dropped without error.
        if (getActivity() instanceof OnDestructTimeSelectedListener) {
            ((OnDestructTimeSelectedListener) getActivity()).onDestructTimeSelected(selectedValue);
        }
    }
}
