/*
 * Shows one group's overview screen and lets the current user join, leave, dissolve or edit it, or
 * open its details, members and image. onCreate reads the group id and block_leave flag from the
 * intent, checks any locally cached group for view permission, then fetches the full Group from
 * the API. Until onGroupLoaded stores that Group, actions that read it return early or stay
 * hidden. Join, leave and dissolve each send an API call whose success callback sets a result code
 * for the caller; leave and dissolve also delete local messages and finish. Child screens started
 * for result report back through onActivityResult, which reloads the group, continues a join with
 * a filled form, or closes this screen.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;
import quaridor.connectlybase.data.api.model.JoinGroupRequest;
import quaridor.connectlybase.data.api.model.Subscriber;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.databinding.GroupOverviewBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.CustomFormConverter;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

public class GroupOverviewActivity extends BaseActivity {
    
    @Inject
    ConnectlyApi groupApi;
    
    @Inject
    User currentUser;
    
    /**
     * Used here only to delete the group's local messages after a successful leave or dissolve.
     */
    @Inject
    MessageProvider groupProvider;

    /**
     * Local group store: onCreate uses it for the view-permission check, and its groupExists
     * result sets isMember and decides whether a bus event closes the screen.
     */
    @Inject
    GroupProvider groupRepository;
    
    @Inject
    HandlerBus eventBus;
    
    /**
     * Read from the "group_id" extra; every API call and child screen in this activity is keyed by
     * it.
     */
    String groupId;
    /**
     * Computed once in readIntentExtras from the local store and not refreshed after a join, so
     * menu visibility keeps the value from onCreate.
     */
    boolean isMember;
    /**
     * From the "block_leave" extra (default false); it hides the dissolve item and is passed to
     * binding.setOwner.
     */
    boolean blockLeave;
    GroupOverviewBinding binding;
    /**
     * Null until the first getGroup call succeeds; reloaded after edit or image results.
     */
    Group group;

    @Override
    protected void beforeCreate() {
        // Fills the @Inject fields; onCreate reads groupRepository and currentUser straight away,
        // so injection has to be done before then.
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: groupId and isMember are set here and the lookup below needs groupId.
        readIntentExtras(getIntent());
        final BasicGroup basicGroup = groupRepository.getGroupById(groupId);
        // A group missing from the local store (null) is not blocked here; only a cached group
        // that denies the user closes the screen, before the layout is set.
        if (basicGroup != null && !basicGroup.canViewGroupInfo(currentUser.getId())) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_overview);

        // The request is only started here; its result arrives later through onGroupLoaded, after
        // the rest of onCreate has run.
        loadGroup();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        setTitle("");
        if (AppUtils.isLollipopOrLater()) {
            // Lays the content out behind the status bar, and colour 0 makes the bar fully
            // transparent.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0);

            ViewGroup.MarginLayoutParams toolbarLayoutParams = (ViewGroup.MarginLayoutParams)binding.toolbar.getLayoutParams();
            // Pushes the toolbar down by the status bar height so it is not hidden under the bar,
            // e.g. a 24px bar adds 24px to the top margin.
            toolbarLayoutParams.setMargins(
                    toolbarLayoutParams.leftMargin,
                    toolbarLayoutParams.topMargin + AppUtils.getStatusBarHeight(this),
                    toolbarLayoutParams.rightMargin,
                    toolbarLayoutParams.bottomMargin);

            ViewGroup.MarginLayoutParams categoryImageParams = (ViewGroup.MarginLayoutParams)binding.layoutName.getLayoutParams();
            // Shrinks the name block's bottom margin by half the status bar height; with a 24px
            // bar that is 12px, using integer division.
            categoryImageParams.setMargins(
                    categoryImageParams.leftMargin,
                    categoryImageParams.topMargin,
                    categoryImageParams.rightMargin,
                    categoryImageParams.bottomMargin - AppUtils.getStatusBarHeight(this) / 2);

        }

        binding.joinButton.setOnClickListener(this::onJoinClicked);
        binding.startChatContainer.setOnClickListener(this::onDetailsClicked);
        binding.setPublic(isMember);
        binding.membersContainer.setOnClickListener(this::openSubscribers);
        binding.backgroundImage.setOnClickListener(this::onImageClicked);
        // Defaults to true when the caller passes no "allow_open_chat" extra.
        binding.setSubscribed(getIntent().getBooleanExtra("allow_open_chat", true));

        binding.leaveGroupContainer.setOnClickListener(this::confirmLeave);
        binding.setOwner(blockLeave);

        String message = getIntent().getStringExtra("popup_message");
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
        }

        // Paired with unregister in onDestroy so group-update events can close this screen.
        eventBus.register(this);
    }

    @Override
    protected boolean isTrackingDisabled() {
        // With a known group id the screen is tracked here along with that id and true is
        // returned; without one it returns false.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_overview, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Both stay false while group is null, so the edit and dissolve items are hidden until the
        // group has loaded; invalidateOptionsMenu in bindGroup runs this again.
        boolean canEdit = false;
        boolean canDissolve = false;
        if (group != null) {
            canEdit = group.canEditGroupInfo(currentUser.getId());
            canDissolve = group.canUpdateGroup(currentUser.getId());

            // Titles are switched to topic wording for every topic. The visibility for this pass
            // is set just below.
            if (!group.isRoot()) {
                menu.findItem(R.id.action_edit).setTitle(R.string.title_edit_topic);
            }

            if (!group.isRoot()) {
                menu.findItem(R.id.dissolve_group).setTitle(R.string.title_dissolve_topic);
            }
        }
        menu.findItem(R.id.action_edit).setVisible(isMember && canEdit);
        // Dissolve also needs blockLeave to be false, on top of membership and permission.
        menu.findItem(R.id.dissolve_group).setVisible(isMember && canDissolve && !blockLeave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isActionHandeled = true;
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_edit) {
            openEdit();
        } else if (id == R.id.dissolve_group) {
            confirmDissolve();
        } else {
            isActionHandeled = super.onOptionsItemSelected(item);
        }
        return isActionHandeled;
    }

    final void onJoinClicked(View view) {
        joinGroup();
    }

    final void confirmLeave(View view) {
        confirmLeave();
    }

    final void openSubscribers(View view) {
        openSubscribers();
    }

    private void openSubscribers() {
        // Request code 15; the result carries an updated member count handled in onActivityResult.
        startActivityForResult(new Intent(this, GroupSubscriberActivity.class).putExtra("extra_group_id", groupId), 15);
    }

    void onImageClicked(View view) {
        // Nothing opens for an unloaded group or one that only has the default image.
        if (group == null || group.isDefaultImage()) {
            return;
        }
        Intent intent = new Intent(this, GroupImagePreviewActivity.class);
        intent.putExtra("extra_group", Parcels.wrap(group));
        startActivityForResult(intent, 13);
    }

    void onDetailsClicked(View view) {
        applyWindowInsets();
    }

    /**
     * Opens the detail screen with request code 14; a 109 result from it closes this screen too.
     */
    private void applyWindowInsets() {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("group_id", groupId);
        startActivityForResult(intent, 14);
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, GroupOverviewActivity::ignoreDialog)
                .show();
    }

    private void joinGroup() {
        if (group == null) {
            return;
        }
        // A group with a join form first collects answers in FillGroupJoinFormActivity (request
        // 12); the join is then sent from onActivityResult. Without a form the request goes out at
        // once with a null form.
        if (group.getJoinForm() != null) {
            Intent fillFormIntent = new Intent(this, FillGroupJoinFormActivity.class);
            Parcelable parceledFormValue = Parcels.wrap(group.getJoinForm());
            fillFormIntent.putExtra("extra_join_form", parceledFormValue)
                    .putExtra("extra_group_name", group.getName())
                    .putExtra("extra_group_id", group.getId());

            startActivityForResult(fillFormIntent, 12);
        }
        else {
            sendJoinRequest((CustomFormV2)null);
        }
    }

    private void sendJoinRequest(final CustomFormV2 form) {
        // May be null when the screen was not opened from a share; it is passed through to the
        // request as is.
        String sharedBy = getIntent().getStringExtra("shared_by");

        JoinGroupRequest joinRequest = new JoinGroupRequest(groupId, form, sharedBy);
        subscriptions.add(groupApi.joinGroup(joinRequest)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onJoined, this::onJoinError));
    }

    void onJoined(RestResponse response) {
        // Hides the join button right away, while isMember keeps its old value.
        binding.joinButton.setVisibility(View.GONE);
        // Result 105 tells the caller a join request succeeded.
        setResult(105);

        showJoinResult();
    }

    void onJoinError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void showJoinResult() {
        // Type 1 gets the success wording plus an Open action to GroupDetailActivity; any other
        // type gets the request-sent wording. In both cases hasParent switches to the topic text.
        if (group.getType() == 1) {
            int msgId = R.string.msg_join_group_success;
            if (group.hasParent()) {
                msgId = R.string.msg_join_topic_success;
            }
            String msg = getString(msgId);
            Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_LONG)
                    .setAction(R.string.action_open, this::onGroupInfoClicked)
                    .show();
        } else {
            int msgId = R.string.msg_join_request_success;
            if (group.hasParent()) {
                msgId = R.string.msg_join_topic_request_success;
            }
            String msg = getString(msgId);
            showSnackbar(msg);
        }
    }

    void onGroupInfoClicked(View view) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("group_id", groupId);
        startActivity(intent);
    }

    private void readIntentExtras(Intent intent) {
        groupId = intent.getStringExtra("group_id");
        blockLeave = intent.getBooleanExtra("block_leave", false);

        // True when the id is already in the local store; this value drives menu visibility for
        // the whole life of the screen.
        isMember = groupRepository.groupExists(groupId);
    }

    private void loadGroup() {
        // Called from onCreate and again after edit (11) or image (13) results, each time
        // replacing group in onGroupLoaded.
        subscriptions.add(groupApi.getGroup(groupId)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onGroupLoaded, this::onLoadError));
    }

    void onGroupLoaded(RestResponse response) {
        group = (Group) response.getData();

        bindGroup();
    }

    void onLoadError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void bindGroup() {
        binding.setGroup(group);

        // True when the user is not yet a member, or when the group lets this user view who
        // created it.
        binding.setMember(!isMember || group.canViewGroupCreatedBy(currentUser.getId()));

        // Applies the bound values now instead of on the next frame, before the image and menu are
        // updated.
        binding.executePendingBindings();
        binding.categoryImage.setImageResource(Group.getCategoryNameRes(group.getCategory()));
        invalidateOptionsMenu();
    }

    private void openEdit() {
        if (group != null) {
            Intent intent = new Intent(this, UpdateGroupActivity.class);
            Parcelable parceledGroup = Parcels.wrap(group);
            intent.putExtra("extra_group", parceledGroup);
            intent.putExtra("parent_id", group.getParentId());
            startActivityForResult(intent, 11);
        }
    }

    private void confirmDissolve() {
        // Reached only from the dissolve menu item, which is hidden while group is null, so group
        // is set here.
        new AlertDialog.Builder(this, R.style.alertDialogStyle)
                .setMessage(group.isRoot() ? R.string.msg_confirmation_dissolve_group : R.string.msg_confirmation_dissolve_topic)
                .setPositiveButton(R.string.action_yes, this::onDissolveConfirmed)
                .setNegativeButton(R.string.cancel, GroupOverviewActivity::dismissDialog)
                .show();
    }

    final void onDissolveConfirmed(DialogInterface dialog, int which) {
        dissolveGroup();
    }

    private void dissolveGroup() {
        subscriptions.add(groupApi.dissolveGroup(groupId)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onDissolved, this::onDissolveError));
    }

    void onDissolved(RestResponse restResponse) {
        // Local messages for the dissolved group are removed before the screen closes with result
        // 108.
        groupProvider.deleteMessagesForReceiver(groupId);

        setResult(108);
        finish();
    }

    void onDissolveError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Edit (11) and image preview (13) both answer 11 when the group changed; this screen then
        // reports 106 and fetches the group again.
        if (requestCode == 11 && resultCode == 11) {
            setResult(106);
            loadGroup();
        }
        // Rebuilds the join form and its answers from the returned extras, converts them to the v2
        // request format and sends the join.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Parcelable parceledFormValue = intent.getParcelableExtra("extra_form_value");
            CustomFormValue formValue = Parcels.unwrap(parceledFormValue);
            parceledFormValue = intent.getParcelableExtra("extra_join_form");
            CustomForm form = Parcels.unwrap(parceledFormValue);
            GroupJoinFormDataResponse groupJoinFormDataResponse = new GroupJoinFormDataResponse();
            groupJoinFormDataResponse.setForm(form);
            groupJoinFormDataResponse.setValue(formValue);

            CustomFormV2 formDataRequestParam = CustomFormConverter.toCustomFormV2(groupJoinFormDataResponse);
            sendJoinRequest(formDataRequestParam);
        }
        if (requestCode == 13 && resultCode == 11) {
            setResult(106);
            loadGroup();
        }
        // A 109 from the detail screen is passed on to the caller and this screen closes as well.
        if (requestCode == 14 && resultCode == 109) {
            setResult(109);
            finish();
        }
        if (requestCode == 15 && resultCode == RESULT_OK) {
            int memberCount = intent.getIntExtra("extra_member_count", 0);
            // The extra defaults to 0 when absent, while -1 means no count to apply; e.g. 12 sets
            // memberCount to 12 and rebinds.
            if (memberCount != -1) {
                group.setMemberCount(memberCount);
                binding.setGroup(group);
                binding.executePendingBindings();
            }
        }
    }

    private void confirmLeave() {
        if (group == null) {
            return;
        }
        // Users who can update the group may leave only when another subscriber with role 1
        // exists; with subscribers [me role 1, B role 2] none is found, so the snackbar is shown
        // and no dialog opens.
        if (group.canUpdateGroup(currentUser.getId())) {
            boolean anotherAdminFound = false;
            for (Subscriber subscriber : group.getSubscribers()) {
                // The current user's own entry is skipped so it cannot count as the other admin.
                if (!subscriber.getMemberId().equals(currentUser.getId())) {
                    if (subscriber.getRole() == 1) {
                        anotherAdminFound = true;
                        break;
                    }
                }
            }
            if (!anotherAdminFound) {
                showSnackbarRes(R.string.msg_another_admin_required);
                return;
            }
        }

        new AlertDialog.Builder(this, R.style.alertDialogStyle)
                .setMessage(getString(group.isRoot() ? R.string.msg_confirmation_leave_group : R.string.msg_confirmation_leave_topic, group.getName()))
                .setPositiveButton(R.string.action_yes, this::onLeaveConfirmed)
                .setNegativeButton(R.string.cancel, GroupOverviewActivity::dismissLeaveDialog)
                .show();
    }

    final void onLeaveConfirmed(DialogInterface dialog, int which) {
        leaveGroup();
    }

    private void leaveGroup() {
        subscriptions.add(groupApi.leaveGroup(groupId)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onLeft, this::onLeaveError));
    }

    void onLeft(RestResponse restResponse) {
        // Same clean-up as dissolve, but the result code is 107.
        groupProvider.deleteMessagesForReceiver(groupId);

        setResult(107);
        finish();
    }

    void onLeaveError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onGroupUpdatedEvent(GroupsUpdatedEvent event) {
        // Closes the screen only when the event names this exact group and it is no longer in the
        // local store, e.g. after it was left or removed elsewhere.
        if (!TextUtils.isEmpty(event.getGroupId()) && event.getGroupId().equals(groupId) && !groupRepository.groupExists(groupId)) {
            finish();
        }
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissLeaveDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The OK button of the popup message needs no action; the dialog closes on its own.
     */
    static void ignoreDialog(DialogInterface dialog, int which) {

    }
}
