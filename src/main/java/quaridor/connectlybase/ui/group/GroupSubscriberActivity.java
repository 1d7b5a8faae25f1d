/*
 * Shows the members of one group and lets the current user act on a member through a context menu,
 * keeping the list in step with the group store. onCreate checks the group id and view permission,
 * fetches the member count, and starts paging members into SubscriberAdapter. The adapter keeps a
 * full list and a search-filtered list, and every row position refers to the filtered one. A tap
 * or long press records the row in selectedPosition and opens the context menu;
 * onContextItemSelected reads it back and sends the matching API call, whose success handler
 * patches the adapter. Bus events and onStart reload the group and its role map through
 * refreshGroup.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.BlockUserMessagesRequest;
import quaridor.connectlybase.data.api.model.Subscriber;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupSubscriberBinding;
import quaridor.connectlybase.databinding.GroupSubscriberItemBinding;
import quaridor.connectlybase.databinding.ListItemProgressBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.setting.BlockUserTimeDialog;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.ContactUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also receives the chosen block duration from BlockUserTimeDialog through onTimeSelected.
 */
public class GroupSubscriberActivity extends BaseActivity implements BlockUserTimeDialog.OnTimeSelectedListener {

    /**
     * Intent extra naming the group; without it, or with an empty value, the screen closes at
     * once.
     */
    public static final String EXTRA_SUBSCRIBING_GROUP_ID = "extra_group_id";
    /**
     * Members requested per page; a page of this size or larger means more may follow.
     */
    private static final int PAGE_SIZE = 10;
    @Inject
    ConnectlyApi groupApi;
    @Inject
    User currentUser;
    @Inject
    GroupProvider groupProvider;
    @Inject
    HandlerBus eventBus;
    private GroupSubscriberBinding binding;
    private SubscriberAdapter subscriberAdapter;
    private String groupId;
    private BasicGroup group;
    /**
     * True while a page request is out; getItemCount uses it to add the progress footer row.
     */
    private boolean isLoading = false;
    /**
     * Member whose message-block dialog is open, kept so onTimeSelected knows whom to block; it is
     * not cleared afterwards.
     */
    private User blockingMember;
    /**
     * Current search subscription, kept so the next menu prepare can drop it before adding a new
     * one.
     */
    private Subscription searchSubscription;
    /**
     * Position in the filtered list, stored when a member's menu is opened. It is read later by
     * the context menu handler. If the filter or list changes in between, it
     * can point at a different member.
     */
    int selectedPosition;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Injection runs before onCreate so groupApi, currentUser, groupProvider and eventBus are
        // set when onCreate uses them.
        GroupComponent2.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupId = getIntent().getStringExtra(EXTRA_SUBSCRIBING_GROUP_ID);
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        // A group missing from the local store, or one whose member directory the current user
        // can't view, closes the screen before any layout is set.
        group = groupProvider.getGroupById(groupId);
        if (group == null || !group.canViewMemberDirectory(currentUser.getId())) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_subscriber);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        applyStatusBarPadding(binding.toolbar);

        // Despite its name, this call fetches the member count from the server and shows it in the
        // header.
        applyWindowInsets();

        subscriberAdapter = new SubscriberAdapter();

        // Registering the list lets openContextMenu work on a row view; each row builds its own
        // menu in MemberViewHolder.
        registerForContextMenu(binding.subscriberList);

        binding.subscriberList.setLayoutManager(new LinearLayoutManager(this));
        binding.subscriberList.setAdapter(subscriberAdapter);

        // Pass list touches to the gesture detector without consuming them
        GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(this, new GestureListener());
        binding.subscriberList.setOnTouchListener((view, event) -> {
            mGestureDetector.onTouchEvent(event);
            return false;
        });

        // The first page starts at offset 0 because the adapter is still empty.
        loadMembers();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    /**
     * Same forwarding as the lambda in onCreate: feeds the event to the detector and returns false
     * so the view still handles it.
     */
    static boolean forwardTouchEvent(GestureDetectorCompat detector, View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    @Override
    protected boolean isTrackingDisabled() {
        // When a group id exists, the screen is tracked with it and true is returned; with no id,
        // nothing is tracked and false is returned.
        boolean isTrackingEnabled = groupId != null;
        if (isTrackingEnabled) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
        }
        return isTrackingEnabled;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // getItemAt returns null for a stale or out-of-range position; the menu choice is then
        // dropped but still reported as handled.
        User member = subscriberAdapter.getItemAt(selectedPosition);
        if (member == null) {
            return true;
        }

        int id = item.getItemId();
        if (id == R.id.action_view) {
            openUserProfile((BasicUser) member);
        } else if (id == R.id.action_message) {
            openPersonalChat(member);
        } else if (id == R.id.action_remove_subscriber) {
            confirmRemoveSubscriber((BasicUser) member);
        } else if (id == R.id.action_make_admin) {
            makeAdmin((BasicUser) member);
        } else if (id == R.id.action_add_to_contact) {
            addToContacts(member);
        } else if (id == R.id.action_block_user) {
            blockUser(member);
        } else if (id == R.id.action_block_user_messages) {
            showBlockMessagesDialog(member);
        } else if (id == R.id.action_unblock_user_messages) {
            unblockMessages(member);
        }
        return true;
    }

    private void unblockMessages(User member) {
        // Unblocking sends the same request shape as blocking, with a time of 0.
        subscriptions.add(groupApi.unblockUsersByTime(groupId, new BlockUserMessagesRequest(member.getId(), 0L))
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onUnblockMessagesSuccess(member, response),
                        this::onUnblockMessagesError));
    }

    final void onUnblockMessagesSuccess(User member, RestResponse<?> response) {
        // A block time of 0 is what the row menu reads as not blocked, so the unblock entry
        // switches back to the block entry.
        member.setBlockTime(0);
        subscriberAdapter.updateSubscriber(member);
    }

    final void onUnblockMessagesError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void showBlockMessagesDialog(User member) {
        // Stored so the dialog callback, which only receives a time, can find the member.
        blockingMember = member;
        BlockUserTimeDialog dialog = new BlockUserTimeDialog();
        Bundle bundle = new Bundle();
        // The dialog gets the group and member ids as arguments.
        bundle.putString("chat_on_id", groupId);
        bundle.putString("user_id", member.getId());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onTimeSelected(final long time) {
        // The member is the one stored when the dialog was opened.
        final User member = blockingMember;
        if (member == null) {
            return;
        }
        subscriptions.add(groupApi.blockUsersByTime(groupId, new BlockUserMessagesRequest(member.getId(), time))
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onBlockMessagesSuccess(member, time, response),
                        this::onBlockMessagesError));
    }

    void onBlockMessagesSuccess(User member, long time, RestResponse<?> response) {
        // A positive time makes the row menu offer unblock instead of block.
        member.setBlockTime(time);
        subscriberAdapter.updateSubscriber(member);
    }

    final void onBlockMessagesError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void blockUser(User member) {
        // Blocking takes the member out of the group, so success reuses the same removal path as
        // removing a member.
        subscriptions.add(groupApi.blockGroupUsers(groupId, Arrays.asList(member.getId()))
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onRemoveFromGroupSuccess(member, response),
                        this::onRemoveFromGroupError));
    }

    void onRemoveFromGroupSuccess(User member, RestResponse<?> response) {
        // The list and header count shrink only after the server reports success.
        subscriberAdapter.onSubscriberRemoved((BasicUser) member);
        updateSubscriberCount();
    }

    void onRemoveFromGroupError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void addToContacts(User member) {
        // Opens the contacts editor prefilled; nothing is saved unless the user saves there.
        ContactUtils.openContactEditor(this,
                member.getFullName(),
                member.getMobile(),
                "Mobile");
    }

    private void makeAdmin(BasicUser member) {
        // Role map keyed by member id; 1 is the role value that also hides the make-admin and
        // block-message entries for a member.
        Map<String, Integer> request = new HashMap<>();
        request.put(member.getId(), 1);
        subscriptions.add(groupApi.changeGroupRoles(group.getId(), request)
                .compose(new RetrofitTransformer<>())
                .subscribe(GroupSubscriberActivity::onMakeAdminSuccess,
                        this::onMakeAdminError));
    }

    /**
     * The local role map is not changed here; a member's shown role changes only when refreshGroup
     * reloads it from the group store.
     */
    static void onMakeAdminSuccess(RestResponse<?> response) {
        // Nothing to do on success
    }

    void onMakeAdminError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void confirmRemoveSubscriber(BasicUser member) {
        // The dialog wording uses "group" for a root group and "topic" otherwise.
        String message = getString(R.string.msg_remove_subscriber,
                member.getFullName(),
                group.isRoot() ? "group" : "topic");
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> onRemoveConfirmed(member, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void onRemoveConfirmed(BasicUser member, DialogInterface dialog, int which) {
        removeSubscriber(member);
    }

    private void removeSubscriber(BasicUser member) {
        subscriptions.add(groupApi.removeGroupSubscribers(group.getId(), Arrays.asList(member.getId()))
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onRemoveSubscriberSuccess(member, response),
                        this::onRemoveSubscriberError));
    }

    void onRemoveSubscriberSuccess(BasicUser member, RestResponse<?> response) {
        subscriberAdapter.onSubscriberRemoved(member);
        updateSubscriberCount();
    }

    void onRemoveSubscriberError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void openUserProfile(BasicUser member) {
        Intent intent = new Intent(this, UserProfileActivity.class)
                .putExtra("extra_basic_user", Parcels.wrap(member))
                .putExtra("extra_group_profile_id", groupId);
        // The mobile-visibility extra is added only when viewing another member, taken from the
        // group's permission for the current user.
        if (!member.getId().equals(currentUser.getId())) {
            intent.putExtra("extra_mobile_number_visibility",
                    group.canSeeMobileNumber(currentUser.getId()));
        }
        startActivity(intent);
    }

    private void openPersonalChat(BasicUser member) {
        startActivity(new Intent(this, PersonalChatActivity.class)
                .putExtra("extra_user_id", member.getId()));
    }

    private void applyWindowInsets() {
        // Hides the count text until the request ends; doOnTerminate shows it again on success or
        // error.
        showProgress(true);
        subscriptions.add(groupApi.getSubscriberCount(groupId)
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::onGroupLoaded,
                        this::onGroupLoadError));
    }

    final void hideProgress() {
        showProgress(false);
    }

    void onGroupLoaded(RestResponse<Integer> response) {
        showProgress(false);
        if (response.isSuccess()) {
            // Shown as "(n)", e.g. 23 gives "(23)"; the stored group copy is also updated with the
            // count.
            binding.subscriberNameText.setText("(" + response.getData() + ")");
            group.setMemberCount(response.getData());
            groupProvider.saveGroup(group);
        }
    }

    void onGroupLoadError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
        showProgress(false);
    }

    /**
     * Only toggles the count text; the list's own progress bar is handled separately.
     */
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            binding.subscriberNameText.setVisibility(View.GONE);
        } else {
            binding.subscriberNameText.setVisibility(View.VISIBLE);
        }
    }

    private void loadMembers() {
        setMembersLoading(true);
        // The offset is the number already held, so pages follow each other: with 23 members the
        // requests use offsets 0, 10 and 20.
        subscriptions.add(groupApi.getGroupSubscribers(groupId, subscriberAdapter.getSubscriberCount(), PAGE_SIZE)
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::hideLoadingIndicator)
                .subscribe(this::onMembersLoaded,
                        this::onLoadMembersError));
    }

    final void hideLoadingIndicator() {
        // Runs on success and on error, so the bar goes away either way.
        binding.progressBar.setVisibility(View.GONE);
    }

    void onMembersLoaded(RestResponse<List<User>> response) {
        setMembersLoading(false);
        if (response.isSuccess()) {
            // A full page starts the next request at once, so all members load in a chain. For 23
            // members, the third page returns 3, ending it, and the header shows "(23)". A failed
            // response stops the chain with what is already held.
            if (response.getData().size() >= PAGE_SIZE) {
                subscriberAdapter.setSubscribers(response.getData());
                loadMembers();
            } else {
                subscriberAdapter.setSubscribers(response.getData());
                updateSubscriberCount();
            }
        }
    }

    void onLoadMembersError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
        setMembersLoading(false);
    }

    private void updateSubscriberCount() {
        // Counts members held locally, which after a removal differs from the server count fetched
        // at start.
        binding.subscriberNameText.setText("(" + String.valueOf(subscriberAdapter.getSubscriberCount()) + ")");
    }

    private void setMembersLoading(boolean loading) {
        isLoading = loading;
        // Full refresh so the footer row from getItemCount appears or disappears.
        subscriberAdapter.notifyDataSetChanged();
    }

    private void refreshGroup() {
        // Re-read each time because the store may now hold a changed or deleted group; a deleted
        // group closes the screen.
        group = groupProvider.getGroupById(groupId);
        if (group != null) {
            subscriberAdapter.loadSubscriberRoles();
            subscriberAdapter.notifyDataSetChanged();
            binding.emptyText.setText(this.group.getName());
            // Rebuilds the options menu so add-member visibility follows the new permissions.
            invalidateOptionsMenu();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so GroupsUpdatedEvent reaches the screen
        // only while it is started; changes made meanwhile are picked up by the refreshGroup call
        // on start.
        eventBus.register(this);
        refreshGroup();
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onGroupsUpdated(GroupsUpdatedEvent event) {
        refreshGroup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_subscriber, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem addMember = menu.findItem(R.id.action_add_member);
        // mutate gives this item its own drawable, so tinting it white does not change the same
        // icon elsewhere.
        addMember.getIcon().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        addMember.setVisible(group != null && group.canChangeMembers(currentUser.getId()));

        MenuItem search = menu.findItem(R.id.action_search);
        search.getIcon().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        searchView.setQueryHint(getString(R.string.search_member_hint));

        // This method runs again on every invalidateOptionsMenu, so the previous search
        // subscription is taken out of subscriptions before a new one is added.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
        }
        searchSubscription = RxSearchView.queryTextChangeEvents(searchView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchEvent -> onSearchQuery(searchView, searchEvent));
        subscriptions.add(searchSubscription);

        return true;
    }

    void onSearchQuery(SearchView searchView, SearchViewQueryTextEvent searchEvent) {
        String query = searchEvent.queryText().toString().trim();
        subscriberAdapter.filterSubscribers(query);
        // On submit the search field loses focus; typing alone filters without that.
        if (searchEvent.isSubmitted()) {
            searchView.clearFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_add_member) {
            openAddMember();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void openAddMember() {
        startActivity(new Intent(this, GroupMemberInviteActivity.class)
                .putExtra("group_id", group.getId()));
    }

    /**
     * Hides the keyboard as soon as the list scrolls; the touch still reaches the list.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            AppUtils.hideKeyboard(GroupSubscriberActivity.this);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    class SubscriberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows the list shows; every adapter position, selectedPosition included, indexes this
         * list.
         */
        private final List<User> filteredSubscribers = new ArrayList<>();
        /**
         * All loaded members, sorted, with the current user last.
         */
        private final List<User> subscribers = new ArrayList<>();
        /**
         * Member id to role, built from the group's subscriber entries.
         */
        private final Map<String, Integer> subscriberRoles = new ArrayMap<>();
        private final LayoutInflater inflater;

        SubscriberAdapter() {
            inflater = getLayoutInflater();
            loadSubscriberRoles();
        }

        void loadSubscriberRoles() {
            // When the group has no subscriber list, the old roles are kept rather than cleared.
            if (group != null && group.getSubscribers() != null) {
                subscriberRoles.clear();
                for (Subscriber subscriber : group.getSubscribers()) {
                    subscriberRoles.put(subscriber.getMemberId(), subscriber.getRole());
                }
            }
        }

        void setSubscribers(List<User> subscribers) {
            // Appends a page to what is held. The current user is then taken out, everything is
            // sorted in User's natural order and the current user is put back at the end, so the
            // current user stays last after every page.
            this.subscribers.addAll(subscribers);
            User currentUserItem = null;
            for (User user : this.subscribers) {
                if (currentUser.getId().equals(user.getId())) {
                    currentUserItem = user;
                    this.subscribers.remove(currentUserItem);
                    break;
                }
            }
            Collections.sort(this.subscribers);
            if (currentUserItem != null) {
                this.subscribers.add(currentUserItem);
            }
            // Resets the shown rows to the full list, replacing any search filter in effect while
            // pages were loading.
            filterSubscribers("");
        }

        /**
         * Also serves as the offset for the next page request.
         */
        int getSubscriberCount() {
            return subscribers.size();
        }

        void filterSubscribers(String query) {
            filteredSubscribers.clear();
            // Case-insensitive substring match on full name: query "an" keeps "Anna" and "Dan". An
            // empty query shows everyone.
            if (!TextUtils.isEmpty(query)) {
                for (User user : subscriberAdapter.subscribers) {
                    if (user.getFullName().toLowerCase().contains(query.toLowerCase())) {
                        filteredSubscribers.add(user);
                    }
                }
            } else {
                filteredSubscribers.addAll(subscribers);
            }
            notifyDataSetChanged();
        }

        /**
         * A member with no entry gets role 3, which is stored so later calls return the same
         * value.
         */
        int getRole(String userId) {
            Integer role = subscriberRoles.get(userId);
            if (role == null) {
                role = 3;
                subscriberRoles.put(userId, role);
            }
            return role;
        }

        User getItemAt(int position) {
            // Returns null for any position outside the filtered list, including the footer row
            // and -1 from a detached holder.
            return position >= 0 && position < filteredSubscribers.size() ? filteredSubscribers.get(position) : null;
        }

        void onSubscriberRemoved(BasicUser member) {
            // Looked up in the filtered list, so a member hidden by the current search is removed
            // from neither list. Matching uses User.equals.
            int index = filteredSubscribers.indexOf(member);
            if (index != -1) {
                User subscriber = filteredSubscribers.get(index);
                filteredSubscribers.remove(subscriber);
                subscribers.remove(subscriber);
                notifyItemRemoved(index);
            }
        }

        void updateSubscriber(User member) {
            // Replaces the member in both lists, matched by equals, and rebinds only if the row is
            // in the filtered list.
            int index = subscribers.indexOf(member);
            if (index != -1) {
                subscribers.set(index, member);
                index = filteredSubscribers.indexOf(member);
                if (index != -1) {
                    filteredSubscribers.set(index, member);
                    notifyItemChanged(index);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a member row; type 2 is the progress footer past the last member.
            return position < filteredSubscribers.size() ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1 ?
                    new MemberViewHolder(GroupSubscriberItemBinding.inflate(inflater, parent, false)) :
                    new FooterViewHolder(ListItemProgressBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                User member = filteredSubscribers.get(position);
                memberViewHolder.binding.setUser(member);
                // getRole fills in a default for members missing from the map.
                memberViewHolder.binding.setRole(getRole(member.getId()));
                memberViewHolder.binding.setCurrentUser(member.getId().equals(currentUser.getId()));
                // The block expiry shows only when the current user may block messages and the
                // member's role is not 1.
                memberViewHolder.binding.setShowExpiry(group.canBlockUserMessages(currentUser.getId()) && getRole(member.getId()) != 1);
                memberViewHolder.binding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            // The footer is added only while a page loads, at least one member is held and no
            // search narrows the list; e.g. 10 members loading gives 11 rows, the last being the
            // footer.
            return isLoading && !subscribers.isEmpty() && filteredSubscribers.size() == subscribers.size()
                    ? filteredSubscribers.size() + 1 : filteredSubscribers.size();
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        public GroupSubscriberItemBinding binding;

        public MemberViewHolder(GroupSubscriberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each row supplies its own menu because the entries depend on the member it shows.
            binding.getRoot().setOnCreateContextMenuListener(this::onCreateContextMenu);
            binding.getRoot().setOnClickListener(this::onItemClick);
            binding.getRoot().setOnLongClickListener(this::onLongClick);
        }

        final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            getMenuInflater().inflate(R.menu.menu_group_member_context, menu);

            // Uses this holder's position, the same row that onItemClick stored in
            // selectedPosition.
            User member = subscriberAdapter.getItemAt(getAdapterPosition());
            boolean isCurrentUser = member.getId().equals(currentUser.getId());

            // Every entry is hidden on the current user's own row; otherwise each follows the
            // group's permission for the current user and, for some, the member's role.
            menu.findItem(R.id.action_make_admin)
                    .setVisible(group.canChangeAdmin(currentUser.getId())
                            && subscriberAdapter.getRole(member.getId()) != 1
                            && !isCurrentUser);
            menu.findItem(R.id.action_add_to_contact)
                    .setVisible(!ContactUtils.hasContactWithNumber(getApplication(), member.getMobile())
                            && !isCurrentUser
                            && group.canSeeMobileNumber(currentUser.getId()));
            menu.findItem(R.id.action_block_user)
                    .setVisible(group.canBlock(currentUser.getId()) && !isCurrentUser);
            menu.findItem(R.id.action_remove_subscriber)
                    .setVisible(group.canChangeMembers(currentUser.getId()) && !isCurrentUser);
            // Block and unblock entries are exclusive: a positive block time shows unblock,
            // otherwise block.
            menu.findItem(R.id.action_block_user_messages)
                    .setVisible(group.canBlockUserMessages(currentUser.getId())
                            && subscriberAdapter.getRole(member.getId()) != 1
                            && !(member.getBlockTime() > 0)
                            && !isCurrentUser);
            menu.findItem(R.id.action_unblock_user_messages)
                    .setVisible(group.canBlockUserMessages(currentUser.getId())
                            && subscriberAdapter.getRole(member.getId()) != 1
                            && member.getBlockTime() > 0
                            && !isCurrentUser);
            menu.findItem(R.id.action_message)
                    .setVisible(!isCurrentUser && group.canPersonalChat(currentUser.getId()));
        }

        final boolean onLongClick(View v) {
            // A long press acts as a tap and consumes the event.
            onItemClick(v);
            return true;
        }

        final void onItemClick(View v) {
            int adapterPosition = getAdapterPosition();
            // A position outside the filtered list does not open the menu or change
            // selectedPosition.
            if (subscriberAdapter.getItemAt(adapterPosition) != null) {
                selectedPosition = adapterPosition;
                openContextMenu(v);
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public ListItemProgressBinding binding;

        /**
         * The footer only shows the progress layout and binds no data.
         */
        public FooterViewHolder(ListItemProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
