/*
 * Shows a group's basic settings: mute, chat theme, and entries to the notification and privacy
 * screens. onCreate loads the group and its Group.Setting from GroupProvider, removes rows the
 * user may not use, and attaches listener classes. Those listeners reach the private handlers
 * through the static dispatch methods. Each mute change replaces groupSetting with the returned
 * value, saves it through GroupProvider, and rebinds it so the views update at once.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupSettingsBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.ui.group.addgroup.SelectChatThemeActivity;
import quaridor.connectlybase.utils.EventTracker;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * An activity to show basic group settings
 */

public class GroupSettingsActivity extends BaseActivity
        implements MuteTimeDialogFragment.OnMuteTimeSelectedListener {
    BasicGroup group;
    /**
     * Loaded near the end of onCreate, after the listeners are attached. Clicks are handled only
     * after onCreate returns, so the handlers find it set.
     */
    private Group.Setting groupSetting;
    String groupId;

    public GroupSettingsBinding binding;

    @Inject
    GroupProvider groupProvider;

    @Inject
    User currentUser;

    @Inject
    ConnectlyApi apiService;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        GroupComponent2.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_settings);
        // The mute row goes through AutoDestructClickListener to onAutoDestructClick, which
        // handles muting.
        binding.muteItem.setOnClickListener(AutoDestructClickListener.create(this));

        groupId = getIntent().getStringExtra("group_id");
        group = groupProvider.getGroupById(groupId);
        binding.setGroup(group);

        // Rows the user may not use are set to GONE rather than disabled.
        if (group.canChangeChatTheme(currentUser.getId())) {
            binding.groupNameText.setOnClickListener(ChatThemeClickListener.create(this));
        } else {
            binding.groupNameText.setVisibility(View.GONE);
        }

        binding.groupTypeText.setOnClickListener(GroupSettingsActivityOtherClickListener.create(this));
        // The privacy entry is shown only if the user passes at least one of the checks that the
        // privacy screen uses to show its rows.
        if (GroupPrivacySettingsActivity.hasPrivacyPermission(currentUser.getId(), group)) {
            binding.muteUntilHint
                    .setOnClickListener(GroupSettingsActivityClickListener.create(this));
        } else {
            binding.muteUntilHint.setVisibility(View.GONE);
        }

        groupSetting = groupProvider.getGroupSetting(groupId);
        binding.setSetting(groupSetting);

        setSupportActionBar(binding.toolbar);
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        applyStatusBarPadding(binding.toolbar);
    }

    private void onAutoDestructClick(View v) {
        // Works as a toggle. An active mute is cleared at once by setting its end time to 0.
        // Otherwise the duration dialog opens, and the choice comes back through
        // onMuteTimeSelected.
        if (groupSetting.isMuteActive()) {
            // withMuteUntilTime returns the setting to keep, so the field must be reassigned
            // before it is saved and rebound.
            groupSetting = groupSetting.withMuteUntilTime(0L);
            groupProvider.saveGroupSetting(groupSetting);
            binding.setSetting(groupSetting);
            // executePendingBindings refreshes the views now instead of at the next frame.
            binding.executePendingBindings();
        } else {
            applyWindowInsets();
        }
    }

    private void onChatThemeClick(View v) {
        openChatThemeSelection();
    }

    private void onNotificationClick(View v) {
        startActivity(CustomNotificationSettingsActivity.createIntent(this, groupId));
    }

    private void onPrivacyClick(View v) {
        startActivity(GroupPrivacySettingsActivity.newIntent(this, groupId));
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{
                binding.toolbar
        };
    }

    @Override
    protected boolean isTrackingDisabled() {
        if (group != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), group.getId());
            return true;
        } else {
            return false;
        }
    }

    private void applyWindowInsets() {
        // Opens the mute duration dialog with groupId under "chat_on_id". This activity receives
        // the choice because it implements OnMuteTimeSelectedListener.
        MuteTimeDialogFragment fragment = new MuteTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString("chat_on_id", groupId);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onMuteTimeSelected(int selection, boolean showNotification) {
        long timeInMillis = 0L;

        // Starts from the current time in the device's default time zone. For example, choice 2 at
        // 22:00 ends at 06:00 the next day.
        Calendar calendar = Calendar.getInstance();
        switch (selection) {
            case 1:
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                break;
            case 2:
                calendar.add(Calendar.HOUR_OF_DAY, 8);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case 4:
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 5:
                calendar.add(Calendar.DAY_OF_YEAR, 15);
                break;
            case 6:
                // Adds a calendar month, not a fixed 30 days; if the next month is shorter,
                // Calendar clamps the day of the month.
                calendar.add(Calendar.MONTH, 1);
                break;
            case 7:
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                calendar.setTimeInMillis(0L);
        }
        timeInMillis = calendar.getTimeInMillis();
        groupSetting = groupSetting.withMuteUntilTime(timeInMillis).withShowNotifications(showNotification);
        groupProvider.saveGroupSetting(groupSetting);
        binding.setSetting(groupSetting);
        binding.executePendingBindings();
    }

    private void openChatThemeSelection() {
        // Hands the whole group to the theme picker, not just its id.
        startActivity(SelectChatThemeActivity.newBasicGroupIntent(this, group));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, simply finishes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Entry points that let the click listener classes reach the private handlers
    static void dispatchAutoDestructClick(GroupSettingsActivity activity, View view) {
        activity.onAutoDestructClick(view);
    }

    static void dispatchChatThemeClick(GroupSettingsActivity activity, View view) {
        activity.onChatThemeClick(view);
    }

    static void dispatchNotificationClick(GroupSettingsActivity activity, View view) {
        activity.onNotificationClick(view);
    }

    static void dispatchPrivacyClick(GroupSettingsActivity activity, View view) {
        activity.onPrivacyClick(view);
    }
}
