/*
 * Shows a group's privacy settings and lets the current user change only the settings their role
 * allows. onCreate loads the group from GroupProvider, removes every row the user may not use, and
 * attaches small listener classes to the rest. Those listeners call back into this activity either
 * directly or through the static dispatch methods. The handlers toggle message expiry, open the
 * blocked-users screen, or open a three-choice permission dialog. Each change goes to
 * ConnectlyApi, and only a successful response is written into the in-memory group, saved through
 * GroupProvider and shown again.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.MessageExpirySettingRequest;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupPrivacySettingsBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.ui.message.AutoDestructMessagesService;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ProgressIndicator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * An activity to show group privacy settings
 */

public class GroupPrivacySettingsActivity extends BaseActivity
        implements DestructMessagesTimeDialogFragment.OnDestructTimeSelectedListener {
    /**
     * Loaded in onCreate and read by every handler. Successful updates change it in place before
     * it is saved back through GroupProvider.
     */
    BasicGroup group;
    /**
     * Comes from the "group_id" extra that newIntent sets. It is the key for provider lookups, API
     * calls and the screens opened from here.
     */
    String groupId;
    GroupPrivacySettingsBinding binding;

    @Inject
    GroupProvider groupProvider;

    @Inject
    User currentUser;

    @Inject
    ConnectlyApi apiService;

    /**
     * Created in onCreate. It shows a loading state while an expiry update is in flight.
     */
    private ProgressIndicator progressHelper;

    /**
     * Returns true when the user passes any one of the nine checks that onCreate uses to show a
     * row. A caller can therefore hide the entry to this screen when every row on it would be
     * hidden.
     */
    public static boolean hasPrivacyPermission(final String currentUserId, final BasicGroup group) {
        return group.canBlock(currentUserId) || group.canAutoDestructMessages(currentUserId) || group.isSubAdmin(currentUserId)
                || group.isAdmin(currentUserId) || group.isOwner(currentUserId) || group.canModerate(currentUserId)
                || group.canAdminister(currentUserId) || group.canSupervise(currentUserId)
                || group.canOverseeGroup(currentUserId);
    }

    /**
     * onCreate reads this same "group_id" extra to look up the group, so the activity should be
     * started with this intent.
     */
    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupPrivacySettingsActivity.class);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Builds the group component from the shared data component and fills groupProvider,
        // currentUser and apiService. onCreate reads these fields straight away, so they must be
        // set first.
        GroupComponent2.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the toolbar, the group and the row listeners are set up
        // below.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_group_privacy_settings);
        progressHelper = new ProgressIndicator(this);
        setSupportActionBar(binding.toolbar);
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        groupId = getIntent().getStringExtra("group_id");
        // The group must already be in the provider's store, because the row checks below call
        // methods on it directly.
        group = groupProvider.getGroupById(groupId);
        binding.setGroup(group);

        // Each row below gets a listener only when the current user passes its check. Otherwise
        // the row is set to GONE, so it takes no space in the layout.
        if (group.canBlock(currentUser.getId())) {
            binding.autoDestructSummary.setOnClickListener(GroupPrivacyClickListener.create(this));
        } else {
            binding.autoDestructSummary.setVisibility(View.GONE);
        }
        if (group.canAutoDestructMessages(currentUser.getId())) {
            binding.autoDestructMessagesItem.setOnClickListener(GroupPrivacyToggleClickListener.create(this));
        } else {
            binding.autoDestructMessagesItem.setVisibility(View.GONE);
        }
        if (group.isSubAdmin(currentUser.getId())) {
            binding.mobileNumberSetting.setOnClickListener(MemberMobileClickListener.create(this));
        } else {
            binding.mobileNumberSetting.setVisibility(View.GONE);
        }
        if (group.isOwner(currentUser.getId())) {
            binding.groupInfoEditHint.setOnClickListener(PersonalChatClickListener.create(this));
        } else {
            binding.groupInfoEditHint.setVisibility(View.GONE);
        }
        if (group.isAdmin(currentUser.getId())) {
            binding.groupNameText.setOnClickListener(GroupChatClickListener.create(this));
        } else {
            binding.groupNameText.setVisibility(View.GONE);
        }
        if (group.canModerate(currentUser.getId())) {
            binding.memberDirectorySetting.setOnClickListener(MemberDirectoryClickListener.create(this));
        } else {
            binding.memberDirectorySetting.setVisibility(View.GONE);
        }
        if (group.canAdminister(currentUser.getId())) {
            binding.groupInfoVisibilitySetting.setOnClickListener(InfoVisibilityClickListener.create(this));
        } else {
            binding.groupInfoVisibilitySetting.setVisibility(View.GONE);
        }
        if (group.canSupervise(currentUser.getId())) {
            binding.groupInfoEditSetting.setOnClickListener(InfoEditClickListener.create(this));
        } else {
            binding.groupInfoEditSetting.setVisibility(View.GONE);
        }
        if (group.canOverseeGroup(currentUser.getId())) {
            binding.createdByVisibilitySetting.setOnClickListener(CreatedByVisibilityClickListener.create(this));
        } else {
            binding.createdByVisibilitySetting.setVisibility(View.GONE);
        }

        // Fills the permission rows' texts from the stored map once the rows are set up.
        updateSettingLabels();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{
                binding.toolbar
        };
    }

    @Override
    protected boolean isTrackingDisabled() {
        // When the group is loaded, this tracks the screen with the group's id and returns true.
        // With no group, it tracks nothing and returns false.
        if (group != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), group.getId());
            return true;
        } else {
            return false;
        }
    }

    final void onBlockedUsersClick(View v) {
        // Delegates to applyWindowInsets, which opens the blocked-users list.
        applyWindowInsets();
    }

    private void applyWindowInsets() {
        // Passes groupId in the same "group_id" extra that the other screens read.
        Intent intent = new Intent(this, GroupBlockedUsersActivity.class)
                .putExtra("group_id", groupId);
        startActivity(intent);
    }

    final void onMessageExpiryClick(View v) {
        // Works as a toggle. If an expiry is already set, it sends 0 at once. If none is set, the
        // dialog asks for a period first; this activity receives that period through its
        // OnDestructTimeSelectedListener implementation.
        if (group.hasMessageExpiry()) {
            onDestructTimeSelected(0);
        } else {
            openExpiryDialog();
        }
    }

    @Override
    public void onDestructTimeSelected(long time) {
        // The loading state is set before the request is sent. The terminate hook, the success
        // action and the error action are all built from this activity, and the chosen time is
        // also handed to the success action.
        progressHelper.setLoading(true);
        MessageExpirySettingRequest request = new MessageExpirySettingRequest(time);
        subscriptions.add(apiService.updateMessageExpirySetting(groupId, request)
                .compose(new RetrofitTransformer())
                .doOnTerminate(GroupPrivacyActionListener.create(this))
                .subscribe(GroupPrivacyUpdateAction.create(this, time), GroupPrivacyErrorAction.create(this)));
    }

    /**
     * Clears the loading state that onDestructTimeSelected set.
     */
    final void hideLoading() {
        progressHelper.setLoading(false);
    }

    private void onExpirySaved(long time, RestResponse restResponse) {
        // An unsuccessful response changes nothing locally and shows no message. Only a success
        // updates the expiry, saves the group, refreshes the bound views at once with
        // executePendingBindings, and asks AutoDestructMessagesService to update its destruct
        // status.
        if (restResponse.isSuccessful()) {
            group.setMessageExpiryPeriod(time);
            groupProvider.saveGroup(group);
            binding.setGroup(group);
            binding.executePendingBindings();
            AutoDestructMessagesService.updateDestructStatus(getApplicationContext());
        }
    }

    private void onExpiryError(Throwable throwable) {
        // Shows the error's localized message in a snackbar; the stored group is left unchanged.
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void openExpiryDialog() {
        showExpiryDialog();
    }

    private void showExpiryDialog() {
        // Show message selection time dialog
        DestructMessagesTimeDialogFragment fragment = new DestructMessagesTimeDialogFragment();
        // Passes groupId under the "chat_on_id" key, the same key the other duration dialogs in
        // this package read.
        Bundle args = new Bundle();
        args.putString("chat_on_id", groupId);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Each row handler passes three things to showPermissionDialog: its title, its key in the
     * permission map, and the level to preselect when the map has no entry. That level is 3 for
     * every key except key 24, which uses 1; these match the defaults that updateSettingLabels
     * shows.
     */
    final void onMemberMobileClick(View v) {
        // The title string takes the level label as a format argument; the empty string leaves the
        // label out of the dialog title.
        String title = getString(R.string.title_member_mobile_setting, "");
        showPermissionDialog(title, 19, 3);
    }

    final void onPersonalChatClick(View v) {
        String title = getString(R.string.title_group_personal_chat, "");
        showPermissionDialog(title, 20, 3);
    }

    final void onGroupChatClick(View v) {
        String title = getString(R.string.title_group_chat_setting, "");
        showPermissionDialog(title, 21, 3);
    }

    final void onMemberDirectoryClick(View v) {
        String title = getString(R.string.title_member_directory_setting, "");
        showPermissionDialog(title, 22, 3);
    }

    final void onGroupInfoVisibilityClick(View v) {
        String title = getString(R.string.title_group_info_visibility_setting, "");
        showPermissionDialog(title, 23,
                3);
    }

    private void onGroupInfoEditClick(View view) {
        String title = getString(R.string.title_group_info_edit_setting, "");
        showPermissionDialog(title, 24, 1);
    }

    private void onCreatedByVisibilityClick(View view) {
        String title = getString(R.string.title_group_created_by_visibility_setting, "");
        showPermissionDialog(title, 25, 3);
    }

    private void showPermissionDialog(String title, final int groupPermission,
            int defaultPermission) {
        // The options appear in the order admin, manager, member, so list positions 0, 1 and 2
        // stand for stored levels 1, 2 and 3.
        List<String> permissionOptions = new ArrayList<>();
        permissionOptions.add(getString(R.string.group_permission_admin));
        permissionOptions.add(getString(R.string.group_permission_manager));
        permissionOptions.add(getString(R.string.group_permission_member));

        // A one-element array, so that the choice listener can change the selection and the OK
        // listener can read it later. A plain local variable could not be changed from inside
        // those listener objects.
        final int[] selectedOption = new int[]{defaultPermission};
        // A stored level overrides the default. For example, key 24 with no entry starts at 1,
        // which the switch turns into position 0, so admin is checked.
        if (group.getPermissions() != null && group.getPermissions().containsKey(groupPermission)) {
            selectedOption[0] = group.getPermissions().get(groupPermission);
        }
        // Map the stored permission level (1..3) to its list position (0..2)
        switch (selectedOption[0]) {
            // A value other than 1, 2 or 3 passes through unchanged and is used as the checked
            // position as it is.
            case 1: {
                selectedOption[0] = 0;
                break;
            }
            case 2: {
                selectedOption[0] = 1;
                break;
            }
            case 3: {
                selectedOption[0] = 2;
                break;
            }
        }

        // The OK button reads selectedOption after the choice listener has updated it. There is no
        // negative button.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(permissionOptions.toArray(new String[permissionOptions.size()]),
                        selectedOption[0], GroupPrivacyChoiceListener.create(selectedOption))
                .setPositiveButton(R.string.ok, GroupPrivacyMultiChoiceListener.create(this, selectedOption,
                        groupPermission))
                .show();
    }

    /**
     * Records the tapped list position in the shared holder. Nothing is sent until OK is tapped.
     */
    static void onPermissionSelected(int[] selectedOption, DialogInterface dialog, int which) {
        selectedOption[0] = which;
    }

    /**
     * Maps the held position back to a stored level (0 to 1, 1 to 2, 2 to 3) and sends it; any
     * other position sends nothing. For example, tapping manager holds 1 and sends level 2 for the
     * row's key.
     */
    final void onPermissionConfirmed(int[] selectedOption, int groupPermission, DialogInterface dialog,
            int which) {
        switch (selectedOption[0]) {
            case 0: {
                updatePermission(groupPermission, 1);
                break;
            }
            case 1: {
                updatePermission(groupPermission, 2);
                break;
            }
            case 2: {
                updatePermission(groupPermission, 3);
                break;
            }
        }
    }

    private void updatePermission(final int groupPermission, final int permission) {
        // Works on a copy of the group's map, so the group keeps its old levels if the request
        // fails. The copy holds every existing key plus the changed one and is sent as a whole.
        HashMap<Integer, Integer> permissions = group.getPermissions() != null
                ? new HashMap<Integer, Integer>(group.getPermissions()) : null;
        // A group that has no map yet starts from an empty one.
        if (permissions == null) {
            permissions = new HashMap<>();
        }
        permissions.put(groupPermission, permission);
        // The success action receives the same map that was sent, alongside this activity.
        subscriptions.add(apiService.updateGroupSettings(groupId, permissions)
                .compose(new RetrofitTransformer())
                .subscribe(GroupPrivacyMapResponseAction.create(this, permissions), GroupPrivacyFailureAction.create(this)));
    }

    private void onPermissionUpdated(HashMap permissions, RestResponse response) {
        // On success, the sent map replaces the group's permissions, the group is saved, and the
        // row texts are rebuilt. Any other response leaves everything unchanged.
        if (response.isSuccessful()) {
            group.setPermissions(permissions);
            groupProvider.saveGroup(group);
            updateSettingLabels();
        }
    }

    private void onPermissionError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Sets each row's text from the stored level for its key, falling back to 3, or to 1 for key
     * 24; these are the same defaults the row handlers preselect. For example, the map {21=2}
     * shows manager for key 21, admin for key 24, and member for every other key.
     */
    private void updateSettingLabels() {
        HashMap<Integer, Integer> permissions = group.getPermissions();

        int permission = (permissions != null && permissions.containsKey(19))
                ? permissions.get(19) : 3;
        binding.groupInfoEditText
                .setText(getString(R.string.title_member_mobile_setting, getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(20))
                ? permissions.get(20) : 3;
        binding.groupInfoEditHint
                .setText(getString(R.string.title_group_personal_chat, getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(21))
                ? permissions.get(21) : 3;
        binding.groupNameText
                .setText(getString(R.string.title_group_chat_setting, getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(22))
                ? permissions.get(22) : 3;
        binding.memberDirectoryHint
                .setText(getString(R.string.title_member_directory_setting, getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(23))
                ? permissions.get(23) : 3;
        binding.memberDirectoryText
                .setText(getString(R.string.title_group_info_visibility_setting,
                        getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(24))
                ? permissions.get(24) : 1;
        binding.groupInfoVisibilityText
                .setText(getString(R.string.title_group_info_edit_setting, getPermissionLabel(permission)));

        permission = (permissions != null && permissions.containsKey(25))
                ? permissions.get(25) : 3;
        binding.mobileNumberValue
                .setText(getString(R.string.title_group_created_by_visibility_setting,
                        getPermissionLabel(permission)));
    }

    /**
     * Returns the label for stored levels 1 to 3, and null for any other value.
     */
    private String getPermissionLabel(int selectedValue) {
        switch (selectedValue) {
            case 1: {
                return getString(R.string.group_permission_admin);
            }
            case 2: {
                return getString(R.string.group_permission_manager);
            }
            case 3: {
                return getString(R.string.group_permission_member);
            }
        }
        return null;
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

    // Entry points that let the listener and action classes reach the private handlers
    static void dispatchExpirySaved(GroupPrivacySettingsActivity activity, long time, RestResponse response) {
        activity.onExpirySaved(time, response);
    }

    static void dispatchExpiryError(GroupPrivacySettingsActivity activity, Throwable throwable) {
        activity.onExpiryError(throwable);
    }

    static void dispatchPermissionUpdated(GroupPrivacySettingsActivity activity, HashMap permissions,
            RestResponse response) {
        activity.onPermissionUpdated(permissions, response);
    }

    static void dispatchPermissionError(GroupPrivacySettingsActivity activity, Throwable throwable) {
        activity.onPermissionError(throwable);
    }

    static void dispatchGroupInfoEditClick(GroupPrivacySettingsActivity activity, View view) {
        activity.onGroupInfoEditClick(view);
    }

    static void dispatchCreatedByVisibilityClick(GroupPrivacySettingsActivity activity, View view) {
        activity.onCreatedByVisibilityClick(view);
    }
}
