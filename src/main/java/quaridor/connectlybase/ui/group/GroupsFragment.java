/*
 * Lists the current user's root groups, optionally only favourites, only groups they created, or
 * only groups created by others, and lets the user add or remove favourites from a context menu. A
 * load runs getRootGroups, then filterGroups, then GroupsAdapter.setGroups. Its subscription is
 * held in subscriptions so the swipe-refresh spinner can show while it runs. When the load ends,
 * reloadGroups drops it and posts updateRefreshing, which turns the spinner off. Favourite changes
 * run in their own composite and post a GroupsUpdatedEvent on success, which starts a fresh load.
 * Opening search switches the adapter into a mode that keeps the full list aside and shows only
 * name matches.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.ListItemMyGroupBinding;
import quaridor.connectlybase.databinding.RecyclerViewLayoutBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.utils.AppUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class GroupsFragment extends BaseToolbarFragment implements SearchListener {

    @Inject GroupProvider groupProvider;
    @Inject HandlerBus eventBus;
    @Inject User currentUser;

    private RecyclerViewLayoutBinding binding;
    private GroupsAdapter adapter;
    /**
     * Toggled only by the options menu; unlike the other two flags, it is not read from the
     * arguments.
     */
    private boolean showOnlyFavourites;
    /**
     * Read from the arguments. In joined-only mode, groups created by the current user are
     * removed.
     */
    private boolean showOnlyJoined;
    private boolean showOnlyCreated;
    /**
     * Adapter position saved on long click and checked when a context menu item is chosen.
     * RecyclerView.NO_POSITION (-1) fails that range check.
     */
    private int selectedPosition;
    private SearchView searchView;
    /**
     * Favourite changes are kept apart from the loads, so that a load ending cancels none of them.
     */
    private final rx.subscriptions.CompositeSubscription favouriteSubscriptions = new rx.subscriptions.CompositeSubscription();

    @Override protected void setUp() {
        super.setUp();
        GroupComponent2.builder()
                .dataComponent(getDataService())
                .build()
                .inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a data service the activity is closed, and the rest of setup, which uses the
        // injected eventBus and groupProvider, is skipped.
        if (getDataService() == null) {
            getActivity().finish();
            return;
        }

        // Lets this fragment add its favourites/all toggle to the options menu.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            showOnlyJoined = getArguments().getBoolean("show_only_joined_groups", false);
            showOnlyCreated = getArguments().getBoolean("show_only_created_groups", false);
        }

        adapter = new GroupsAdapter();
        eventBus.register(this);

        // The load starts before the view exists, so its scheduleRefresh call does nothing;
        // onCreateView posts its own spinner update.
        loadGroups(true);
    }

    /**
     * The refresh flag tells the method whether to post a spinner update after subscribing. The
     * options menu passes false.
     */
    private void loadGroups(boolean refresh) {
        // A newer load replaces one still running, so subscriptions holds at most the one load.
        subscriptions.clear();
        subscriptions.add(groupProvider.getRootGroups().compose(new RetrofitTransformer())
            .map(GroupsFilterFunc.create(this))
            .doAfterTerminate(GroupsFragmentReloadAction.create(this))
            .subscribe(GroupsListAction.create(adapter),
                    ErrorAction.create(this))
        );
        // The posted updateRefreshing shows the spinner if the load is still held in subscriptions
        // when the update runs.
        if(refresh) {
            scheduleRefresh();
        }
    }

    /**
     * Removes, in place, each group the active filters exclude and returns the same list; the
     * filters combine. Example with current user u1 and favourites-only on: a non-favourite group
     * is removed. With created-only also on, a favourite group created by u2 is removed too, while
     * a favourite created by u1 stays. A group with a null creator never matches u1.
     */
    List<BasicGroup> filterGroups(List<BasicGroup> groups) {
        Iterator<BasicGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            BasicGroup next = iterator.next();
            if( (showOnlyFavourites && !next.isFavourite())
                    || (showOnlyCreated && !currentUser.getId().equals(next.getCreatedBy()))
                    || (showOnlyJoined && currentUser.getId().equals(next.getCreatedBy())) ) {
                iterator.remove();
            }
        }

        return groups;
    }

    /**
     * Run from GroupsFragmentReloadAction in the load chain, then posts a spinner update. It clears
     * only the finished load, as the favourite changes are held apart.
     */
    void reloadGroups() {
        subscriptions.clear();
        scheduleRefresh();
    }

    void showLoadError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @com.squareup.otto.Subscribe
    public void onUpdateGroup(GroupsUpdatedEvent event) {
        // Reloads and posts a spinner update for any group change on the bus, including this
        // fragment's own favourite changes.
        loadGroups(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_recycler_view, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setEmptyView(binding.emptyText);
        // The list shows the adapter through an AnimationAdapter wrapper, while setGroups and
        // filterItems notify the inner adapter.
        binding.recyclerView.setAdapter(new app.animation.recycler.adapter.AnimationAdapter<>(adapter, binding.recyclerView));
        // Pull-to-refresh is turned off; the layout serves only as the spinner driven by
        // updateRefreshing.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.emptyText.setText(showOnlyCreated ? R.string.empty_created_groups : R.string.empty_my_groups);
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GroupsScrollListener());
        // Touches reach the gesture detector only so that scrolls can be noticed.
        binding.recyclerView.setOnTouchListener(TouchListener.create(gestureDetector));
        // Lets long-pressed rows open the menu built by GroupViewHolder.buildContextMenu.
        registerForContextMenu(binding.recyclerView);
        // Shows the spinner for a load started in onCreate, before the binding existed.
        scheduleRefresh();
        return binding.getRoot();
    }

    /**
     * Never consumes the event, so the view still handles it after the detector has seen it.
     */
    static boolean handleTouch(GestureDetectorCompat gestureDetector, View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context item callbacks can reach other fragments too. Only the fragment the user sees
        // acts, and only for a position the adapter still holds; otherwise returning false lets
        // the event go on.
        if (getUserVisibleHint() && selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
            BasicGroup basicGroup = adapter.getGroup(selectedPosition);
            int i = item.getItemId();
            // Add and remove both flip the current flag, because the menu shows only the entry
            // that matches the group.
            if (i == R.id.action_add_favourite) {
                toggleFavourite(basicGroup);
            } else if (i == R.id.action_remove_favourite) {
                toggleFavourite(basicGroup);
            } else if (i == R.id.action_view_profile) {
                openGroup(basicGroup);
            }

            return super.onContextItemSelected(item);
        }

        return false;
    }

    private void toggleFavourite(BasicGroup group) {
        // Sends the inverse of the group's current flag. The local flag changes only when the
        // request succeeds.
        favouriteSubscriptions.add(groupProvider.setFavourite(group.getId(), !group.isFavourite())
                .compose(new RetrofitTransformer())
                .subscribe(FavouriteResultAction.create(this, group),
                        FavouriteErrorAction.create(this)));
    }

    /**
     * The event makes this fragment and any other registered screen reload. The held group's flag
     * is then flipped so the snackbar names the new state. Example: for a group with favourite
     * false, true was sent; here the flag becomes true and the add message shows.
     */
    void onFavouriteToggled(BasicGroup group, RestResponse response) {
        eventBus.post(new GroupsUpdatedEvent());
        group.setFavourite(!group.isFavourite());
        if(group.isFavourite()) {
            showSnackbar(R.string.msg_add_favourite_success);
        }
        else {
            showSnackbar(R.string.msg_remove_favourite_success);
        }
    }

    void showFavouriteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void openGroup(BasicGroup group) {
        startActivity(new Intent(getActivity(), GroupOverviewActivity.class)
                .putExtra("group_id", group.getId()));
    }

    /**
     * Posting delays the spinner update until the layout runs the posted task. Before onCreateView
     * there is no binding, and the method does nothing.
     */
    private void scheduleRefresh() {
        if(binding != null) {
            binding.swipeRefreshLayout.post(RefreshRunnable.create(this));
        }
    }

    void updateRefreshing() {
        // The spinner shows while subscriptions holds anything, which here is the running load.
        binding.swipeRefreshLayout.setRefreshing(subscriptions.hasSubscriptions());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Both composites are cleared, so neither a load nor a favourite result calls back after
        // destruction.
        subscriptions.clear();
        favouriteSubscriptions.clear();
        eventBus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_joined_groups, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the item that switches to the other mode is visible.
        menu.findItem(R.id.action_show_favorites).setVisible(!showOnlyFavourites);
        menu.findItem(R.id.action_show_all).setVisible(showOnlyFavourites);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_show_favorites) {
            showOnlyFavourites = true;
            // Re-filters with the new flag and posts no spinner update; the menu is then rebuilt
            // so onPrepareOptionsMenu swaps the visible item.
            loadGroups(false);
            getActivity().invalidateOptionsMenu();
        } else if (id == R.id.action_show_all) {
            showOnlyFavourites = false;
            loadGroups(false);
            getActivity().invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearchViewReady(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onSearchVisibilityChanged(boolean expanded) {
        // Opening search keeps the full list aside in the adapter, and closing it restores that
        // list.
        adapter.setFavouritesMode(expanded);
    }

    @Override
    public void onSearchSubmitted(String query, boolean expanded, SearchView searchView) {
        // The adapter compares against lower-cased names, so the query is lower-cased to match.
        adapter.filterItems(query.toLowerCase());
    }

    @Override
    public String getSearchQuery() {
        return getString(R.string.hint_search_groups);
    }

    /**
     * Any scroll hides the keyboard and clears search focus, if a search view was passed in.
     */
    class GroupsScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            AppUtils.hideKeyboard(getActivity());
            if(searchView != null) {
                searchView.clearFocus();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Holds the shown list and, while favouritesMode is on, a second list with every group, so a
     * search can narrow the shown list and later restore it.
     */
    class GroupsAdapter extends RecyclerView.Adapter<GroupViewHolder> {

        private final LayoutInflater inflater = LayoutInflater.from(getActivity());
        private final List<BasicGroup> visibleGroups = new ArrayList<>();
        // keeps the full list while the shown list is filtered by a search
        private final List<BasicGroup> allGroups = new ArrayList<>();
        private boolean favouritesMode;

        GroupsAdapter() {
            setHasStableIds(true);
        }

        /**
         * While favouritesMode is on, new data replaces only the full list, and the shown results
         * stay until the mode ends. Otherwise the shown list is replaced and redrawn.
         */
        void setGroups(List<BasicGroup> groups) {
            if (favouritesMode) {
                allGroups.clear();
                allGroups.addAll(groups);
            }
            else {
                visibleGroups.clear();
                visibleGroups.addAll(groups);
                notifyDataSetChanged();
            }
        }

        BasicGroup getGroup(int position) {
            return visibleGroups.get(position);
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(ListItemMyGroupBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, int position) {
            BasicGroup item = visibleGroups.get(position);
            holder.binding.setGroup(item);
            holder.binding.setSubtitle(item.getTypeName(getContext()) + " " + getString(R.string.group));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return visibleGroups.size();
        }

        @Override
        public long getItemId(int position) {
            // Stable ids come from the hash of the group id, so a group keeps the same item id
            // across reloads.
            return visibleGroups.get(position).getId().hashCode();
        }

        /**
         * Turning the mode on copies the shown list into allGroups, and turning it off puts
         * allGroups back on screen. A call with the current value does nothing, so the saved list
         * is not overwritten.
         */
        public void setFavouritesMode(boolean favouritesMode) {
            if (this.favouritesMode != favouritesMode) {
                if (favouritesMode) {
                    allGroups.clear();
                    allGroups.addAll(visibleGroups);
                }
                else {
                    visibleGroups.clear();
                    visibleGroups.addAll(allGroups);
                    notifyDataSetChanged();
                }
                this.favouritesMode = favouritesMode;
            }

        }

        /**
         * Acts only while favouritesMode is on. It shows each group whose lower-cased name
         * contains the query; for example, the query "run" keeps "Running Club". The query is
         * expected to be lower-case already.
         */
        public void filterItems(String query) {
            if (favouritesMode) {
                visibleGroups.clear();
                for (BasicGroup group : allGroups) {
                    if (group.getName().toLowerCase().contains(query)) {
                        visibleGroups.add(group);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        ListItemMyGroupBinding binding;

        public GroupViewHolder(ListItemMyGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Click, context menu and long click on the row are all forwarded to this holder's
            // methods below.
            itemView.setOnClickListener(ItemClickListener.create(this));
            itemView.setOnCreateContextMenuListener(ContextMenuListener.create(this));
            itemView.setOnLongClickListener(LongClickListener.create(this));
        }

        void onItemClick(View view) {
            // A row being removed or not yet laid out has no position, and a tap on it is ignored.
            if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                BasicGroup group = adapter.getGroup(getAdapterPosition());
                if (group.canViewGroupInfo(currentUser.getId())) {
                    openGroup(group);
                }
            }
        }

        void buildContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            getActivity().getMenuInflater().inflate(R.menu.menu_mygroup_context, menu);
            // Reached after onItemLongClick returned false, which is what lets the view go on to
            // build this menu.
            BasicGroup group = adapter.getGroup(getAdapterPosition());
            menu.findItem(R.id.action_add_favourite).setVisible(!group.isFavourite());
            menu.findItem(R.id.action_remove_favourite).setVisible(group.isFavourite());
            menu.findItem(R.id.action_view_profile)
                    .setVisible(group.canViewGroupInfo(currentUser.getId()));
        }

        /**
         * Saves the position for onContextItemSelected and returns false, so the view still opens
         * the context menu.
         */
        boolean onItemLongClick(View view) {
            selectedPosition = getAdapterPosition();
            return false;
        }
    }
}
