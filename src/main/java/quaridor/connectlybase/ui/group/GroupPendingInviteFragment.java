/*
 * Lists pending group invites: the current user's own invites when no group_id argument is given,
 * otherwise the invites of that group. Each row can be accepted, rejected with a typed reason, or
 * opened as the invitee's profile. onCreate reads the argument, builds the adapter and starts the
 * load. The loaded list is sorted, copied into the adapter and its size reported to a parent
 * GroupInviteTabsFragment. The subscription field is shared with the refresh spinner, which shows
 * only while that subscription is live. A successful response removes the row and posts a
 * GroupInviteEvent on eventRegistry.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.GroupInvite;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupJoinRequestsFragmentBinding;
import quaridor.connectlybase.databinding.GroupPendingInviteItemBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.utils.EventTracker;

import org.parceler.Parcels;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class GroupPendingInviteFragment extends BaseToolbarFragment {

    /**
     * The four injected fields are package-private so GroupPendingInviteFragmentInjector can
     * assign them; they stay null until injection, which is why registerEvents and
     * setUserVisibleHint check eventRegistry and notificationManager for null.
     */
    @Inject
    ConnectlyApi groupApi;

    @Inject
    HandlerBus eventRegistry;

    @Inject
    NotificationManagerCompat notificationManager;

    @Inject
    GroupProvider groupRepository;

    /**
     * Null until onCreateView, while loadInvites already runs in onCreate, so every callback that
     * touches the views checks it first.
     */
    private GroupJoinRequestsFragmentBinding binding;
    private PendingInviteAdapter adapter;
    /**
     * Null selects the user's own invites in loadInvites and the join-request empty text in
     * onCreateView.
     */
    String groupId;
    /**
     * Mirrors setUserVisibleHint so onInvitesLoaded cancels notifications only while this tab is
     * shown.
     */
    private boolean userVisible;
    /**
     * The current load; setRefreshingState reads it, and loadInvites unsubscribes the previous one
     * before starting another.
     */
    private Subscription subscription;
    /**
     * Row index saved when a profile is opened, then removed in onActivityResult if the profile
     * screen returns result 54.
     */
    private int pendingPosition;

    @Override
    protected void setUp() {

        // Builds the group component on the data service and injects this fragment's @Inject
        // fields.
        GroupComponent2.builder()
            .dataComponent(getDataService())
            .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: groupId must be read before loadInvites picks an endpoint, and the
        // adapter must exist before a response can be written into it.
        readArguments(getArguments());
        adapter = new PendingInviteAdapter();
        loadInvites();
    }

    private void readArguments(Bundle arguments) {

        if (arguments != null) {

            groupId = arguments.getString("group_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = GroupJoinRequestsFragmentBinding.inflate(inflater, container, false);

        binding.joinRequests.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.joinRequests.setHasFixedSize(true);
        binding.joinRequests.addItemDecoration(
            new DividerItemDecoration(getActivity(), R.drawable.list_divider_padding_left_72dp));
        binding.joinRequests.setAdapter(adapter);
        // Empty text: no group id gives the join-request message, a non-root group gives the topic
        // message, and a root or unknown group keeps the layout's own text.
        if (groupId == null) {
            binding.emptyText.setText(R.string.empty_pending_join_request);
        } else {
            BasicGroup group = groupRepository.getGroupById(groupId);
            if (group != null && !group.isRoot()) {
                binding.emptyText.setText(R.string.empty_topic_pending_invite);
            }
        }
        // The empty view is attached only after a load, so the empty message does not flash while
        // loading; if the load finished before the view existed, this attaches it, otherwise
        // onInvitesLoaded does.
        if (adapter.isLoaded()) {
            binding.joinRequests.setEmptyView(binding.emptyText);
        }
        // Pull-to-refresh is disabled; the spinner only mirrors the running load.
        binding.swipeRefresh.setEnabled(false);
        // Catches a load that started in onCreate, when postRefreshingUpdate had no binding to
        // post to.
        postRefreshingUpdate();

        return binding.getRoot();
    }

    @Override
    protected boolean isScreenTracked() {

        // Only a group's invite list is tracked, and it is reported with that group id.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }

        return false;
    }

    private void loadInvites() {

        // Cancels any earlier load so a slower old response cannot overwrite a newer one.
        if (subscription != null) subscription.unsubscribe();
        postRefreshingUpdate();

        rx.Observable<RestResponse<List<GroupInvite>>> source =
            groupId == null ? groupApi.getUserInvites() : groupApi.getGroupInvitesById(groupId);

        // Kept in a local because onLoadError compares the error text with this transformer's
        // network error message.
        RetrofitTransformer<RestResponse<List<GroupInvite>>> rt = new RetrofitTransformer<>();

        // doOnTerminate fires on both completion and error, so the spinner is cleared whichever
        // way the load ends.
        subscription = source.compose(rt)
            .doOnTerminate(() -> onRetry())
            .subscribe(response -> onInvitesLoaded(response), error -> onLoadError(rt, error));
    }

    /**
     * Does not reload: unsubscribing makes setRefreshingState see an ended subscription and hide
     * the spinner.
     */
    final void onRetry() {

        subscription.unsubscribe();
        postRefreshingUpdate();
    }

    private void onInvitesLoaded(RestResponse<List<GroupInvite>> response) {

        if (response.isSuccessful()) {
            // Sorts the response list in place using GroupInvite's natural ordering before the
            // adapter copies it.
            Collections.sort(response.getData());
            adapter.setInvites(response.getData());
            // When the tab is hidden, setUserVisibleHint cancels the notifications later, once the
            // tab is shown.
            if (userVisible) {
                cancelNotifications();
            }
            if (binding != null) {
                binding.joinRequests.setEmptyView(binding.emptyText);
            }
            notifyParentCount();
        } else {
            showSnackbar(response.getMessage());
        }
    }

    private void onLoadError(RetrofitTransformer<RestResponse<List<GroupInvite>>> rt, Throwable error) {

        error.printStackTrace();
        // The transformer's network error text gets the error snackbar; any other message gets a
        // plain snackbar.
        if (rt.getNetworkErrorMessage().equals(error.getLocalizedMessage())) {
            showErrorSnackbar(error.getLocalizedMessage());
        } else {
            showSnackbar(error.getLocalizedMessage());
        }
    }

    private void notifyParentCount() {

        if (getParentFragment() != null && getParentFragment() instanceof GroupInviteTabsFragment) {
            ((GroupInviteTabsFragment) getParentFragment()).setJoinRequestCount(adapter.getItemCount());
        }
    }

    /**
     * Posted to the refresh view's queue; before onCreateView there is no view, so nothing
     * happens.
     */
    private void postRefreshingUpdate() {

        if (binding != null) {
            binding.swipeRefresh.post(() -> setRefreshingState());
        }
    }

    /**
     * Example: before any load the subscription is null, so the spinner is off; during a load it
     * is live, so the spinner is on.
     */
    final void setRefreshingState() {

        binding.swipeRefresh.setRefreshing(subscription != null && !subscription.isUnsubscribed());
    }

    /**
     * Response codes come from the row buttons: 1 for accept and 2 for reject. Any code other than
     * 2 is sent at once with a null reason.
     */
    private void respondToInvite(int position, String id, int response) {

        // a rejection asks for a reason first
        if (response == 2) {
            showRejectDialog(position, id);
        } else {
            sendInviteResponse(position, id, response, null);
        }
    }

    private void showRejectDialog(int position, String id) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the dialog becomes its parent through setView.
        View view = inflater.inflate(R.layout.layout_dialog_reject_invite, null);
        EditText reasonField = (EditText) view.findViewById(R.id.reason);
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
            .setTitle(R.string.title_reject_invite_reason).setView(view)
            .setPositiveButton(R.string.action_reject_invite, null)
            .setNegativeButton(R.string.cancel, null).create();
        // AlertDialog buttons can only be fetched once the dialog is shown, so the positive
        // button's real listener is attached from the show listener.
        dialog.setOnShowListener(di -> onDialogShown(dialog, reasonField, position, id, di));
        dialog.show();
    }

    private void onDialogShown(android.support.v7.app.AlertDialog dialog, EditText reasonField, int position, String id, DialogInterface dialog2) {
        // Replacing the positive button's click listener stops the dialog from closing by itself,
        // so onRejectConfirmed has to dismiss it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onRejectConfirmed(reasonField, position, id, dialog, v));
    }

    private void onRejectConfirmed(EditText reasonField,int position, String id, android.support.v7.app.AlertDialog dialog, View v) {
        // The field's text is sent as the reason without any check.
        sendInviteResponse(position, id, 2, reasonField.getText().toString());
        dialog.dismiss();
    }

    /**
     * The position argument is not used. The row index is looked up by invite id when the result
     * arrives, since rows can move while the request is in flight. Example: invites [A, B, C]; the
     * user rejects C at index 2, then A is accepted and removed before C's result arrives;
     * indexOfInvite finds C at index 1.
     */
    private void sendInviteResponse(int position, String id, int response, String reason) {

        subscriptions.add(groupApi.respondToGroupInvite(id, response, reason)
            .compose(new RetrofitTransformer<>()).subscribe(result -> onInviteResponded(indexOfInvite(id), response,
                result), error -> onResponseError(error)));
    }

    /**
     * Linear scan by invite id; returns -1 when the invite is gone.
     */
    private int indexOfInvite(String id) {

        for (int i = 0; i < adapter.invites.size(); i++) {
            if (id.equals(adapter.invites.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void onInviteResponded(int position, int response, RestResponse result) {

        if (result.isSuccessful()) {
            // The invite is no longer in the list, so there is nothing to remove.
            if (position < 0) {
                return;
            }
            // Read before removal so the posted event carries the invite that was answered.
            GroupInvite invite = adapter.invites.get(position);
            adapter.removeInvite(position);
            // notify parent count
            notifyParentCount();
            // fire event
            eventRegistry.post(new GroupInviteEvent(invite, response));
        } else {
            showSnackbar(result.getMessage());
        }
    }

    private void onResponseError(Throwable error) {

        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * Only the user id is set on the BasicUser. Request code 11 is the one onActivityResult
     * checks.
     */
    private void openUserProfile(String userId, String inviteId, String groupId) {

        BasicUser user = new BasicUser();
        user.setId(userId);
        Intent intent = new Intent(getActivity(), UserProfileActivity.class)
            .putExtra("extra_basic_user", Parcels.wrap(user))
            .putExtra("extra_group_profile_id", groupId)
            .putExtra("extra_group_invite_id", inviteId);
        startActivityForResult(intent, 11);
    }

    /**
     * Only events with inviteResponse 0 trigger a reload. Events this fragment posts carry 1 or 2,
     * so they never do.
     */
    public void onGroupInviteEvent(GroupInviteEvent event) {

        if (event.inviteResponse == 0) {
            loadInvites();
        }
    }

    /**
     * May be called before onCreate, which is why adapter and notificationManager are checked.
     * Showing the tab registers with the event registry and cancels the listed invites'
     * notifications; hiding it unregisters.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            registerEvents();
            if (adapter != null && notificationManager != null) {
                cancelNotifications();
            }
        } else {
            unregisterEvents();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration also follows resume and pause. registerEvents skips adding when key 202
        // already reports pending, so the visibility path and the resume path do not add twice.
        registerEvents();
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterEvents();
    }

    private void registerEvents() {

        if (eventRegistry != null && !eventRegistry.isPending(String.valueOf(202))) {
            eventRegistry.addPendingAndDeliver(String.valueOf(202), this);
        }
    }

    private void unregisterEvents() {

        if (eventRegistry != null) {
            eventRegistry.removePendingAndDeliver(String.valueOf(202), this);
        }
    }

    /**
     * Each notification id is the hashCode of an invite id, one for each invite currently listed.
     */
    private void cancelNotifications() {

        for (GroupInvite invite : adapter.invites) {
            notificationManager.cancel(invite.getId().hashCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removes the row whose profile was opened; removeInvite ignores the index if it is no
        // longer in range.
        if (requestCode == 11 && resultCode == 54) {
            adapter.removeInvite(pendingPosition);
            // notify parent count
            notifyParentCount();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Only the list load is cancelled here; response requests live in the inherited
        // subscriptions collection.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Keeps its own list of invites. loaded turns true after the first setInvites, even one with
     * an empty list, and onCreateView uses it to decide when to attach the empty view.
     */
    class PendingInviteAdapter extends RecyclerView.Adapter<PendingInviteViewHolder> {

        private final LayoutInflater inflater;
        private final List<GroupInvite> invites;
        private boolean loaded;

        PendingInviteAdapter() {

            // Takes the inflater from the activity, so the adapter can only be built while the
            // fragment is attached, as it is in onCreate.
            inflater = getActivity().getLayoutInflater();
            invites = new ArrayList<GroupInvite>();
            loaded = false;
        }

        @Override
        public PendingInviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PendingInviteViewHolder holder, int pos) {

            bindHolder(holder, pos);
        }

        void setInvites(List<GroupInvite> invites) {

            this.invites.clear();
            // Copies the elements, so the adapter's list is separate from the list that was passed
            // in.
            this.invites.addAll(invites);
            notifyDataSetChanged();
            loaded = true;
        }

        boolean isLoaded() {

            return loaded;
        }

        public PendingInviteViewHolder createHolder(ViewGroup parent, int viewType) {

            View v = inflater.inflate(R.layout.list_item_group_pending_invite, parent, false);
            PendingInviteViewHolder holder = new PendingInviteViewHolder(v);
            return holder;
        }

        /**
         * The title is the invitee name, styled as TextAppearanceSmallColored, followed by a space
         * and one of four strings formatted with invite.getName(). isGroup chooses between group
         * and topic; an activity count above 0 chooses the re-request form. Example: isGroup true
         * with count 2 uses title_group_pending_invite_rerequest_formatted.
         */
        public void bindHolder(PendingInviteViewHolder holder, int position) {

            GroupInvite invite = invites.get(position);
            holder.binding.setInvite(invite);
            // Applies the data binding now, before the name text is set by hand below.
            holder.binding.executePendingBindings();

            // Title text
            SpannableStringBuilder text = new SpannableStringBuilder();

            // Name
            SpannableString name = new SpannableString(invite.getData().getInviteeName());
            name.setSpan(new TextAppearanceSpan(getActivity(),
                R.style.TextAppearanceSmallColored), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Formatted title
            String formatted = " " + getString(invite.getData().isGroup() ?
                (invite.getActivityCount() > 0 ? R.string.title_group_pending_invite_rerequest_formatted :
                    R.string.title_group_pending_invite_formatted) :
                (invite.getActivityCount() > 0 ? R.string.title_topic_pending_invite_rerequest_formatted :
                    R.string.title_topic_pending_invite_formatted),
                invite.getName());

            SpannableString title = new SpannableString(formatted);

            // Append
            text.append(name);
            text.append(title);

            holder.binding.nameText.setText(text);
        }

        @Override
        public int getItemCount() {

            return invites.size();
        }

        /**
         * Any index out of range, including -1, is ignored.
         */
        public void removeInvite(int position) {

            if (position >= 0 && position < invites.size()) {
                invites.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Listeners are attached once per holder. Each handler reads getAdapterPosition when clicked,
     * so removals are taken into account, and NO_POSITION clicks are ignored.
     */
    class PendingInviteViewHolder extends RecyclerView.ViewHolder {

        GroupPendingInviteItemBinding binding;

        public PendingInviteViewHolder(View v) {
            super(v);

            binding = DataBindingUtil.bind(v);
            binding.acceptButton.setOnClickListener(v2 -> onAcceptClick(v2));
            binding.rejectButton.setOnClickListener(v2 -> onRejectClick(v2));
            binding.avatar.setOnClickListener(v2 -> onProfileClick(v2));
            binding.nameText.setOnClickListener(v2 -> onItemProfileClick(v2));
        }

        final void onAcceptClick(View v) {

            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                GroupInvite invite = adapter.invites.get(pos);
                respondToInvite(pos, invite.getId(), 1);
            }

        }

        final void onRejectClick(View v) {

            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                GroupInvite invite = adapter.invites.get(pos);
                // Code 2 makes respondToInvite open the reason dialog instead of sending at once.
                respondToInvite(pos, invite.getId(), 2);
            }
        }

        final void onProfileClick(View v) {

            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // Saved so onActivityResult knows which row to remove.
                pendingPosition = pos;
                GroupInvite invite = adapter.invites.get(pos);
                openUserProfile(invite.getData().getInviteeId(), invite.getId(), invite.getData().getGroupId());
            }
        }

        final void onItemProfileClick(View v) {

            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The name text opens the same profile as the avatar.
                pendingPosition = pos;
                GroupInvite invite = adapter.invites.get(pos);
                openUserProfile(invite.getData().getInviteeId(), invite.getId(), invite.getData().getGroupId());
            }
        }
    }
}
