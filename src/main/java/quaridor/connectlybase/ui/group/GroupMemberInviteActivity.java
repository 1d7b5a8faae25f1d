/*
 * Builds the screen that adds members to one group. onCreate resolves the group, attaches an
 * InviteAdapter to the list and calls loadContacts, which fetches the user's contacts on the app
 * through the UserRepository and, in a second stream on an IO thread, reads the phone's contacts.
 * onContactsLoaded records every app user's number and hands only the non-members to the adapter;
 * phone contacts reach it through setExternalContacts, and filterList narrows both lists by the
 * text typed in emailInput. The adapter lists app users first, with checkboxes that fill
 * checkedIds, then phone contacts. The save action sends one GroupInviteRequest for all checked
 * ids, guarded by the sending flag.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.GroupInviteRequest;
import quaridor.connectlybase.data.api.model.Subscriber;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ExternalContactInviteItemBinding;
import quaridor.connectlybase.databinding.GroupInviteBinding;
import quaridor.connectlybase.databinding.GroupMemberInviteItemBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.ContactUtils;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import com.jakewharton.rxbinding.widget.RxTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Inject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adds members to a group ("group_id"): the user's contacts on the app that are not yet members
 * can be checked and invited together; phone contacts not on the app get an SMS invite.
 */
public class GroupMemberInviteActivity extends BaseActivity {
    /**
     * The injected fields stay null until the inject call in beforeCreate fills them.
     */
    @Inject ConnectlyApi inviteApi;
    @Inject UserRepository contactProvider;
    @Inject User currentUser;
    @Inject GroupProvider groupProvider;

