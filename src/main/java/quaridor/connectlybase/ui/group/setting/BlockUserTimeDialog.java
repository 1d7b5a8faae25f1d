/*
 * Lets the user pick how long to block someone from a set of radio options, and reports that
 * length in milliseconds to the hosting activity. onCreate reads the group and user ids from the
 * arguments. onCreateDialog builds an AlertDialog around the inflated radio layout, and its OK
 * button reaches onConfirmClicked through DialogCallbackListener. The ids are used only for screen
 * tracking.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.BlockUserTimeSelectionBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.utils.EventTracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.util.HashMap;

/**
 * A dialog fragment to show block user time selection options
 */

public class BlockUserTimeDialog extends BaseFragment {
    private String groupId;
    private String userId;
    private BlockUserTimeSelectionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both ids stay null and screen tracking leaves them out.
        if (getArguments() != null) {
            groupId = getArguments().getString("chat_on_id");
            userId = getArguments().getString("user_id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is kept in a field so that submitSelectedDuration can read the radios when
        // OK is tapped.
        binding = BlockUserTimeSelectionBinding.inflateBinding(getActivity().getLayoutInflater(), null);

        return new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle(R.string.title_block_user_time_dialog)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.action_ok,
                        DialogCallbackListener.create(BlockUserTimeDialog.this))
                .create();
    }

    final void onConfirmClicked(DialogInterface dialog, int which) {
        submitSelectedDuration();
    }

    /**
     * The radios are checked in this order and the first checked one decides the length; if none
     * is checked, 0 is reported.
     */
    private void submitSelectedDuration() {
        long time = 0L;
        if (binding.oneHourRadio.isChecked()) {
            time = DateUtils.HOUR_IN_MILLIS;
        } else if (binding.eightHourRadio.isChecked()) {
            // Eight hours is 28,800,000 ms; the result is a long because HOUR_IN_MILLIS is a long.
            time = 8 * DateUtils.HOUR_IN_MILLIS;
        } else if (binding.oneDayRadio.isChecked()) {
            time = DateUtils.DAY_IN_MILLIS;
        } else if (binding.oneWeekRadio.isChecked()) {
            time = DateUtils.WEEK_IN_MILLIS;
        } else if (binding.fifteenDayRadio.isChecked()) {
            // Fifteen days is 1,296,000,000 ms.
            time = 15 * DateUtils.DAY_IN_MILLIS;
        } else if (binding.oneMonthRadio.isChecked()) {
            // approx
            time = 30 * DateUtils.DAY_IN_MILLIS;
        } else if (binding.oneYearRadio.isChecked()) {
            // 365 days is 31,536,000,000 ms, with leap days ignored. For the forever option, 100 *
            // 365 is first computed as the int 36,500 and then multiplied by the long
            // DAY_IN_MILLIS, giving 3,153,600,000,000 ms without overflow.
            time = 365 * DateUtils.DAY_IN_MILLIS;
        } else if (binding.foreverRadio.isChecked()) {
            // approx
            time = 100 * 365 * DateUtils.DAY_IN_MILLIS;
        }

        // If the hosting activity does not implement OnTimeSelectedListener, the choice is dropped
        // without notice.
        if (getActivity() instanceof OnTimeSelectedListener) {
            ((OnTimeSelectedListener) getActivity()).onTimeSelected(time);
        }
    }

    @Override
    protected boolean isScreenTracked() {
        // Only non-null ids go into the params map, which is built here as an anonymous HashMap
        // subclass.
        EventTracker.trackScreenWithParams(this.getClass().getSimpleName(), new HashMap<String, String>() {{
            if (groupId != null) {
                put("group_id", groupId);
            }
            if (userId != null) {
                put("user_id", userId);
            }
        }});
        return true;
    }

    /**
     * Implemented by the hosting activity to receive the chosen block length in milliseconds. A
     * value of 0 arrives only when no radio was checked.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
