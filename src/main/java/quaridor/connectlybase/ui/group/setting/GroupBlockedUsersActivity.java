/*
 * Lists the users blocked in one group, whose id arrives in the group_id intent extra. onCreate
 * attaches an inner adapter to a RecyclerView, then applyWindowInsets requests the blocked users
 * and subscribes GroupBlockedUsersResponseAction and GroupBlockedUsersErrorAction to the reply.
 * Each row's view holder maps its adapter position back to a user. Unblocking first asks for
 * confirmation, then sends the user's id to the API. onUserUnblocked drops that row locally
 * instead of reloading the list.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.databinding.ActivityGroupBlockedUsersBinding;
import quaridor.connectlybase.databinding.GroupBlockedUserItemBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.utils.EventTracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class GroupBlockedUsersActivity extends BaseActivity {

    /**
     * Keeps its own copy of the users; rows are looked up by adapter position, so list order is
     * display order.
     */
    private class GroupBlockedUsersAdapter extends RecyclerView.Adapter<GroupBlockedUsersActivity.BlockedUserViewHolder> {
        private final List<BasicUser> users = new ArrayList<>();

        GroupBlockedUsersAdapter() {
            super();
        }

        /**
         * Replaces the whole list and redraws every row; the argument must be non-null.
         */
        void setUsers(List<BasicUser> usersList) {
            this.users.clear();
            this.users.addAll(usersList);
            notifyDataSetChanged();
        }

        void removeUser(BasicUser user) {
            // indexOf matches by equals, so only the first equal user is removed, and an absent
            // user leaves list and view unchanged; removing the second of three users drops index
            // 1 and animates that row out.
            int index = users.indexOf(user);
            if (index != -1) {
                users.remove(index);
                notifyItemRemoved(index);
            }
        }

        BasicUser getUser(int index) {
            return users.get(index);
        }

        @Override
        public BlockedUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            GroupBlockedUserItemBinding binding = GroupBlockedUserItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new BlockedUserViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(BlockedUserViewHolder blockedUserViewHolder, int i) {
            BasicUser user = users.get(i);
            blockedUserViewHolder.binding.setUser(user);
            blockedUserViewHolder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    class BlockedUserViewHolder extends RecyclerView.ViewHolder {

        public GroupBlockedUserItemBinding binding;

        public BlockedUserViewHolder(GroupBlockedUserItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;

            binding.getRoot().setOnClickListener(BlockedUserLongClickListener.create(this));
            binding.removeButton.setOnClickListener(BlockedUserClickListener.create(this));
        }

        void onProfileClicked(View v) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or is not yet
            // laid out; such clicks are ignored rather than indexing the list.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                openUserProfile(adapter.getUser(pos));
            }
        }

        void onUnblockClicked(View v) {
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                confirmUnblockUser(adapter.getUser(pos));
            }
        }
    }

    private GroupBlockedUsersAdapter adapter;
    private ActivityGroupBlockedUsersBinding binding;
    private String groupId;

    @Inject
    ConnectlyApi api;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_blocked_users);

        Intent intent = getIntent();
        // This one group id is used for loading, for unblocking and for screen tracking.
        groupId = intent.getStringExtra("group_id");

        adapter = new GroupBlockedUsersAdapter();

        RecyclerView recyclerView = binding.usersList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_horizontal));
        recyclerView.setAdapter(adapter);

        setSupportActionBar(binding.toolbar);
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        // The request starts last, after the adapter is attached, so a reply finds the adapter in
        // place.
        applyWindowInsets();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    private void applyWindowInsets() {
        // The same transformer instance goes to the error action, so the error path can compare
        // the error text against this transformer's network error message.
        RetrofitTransformer transformer = new RetrofitTransformer();

        subscriptions.add(api.getBlockedGroupUsers(groupId)
                .compose(transformer)
                .subscribe(GroupBlockedUsersResponseAction.create(this),
                        GroupBlockedUsersErrorAction.create(this, transformer)));
    }

    void showBlockedUsers(RestResponse response) {
        // The reply data is cast unchecked to a list of BasicUser; the empty view is attached only
        // once a result arrives.
        adapter.setUsers((List<BasicUser>) response.getData());

        binding.usersList.setEmptyView(binding.emptyText);
    }

    void showLoadError(RetrofitTransformer transformer, Throwable t) {
        t.printStackTrace();
        // A message equal to the transformer's network error message gets a snackbar that stays
        // up; any other message, including a null one, gets the ordinary snackbar.
        if (transformer.getNetworkErrorMessage().equals(t.getLocalizedMessage()))
            showIndefiniteSnackbar(t.getLocalizedMessage());
        else
            showSnackbar(t.getLocalizedMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home is consumed here by closing the screen and reporting it handled; other items go to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void openUserProfile(BasicUser user) {
        if (user != null) {
            startActivity(new Intent(this, UserProfileActivity.class).putExtra("extra_basic_user", Parcels.wrap(user)));
        }
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog; the positive listener
     * carries the chosen user.
     */
    private void confirmUnblockUser(BasicUser user) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.msg_confirm_unblock_user)
                .setNegativeButton(R.string.action_no, null)
                .setPositiveButton(R.string.action_yes, BlockUserDialogListener.create(this, user))
                .show();
    }

    /**
     * The dialog and button index are ignored; only the user captured when the dialog was built
     * matters.
     */
    final void onUnblockConfirmed(BasicUser user, DialogInterface dialog, int which) {
        unblockUser(user);
    }

    private void unblockUser(BasicUser user) {
        // A single user is unblocked by wrapping its id in a one-element list, with a fresh
        // transformer created for this request.
        subscriptions.add(api.unblockGroupUsers(groupId, Arrays.asList(user.getId()))
                .compose(new RetrofitTransformer())
                .subscribe(BlockedUserResponseAction.create(this, user),
                        GroupBlockedUsersFailureAction.create(this)));
    }

    /**
     * The response is not inspected; the user's row is removed from the adapter by equality.
     */
    void onUserUnblocked(BasicUser user, RestResponse response) {
        adapter.removeUser(user);
    }

    void showError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }
}