    private GroupInviteBinding binding;
    private BasicGroup group;
    private final InviteAdapter adapter = new InviteAdapter();
    /**
     * Non-null while a contact load is running; loadContacts returns early while it is set,
     * cancelLoading clears it, and updateRefreshing derives the spinner state from it.
     */
    private rx.Subscription loadSubscription;
    /**
     * Set when sendInvites starts a request and reset by hideSendProgress, so repeated taps on
     * save send only one request.
     */
    private boolean sending;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Has to run before onCreate, which reads groupProvider.
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_invite);
        // A missing or unknown "group_id" leaves group null; finishing and returning here keeps
        // group.getName() and loadContacts from throwing NullPointerException on it.
        group = groupProvider.getGroupById(getIntent().getStringExtra("group_id"));
        if (group == null) {
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.inviteTitle.setText(group.getName());
        binding.members.setLayoutManager(new LinearLayoutManager(this));
        binding.members.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(GroupMemberRefreshListener.create(this, group));
        // The subscription is added to subscriptions alongside the others created in this
        // activity.
        subscriptions.add(RxTextView.textChanges(binding.emailInput)
                .subscribe(GroupMemberInviteMessageAction.create(this)));
        loadContacts(group);
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    private void loadContacts(BasicGroup group) {
        // A refresh while a load is running does nothing, so two responses cannot both reach
        // setUsers.
        if (loadSubscription != null) return;
        RetrofitTransformer transformer = new RetrofitTransformer();
        // The same transformer instance is passed to the error callback factory as well as to
        // compose.
        loadSubscription = contactProvider.fetchContacts()
                .compose(transformer)
                .doOnTerminate(GroupMemberInviteCompletionAction.create(this))
                .subscribe(MemberListResponseAction.create(this), GroupMemberInviteRetryAction.create(this, transformer));
        subscriptions.add(loadSubscription);
        // A second stream, independent of loadSubscription, builds the phone-contact list on
        // Schedulers.io() and delivers it on the main thread; its errors go to their own handler
        // and do not affect the app-user load.
        subscriptions.add(Observable.create(GroupMemberInviteSubscriptionAction.create(this))
                .map(GroupMemberInviteMapFunction.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupMemberInviteResultAction.create(this), GroupMemberInviteIgnoreErrorAction.getInstance()));
        binding.swipeRefreshLayout.post(MemberListRefresher.create(this));
    }

    private void onContactsLoaded(RestResponse response) {
        // Ids of the group's current subscribers; a null subscriber list counts as no members.
        Set<String> memberIds = new HashSet<>();
        if (group.getSubscribers() != null) {
            for (Subscriber subscriber : group.getSubscribers()) {
                memberIds.add(subscriber.getMemberId());
            }
        }
        List<BasicUser> users = new ArrayList<>();
        // The response data must be a List of BasicUser, or the casts throw ClassCastException.
        // Every user's number is recorded, members and the current user included, so none of them
        // is offered an SMS invite. Example: members {A}, current user C, response [A, B, C] gives
        // users [B] and three numbers in appUserNumbers.
        for (Object item : (List) response.getData()) {
            BasicUser user = (BasicUser) item;
            adapter.appUserNumbers.add(String.valueOf(user.getMobile()));
            // user.getId() must not be null here, or equals throws.
            if (!memberIds.contains(user.getId()) && !user.getId().equals(currentUser.getId())) {
                users.add(user);
            }
        }
        adapter.setUsers(users);
    }

    final void onLoadError(RetrofitTransformer transformer, Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Clearing the reference lets the next loadContacts call start a new request, and
     * updateRefreshing then hides the spinner.
     */
    final void cancelLoading() {
        loadSubscription = null;
        updateRefreshing();
    }

    final void updateRefreshing() {
        // The spinner follows only the app-user load, not the phone-contact stream.
        binding.swipeRefreshLayout.setRefreshing(loadSubscription != null);
    }

    /**
     * Emits the phone's contacts as normalized number to name. Numbers are read as Indian ones
     * ("IN"), the country the app signs in with (+91).
     */
    final void fetchExternalContacts(rx.Subscriber subscriber) {
        // Emits exactly one map, then completes.
        subscriber.onNext(ContactUtils.getNamesByNormalizedNumber(this, "IN"));
        subscriber.onCompleted();
    }

    static void logContactsError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Could not read contacts");
    }

    /**
     * Orders the contacts by name, keeping number to name.
     */
    final LinkedHashMap<String, String> sortContactsByName(Map<String, String> contacts) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(contacts.entrySet());
        // Names compare case-insensitively; String.valueOf turns a null name into "null", so it
        // sorts among names starting with n instead of throwing. Example: {1: "bob", 2: "Alice",
        // 3: null} becomes Alice, bob, null.
        Collections.sort(entries, (a, b) -> String.valueOf(a.getValue()).compareToIgnoreCase(String.valueOf(b.getValue())));
        LinkedHashMap<String, String> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    final void setExternalContacts(LinkedHashMap<String, String> contacts) {
        // Replaces the phone-contact map and reapplies the current query.
        adapter.setExternalContacts(contacts);
    }

    final void filterList(CharSequence text) {
        // The query is trimmed and lower-cased once here, and filter matches it as a substring of
        // lower-cased names, so "  AnA " becomes "ana" and matches "Banana".
        adapter.filter(text.toString().trim().toLowerCase());
    }

    //region invite
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            sendInvites();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendInvites() {
        // Nothing is sent while a request is already running or when no user is checked.
        if (sending || adapter.checkedIds.isEmpty()) return;
        sending = true;
        GroupInviteRequest request = new GroupInviteRequest();
        request.setGroupId(group.getId());
        // Copies the set into a new list for the request, so later checkbox changes do not alter
        // the list passed to setUserIds.
        request.setUserIds(new ArrayList<>(adapter.checkedIds));
        subscriptions.add(inviteApi.inviteToGroup(request)
                .compose(new RetrofitTransformer())
                .doOnTerminate(MemberListReloadAction.create(this))
                .subscribe(GroupMemberInviteResponseAction.create(this), GroupMemberInviteErrorAction.create(this)));
    }

    final void hideSendProgress() {
        sending = false;
    }

    final void onInviteSent(RestResponse response) {
        // Only a successful response closes the screen with RESULT_OK; otherwise the server
        // message is shown and the checked selection stays for another try.
        if (response.isSuccessful()) {
            setResult(RESULT_OK);
            finish();
        } else {
            showSnackbar(response.getMessage());
        }
    }

    final void onInviteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }
    //endregion

    static void access$3700(GroupMemberInviteActivity activity, BasicGroup group) {
        activity.loadContacts(group);
    }

    static void access$4300(GroupMemberInviteActivity activity, RestResponse response) {
        activity.onContactsLoaded(response);
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final GroupMemberInviteItemBinding binding;

        MemberViewHolder(GroupMemberInviteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A phone contact without the app; its button opens the SMS app with an invite text.
     */
    class ExternalContactViewHolder extends RecyclerView.ViewHolder {
        final ExternalContactInviteItemBinding binding;
        String number;

        ExternalContactViewHolder(ExternalContactInviteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The number is kept on the holder for showSmsComposer; each click wraps the group's
         * current name in a new Observable.
         */
        void bind(String number, String name) {
            this.number = number;
            binding.setName(name);
            binding.setSubtitle(number);
            binding.actionButton.setOnClickListener(v -> Observable.just(group.getName())
                    .subscribe(GroupMemberInviteNamedAction.create(this, name), GroupMemberInviteFailureAction.create(this)));
        }

        void showSmsComposer(String name, String groupName) {
            // The smsto URI addresses the composer to the number, and the body joins the contact
            // name and group name, so contact A and group G give "A, G".
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number))
                    .putExtra("sms_body", name + ", " + groupName);
            startActivity(intent);
        }

        void onInviteFailed(Throwable throwable) {
            showSnackbar(throwable.getLocalizedMessage());
        }
    }

    class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * users and externalContacts hold everything invitable; shownUsers and shownNumbers are
         * their filtered subsets, and positions run over shownUsers first, then shownNumbers.
         */
        private List<BasicUser> users = new ArrayList<>();
        private List<BasicUser> shownUsers = new ArrayList<>();
        private LinkedHashMap<String, String> externalContacts = new LinkedHashMap<>();
        private List<String> shownNumbers = new ArrayList<>();
        final Set<String> checkedIds = new HashSet<>();
        // numbers of contacts who use the app: they are listed as users, not offered an SMS
        final Set<String> appUserNumbers = new HashSet<>();
        /**
         * Kept so that setUsers and setExternalContacts reapply the last query.
         */
        private String query = "";

        void setUsers(List<BasicUser> users) {
            this.users = users;
            filter(query);
        }

        void setExternalContacts(LinkedHashMap<String, String> contacts) {
            this.externalContacts = contacts;
            filter(query);
        }

        void filter(String query) {
            this.query = query;
            // Both shown lists are rebuilt from scratch on each call.
            shownUsers = new ArrayList<>();
            for (BasicUser user : users) {
                // An empty query shows every entry.
                if (TextUtils.isEmpty(query) || String.valueOf(user.getFullName()).toLowerCase().contains(query)) {
                    shownUsers.add(user);
                }
            }
            shownNumbers = new ArrayList<>();
            for (Map.Entry<String, String> entry : externalContacts.entrySet()) {
                // Because setUsers also calls filter, numbers of app users are skipped whichever
                // of the two loads arrives first.
                if (appUserNumbers.contains(entry.getKey())) continue;
                if (TextUtils.isEmpty(query) || String.valueOf(entry.getValue()).toLowerCase().contains(query)) {
                    shownNumbers.add(entry.getKey());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 2 shown users and 3 shown numbers, positions 0 and 1 are type 0, and
            // positions 2 to 4 are type 1.
            return position < shownUsers.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new MemberViewHolder(GroupMemberInviteItemBinding.inflate(inflater, parent, false));
            }
            return new ExternalContactViewHolder(ExternalContactInviteItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MemberViewHolder) {
                BasicUser user = shownUsers.get(position);
                MemberViewHolder memberHolder = (MemberViewHolder) holder;
                memberHolder.binding.setUser(user);
                // The old listener is detached before setChecked, so a recycled holder does not
                // add or remove the id of the user it showed before.
                memberHolder.binding.checkBox.setOnCheckedChangeListener(null);
                memberHolder.binding.checkBox.setChecked(checkedIds.contains(user.getId()));
                memberHolder.binding.checkBox.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) checkedIds.add(user.getId());
                    else checkedIds.remove(user.getId());
                });
                memberHolder.binding.executePendingBindings();
            } else {
                // Positions after the users index into shownNumbers by offset: position 3 with 2
                // shown users reads index 1.
                String number = shownNumbers.get(position - shownUsers.size());
                ((ExternalContactViewHolder) holder).bind(number, externalContacts.get(number));
                ((ExternalContactViewHolder) holder).binding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            // The count matches the two shown lists that getItemViewType and onBindViewHolder
            // index.
            return shownUsers.size() + shownNumbers.size();
        }
    }
}
