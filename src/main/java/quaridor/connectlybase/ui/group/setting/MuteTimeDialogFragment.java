/*
 * Shows a dialog of mute durations with a show-notifications checkbox and, on OK, reports an
 * option code and the checkbox state to the host activity through OnMuteTimeSelectedListener.
 * onCreate reads the chat and user ids from the arguments for tracking, and onCreateDialog
 * inflates the binding and wires OK to MuteTimeDialogOkListener, which calls onOkClicked and then
 * submitMuteTime. Cancel has no listener and reports nothing.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.MuteTimeSelectionBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.utils.EventTracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;

public final class MuteTimeDialogFragment extends BaseFragment {
    private MuteTimeSelectionBinding binding;
    private String chatOnId;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chatOnId = getArguments().getString("chat_on_id");
            // Either id may be missing; a null value simply leaves its key out of the tracking
            // map.
            userId = getArguments().getString("user_id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = MuteTimeSelectionBinding.inflateBinding(getActivity().getLayoutInflater(), null);
        return new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle(R.string.title_mute_time_dialog)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.action_ok, MuteTimeDialogOkListener.create(this))
                .create();
    }

    @Override
    protected boolean isScreenTracked() {
        // The double-brace map is an anonymous HashMap subclass whose initializer reads chatOnId
        // and userId when the map is built; with both null the screen is tracked with an empty
        // map, and true is returned either way.
        EventTracker.trackScreenWithParams(getClass().getSimpleName(),
                new HashMap<String, String>() {{
                    if (chatOnId != null) {
                        put("group_id", chatOnId);
                    }
                    if (userId != null) {
                        put("user_id", userId);
                    }
                }});
        return true;
    }

    public interface OnMuteTimeSelectedListener {
        void onMuteTimeSelected(int selectedValue, boolean showNotifications);
    }

    final void onOkClicked(DialogInterface dialog, int which) {
        submitMuteTime();
    }

    /**
     * Checks the radios in a fixed order and takes the first checked one; for example,
     * eightHourRadio checked gives code 2.
     */
    private void submitMuteTime() {
        // Option code of the checked duration; 7 when none of the listed durations is checked
        int selectedValue = binding.oneHourRadio.isChecked()
                ? 1
                : binding.eightHourRadio.isChecked()
                ? 2
                : binding.oneDayRadio.isChecked()
                ? 3
                : binding.oneWeekRadio.isChecked()
                ? 4
                : binding.fifteenDayRadio.isChecked()
                ? 5
                : binding.oneMonthRadio.isChecked()
                ? 6
                : 7;
        // If the host does not implement OnMuteTimeSelectedListener, or getActivity returns null,
        // the selection is dropped.
        if (getActivity() instanceof OnMuteTimeSelectedListener) {
            ((OnMuteTimeSelectedListener) getActivity()).onMuteTimeSelected(selectedValue, binding.showNotifications.isChecked());
        }
    }
}
