/*
 * Shows the current user's blocked accounts in a list and lets them unblock one after a
 * confirmation dialog. After injection, onCreate sets up the list and toolbar, then
 * applyWindowInsets fetches the blocked users through userRepository and fills BlockedUsersAdapter
 * on success. Tapping a row opens that user's profile. The row's remove button goes through
 * confirmUnblock and unblockUser, and the row is removed once the server call succeeds. The
 * adapter's users list is shared state: the row holders read it and the server callbacks change
 * it.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ActivityBlockedUsersBinding;
import quaridor.connectlybase.databinding.GroupBlockedUserItemBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Activity to display a list of users that the current user has blocked and provides an option to unblock them.
 */
public class BlockedUsersActivity extends BaseActivity {

    @Inject
    ConnectlyApi api;

    @Inject
    UserRepository userRepository;

    ActivityBlockedUsersBinding binding;

    private BlockedUsersAdapter adapter;

    @Override
    protected void beforeCreate() {
        // Fills api and userRepository; applyWindowInsets and unblockUser need userRepository set
        // before they run.
        DaggerBlockedUsersComponent.builder()
                .appComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_users);

        //initialize the adapter
        adapter = new BlockedUsersAdapter();

        //prepare the blocked user list
        binding.blockedUsersList.setLayoutManager(new LinearLayoutManager(this));
        // Row insertions and removals do not change the list's own size, so layout can skip
        // re-measuring the RecyclerView.
        binding.blockedUsersList.setHasFixedSize(true);
        binding.blockedUsersList.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_horizontal));
        binding.blockedUsersList.setAdapter(adapter);

        //prepare the action bar
        setSupportActionBar(binding.toolbar);
        // Clears the default toolbar title so only the titleText view shows the heading.
        setTitle(null);
        binding.titleText.setText(R.string.blocked_users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        // Starts loading blocked users, so the list is filled asynchronously after onCreate
        // returns.
        applyWindowInsets();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{
                binding.toolbar
        };
    }

    // loads the blocked users into the list
    private void applyWindowInsets() {
        // Kept in a local so the error handler can compare against this same transformer's network
        // error message.
        RetrofitTransformer<RestResponse<List<BasicUser>>> transformer = new RetrofitTransformer<>();
        subscriptions.add(userRepository.getBlockedUsers()
                .compose(transformer)
                .subscribe(this::onUsersLoaded, throwable -> handleLoadError(transformer, throwable)));
    }

    void handleLoadError(RetrofitTransformer<RestResponse<List<BasicUser>>> transformer, Throwable throwable) {
        throwable.printStackTrace();

        // A message matching the transformer's network error gets a snackbar that stays until
        // dismissed; any other failure gets the regular snackbar.
        if(transformer.getNetworkErrorMessage().equals(throwable.getLocalizedMessage())) {
            showIndefiniteSnackbar(throwable.getLocalizedMessage());
        } else {
            showSnackbar(throwable.getLocalizedMessage());
        }
    }

    void onUsersLoaded(RestResponse<List<BasicUser>> response) {
        // An unsuccessful response leaves the list as it was and shows nothing to the user.
        if(response.isSuccessful()) {
            adapter.setUsers(response.getData());
            // Set only after data arrives, so the empty text is not tied to the list while the
            // first load is still pending.
            binding.blockedUsersList.setEmptyView(binding.emptyText);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openUserProfile(BasicUser user) {
        if(user != null) {
            startActivity(new Intent(this, UserProfileActivity.class).putExtra("extra_basic_user", Parcels.wrap(user)));
        }
    }

    private void confirmUnblock(BasicUser user) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_confirm_unblock_user)
                .setNegativeButton(R.string.action_no, null)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> onUnblockConfirmed(user, dialog, which))
                .show();
    }

    /**
     * dialog and which come from the positive button callback and are not used.
     */
    void onUnblockConfirmed(BasicUser user, DialogInterface dialog, int which) {
        unblockUser(user);
    }

    private void unblockUser(BasicUser user) {
        // Sends blocked=false for this user's id; on failure the row stays and the error message
        // appears in a snackbar.
        this.subscriptions.add(userRepository.updateBlocked(user.getId(), false)
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onUserUnblocked(user, response), this::showError));
    }

    void onUserUnblocked(BasicUser user, RestResponse<com.google.gson.JsonElement> voidRestResponse) {
        // The row is removed only after the server call succeeds.
        adapter.removeUser(user);
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Adapter holding the blocked users
     */
    private class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUserViewHolder> {

        private final List<BasicUser> users = new ArrayList<>();

        void setUsers(List<BasicUser> users) {
            this.users.clear();
            // Copies the given items into the adapter's own list, so later changes to the caller's
            // list do not affect it.
            this.users.addAll(users);
            this.notifyDataSetChanged();
        }

        void removeUser(BasicUser user) {
            // Found with equals; if the user is no longer present, e.g. removed by an earlier
            // unblock, nothing changes.
            int index = this.users.indexOf(user);

            if(index != -1) {
                this.users.remove(index);
                // Notifies only the removed position, so the other rows keep their views and shift
                // up.
                this.notifyItemRemoved(index);
            }
        }

        BasicUser getUser(int adapterPosition) {
            return this.users.get(adapterPosition);
        }

        @Override
        public BlockedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlockedUserViewHolder(GroupBlockedUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(BlockedUserViewHolder holder, int position) {
            BasicUser user = users.get(position);

            holder.binding.setUser(user);
            // Applies the binding right away so the recycled row shows the new user at once.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return this.users.size();
        }
    }

    /**
     * ViewHolder for the blocked users
     */
    class BlockedUserViewHolder extends RecyclerView.ViewHolder {

        public GroupBlockedUserItemBinding binding;

        public BlockedUserViewHolder(GroupBlockedUserItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Listeners are set once per holder and look up the current position on each click, so
            // they stay correct after rows are recycled or shift.
            this.binding.getRoot().setOnClickListener(this::onRowClick);
            this.binding.removeButton.setOnClickListener(this::onUnblockClick);
        }

        final void onRowClick(View view) {
            int position = getAdapterPosition();

            // NO_POSITION is returned while the row is being removed or not yet laid out; clicks
            // then do nothing.
            if(position != RecyclerView.NO_POSITION) {
                openUserProfile(adapter.getUser(position));
            }
        }

        final void onUnblockClick(View view) {
            int position = getAdapterPosition();

            if(position != RecyclerView.NO_POSITION) {
                confirmUnblock(adapter.getUser(position));
            }
        }

    }
}
