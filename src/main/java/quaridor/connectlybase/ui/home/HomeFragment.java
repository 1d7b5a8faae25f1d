/*
 * Shows the user's contacts in a sorted RecyclerView built from users cached in UserRepository,
 * with a favourites-only mode, a debounced name search and a context menu that adds or removes
 * favourites. On each start it registers on the event bus and picks a source: the cached contact
 * ids once the repository reports users retrieved, otherwise a server fetch. Single users are
 * reloaded when missing from the cache, invalidated at bind time, named in a profile event or
 * toggled, and updateFavouriteItem places a reloaded user into the list.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.UsersProfileUpdateEvent;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ChatContactFragmentBinding;
import quaridor.connectlybase.databinding.UserItemBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeFragment extends BaseToolbarFragment implements SearchListener {

    /**
     * Argument key read in onCreate; when it is true, the list starts in favourites-only mode.
     */
    private static final String ARG_SHOW_ONLY_FAVOURITES = "show_only_favourites";
    @Inject
    UserRepository chatStore;
    @Inject
    HandlerBus eventBus;
    @Inject
    User currentUser;
    /**
     * Holds single-user loads and favourite updates and is cleared only in onDestroy, unlike the
     * inherited subscriptions used for the server fetch.
     */
    private rx.subscriptions.CompositeSubscription userSubscriptions = new rx.subscriptions.CompositeSubscription();
    private rx.Subscription searchSubscription;
    private ChatContactFragmentBinding binding;
    private FeedAdapter adapter;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Adapter position recorded by the last long press and read by onContextItemSelected, because
     * the context menu callback carries no position.
     */
    private int selectedPosition;
    private boolean showOnlyFavourites;

    @Override
    protected void setUp() {
        super.setUp();
        DaggerHomeComponent.builder()
                .appComponent(getDataService())
                .build()
                .injectPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu with search is added only when this fragment is not nested inside
        // another fragment.
        setHasOptionsMenu(getParentFragment() == null);

        if (getArguments() != null) {
            showOnlyFavourites = getArguments().getBoolean(ARG_SHOW_ONLY_FAVOURITES);
        }

        // Created here rather than in onCreateView, so the adapter's items survive view recreation
        // and are simply reattached.
        adapter = new FeedAdapter();
    }

    private void loadChats() {
        // The same transformer is passed to the error handler so that onLoadError can compare
        // against its network error message.
        RetrofitTransformer transformer = new RetrofitTransformer<>();
        chatsObservable()
                .compose(transformer)
                .subscribe(ChatListHandler.create(this), ThrowableWithRequestHandler.create(this, transformer));
    }

    /**
     * The empty view is attached only once data has arrived, so the empty text does not flash
     * during the first load.
     */
    void updateList(List chats) {
        adapter.setItems(chats);
        if (binding != null) {
            binding.members.setEmptyView(binding.emptyText);
        }
    }

    void onLoadError(RetrofitTransformer transformer, Throwable throwable) {
        throwable.printStackTrace();

        // A message equal to the transformer's network error text gets the error-styled snackbar;
        // any other failure gets a plain one.
        if (transformer.getNetworkErrorMessage().equals(throwable.getLocalizedMessage())) {
            showErrorSnackbar(throwable.getLocalizedMessage());
        } else {
            showSnackbar(throwable.getLocalizedMessage());
        }
    }

    private rx.Observable<List<BasicUser>> chatsObservable() {
        return rx.Observable.create(SubscriptionHandler.create(this));
    }

    /**
     * Builds the list synchronously from the cache. Each contact id with a cached user is added,
     * skipping non-favourites in favourites mode, while an uncached id starts loadUser and is left
     * out of this emission. The list is sorted in BasicUser's natural order and emitted once
     * before completing; with no contact ids, an empty list is emitted.
     */
    void loadFeedsInto(rx.Subscriber subscriber) {
        List feeds = new ArrayList<>();
        Set<String> contactUserIds = chatStore.getContactUserIds();
        for (String userId : contactUserIds) {
            BasicUser cachedUser = chatStore.getCachedUser(userId);
            if (cachedUser == null) {
                loadUser(userId);
            } else {
                if (showOnlyFavourites && !cachedUser.isFavourite()) {
                    continue;
                }
                feeds.add(cachedUser);
            }
        }
        Collections.sort(feeds);
        subscriber.onNext(feeds);
        subscriber.onCompleted();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatContactFragmentBinding.inflate(inflater, container, false);
        binding.members.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.members.setHasFixedSize(true);
        binding.members.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_horizontal));
        binding.members.setAdapter(adapter);
        // On a recreated view the adapter may already hold data, so the empty view is set at once
        // instead of waiting for updateList.
        if (adapter.isLoaded()) {
            binding.members.setEmptyView(binding.emptyText);
        }
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener.create(this));
        // Pull to refresh is available only for the full contact list.
        binding.swipeRefresh.setEnabled(!showOnlyFavourites);
        // Lets a long press on a row open the context menu that FeedViewHolder builds.
        registerForContextMenu(binding.members);

        return binding.getRoot();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only handle the context item while this fragment is visible.
        if (getUserVisibleHint() && selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
            BasicUser selectedFeed = adapter.getItem(selectedPosition);
            // Both items call the same toggle, which sends the opposite of the user's current
            // flag; the context menu shows only the item that matches that flag.
            if (item.getItemId() == R.id.action_add_favourite) {
                toggleFavourite(selectedFeed);
            } else if (item.getItemId() == R.id.action_remove_favourite) {
                toggleFavourite(selectedFeed);
            }
            return super.onContextItemSelected(item);
        }
        return false;
    }

    private void toggleFavourite(BasicUser selectedFeed) {
        // Sends !isFavourite as the new value; the subscription is kept in userSubscriptions so
        // that it is dropped in onDestroy.
        userSubscriptions.add(
                chatStore.updateFavourite(selectedFeed.getId(), !selectedFeed.isFavourite())
                        .compose(new RetrofitTransformer<>())
                        .subscribe(UserResponseHandler.create(this, selectedFeed), LoadErrorHandler.create(this)));
    }

    void onFavouriteToggled(BasicUser selectedFeed, RestResponse restResponse) {
        eventBus.postOnHandler(new GroupsUpdatedEvent());

        // The message follows selectedFeed's flag as it reads here: false picks the add-success
        // text, matching a request that sent true. The user is then reloaded so that its row shows
        // the stored state.
        if (!selectedFeed.isFavourite()) {
            showSnackbar(R.string.msg_add_favourite_success);
        } else {
            showSnackbar(R.string.msg_remove_favourite_success);
        }
        loadUser(selectedFeed.getId());
    }

    private void onFavouriteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // The list is reloaded on every start, and any open search view is collapsed.
        refreshChats();
        hideSearchView();
    }

    private void refreshChats() {
        // The cache is used only after the repository reports users retrieved; otherwise contacts
        // are fetched from the server.
        if (chatStore.isUserRetrieved()) {
            loadChats();
        } else {
            loadFromServer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void onUsersProfileUpdate(UsersProfileUpdateEvent event) {
        // Only ids that are among the contacts are reloaded; other users named in the event are
        // ignored.
        Set<String> userIds = chatStore.getContactUserIds();
        for (String contactId : event.userIds) {
            if (userIds.contains(contactId)) {
                loadUser(contactId);
            }
        }
    }

    private void loadUser(String userId) {
        // Results arrive on the main thread, and each load is added to userSubscriptions so that
        // onDestroy cancels it.
        userSubscriptions.add(chatStore.getUser(userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BasicUserCallback.create(this), ErrorPrinter.getInstance()));
    }

    void updateFavouriteItem(BasicUser basicUser) {
        // In favourites mode a user that is no longer a favourite leaves the list; otherwise the
        // user is inserted or moved to its sorted position.
        if (showOnlyFavourites && !basicUser.isFavourite()) {
            adapter.removeItem(basicUser);
        } else {
            adapter.updateItem(basicUser);
        }
    }

    final void loadFromServer() {
        // The inherited subscriptions set doubles as an in-flight flag: while a fetch is held
        // there, further calls do nothing, and onRefreshDone clears it to allow the next fetch.
        if (!subscriptions.hasSubscriptions()) {
            subscriptions.add(chatStore.fetchContacts()
                    .compose(new RetrofitTransformer<>())
                    .doOnTerminate(RefreshAction.create(this))
                    .subscribe(RestResponseHandler.create(this), ThrowableHandler.create(this)));
            postRefreshing(true);
        }
    }

    final void onRefreshDone() {
        // Stops the spinner and empties subscriptions, which reopens the guard in loadFromServer.
        postRefreshing(false);
        subscriptions.clear();
    }

    void onFeedsLoaded(RestResponse restResponse) {
        // The response data is cast to a BasicUser list and sorted in place, giving the natural
        // order that updateItem's binary search relies on.
        List<BasicUser> feeds = (List<BasicUser>) restResponse.getData();
        Collections.sort(feeds);
        adapter.setItems(feeds);
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    void postRefreshing(boolean isRefreshing) {
        // The change is posted to the SwipeRefreshLayout's message queue rather than set directly;
        // binding must already exist when this is called.
        binding.swipeRefresh.post(RefreshRunnable.create(this, isRefreshing));
    }

    private void setRefreshing(boolean isRefreshing) {
        binding.swipeRefresh.setRefreshing(isRefreshing);
    }

    private void openChat(int position) {
        // NO_POSITION means the row is no longer tied to an adapter position, so the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return;

        BasicUser clickedFeed = adapter.getItem(position);
        startActivity(new Intent(getActivity(), PersonalChatActivity.class)
                .putExtra("extra_user_id", clickedFeed.getId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every pending user load and favourite update.
        userSubscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chat_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other places that share the same drawable.
        searchMenuItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getSearchQuery());
        // This callback can run many times; the previous query subscription is dropped so that
        // only one listener drives the filter.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Query changes are debounced by 200 ms, so typing triggers one filter pass after a pause,
        // and the result is handled on the main thread, where the adapter is changed.
        searchSubscription = com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChangeEvents(searchView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BindingEventHandler.create(this));

        // Opening the search view switches the adapter into filtering mode, and closing it
        // restores the full list; returning true lets the view expand or collapse.
        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(searchMenuItem, new android.support.v4.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                onSearchVisibilityChanged(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                onSearchVisibilityChanged(false);
                return true;
            }
        });

        // Only the item that switches to the other mode is shown.
        menu.findItem(R.id.action_show_favorites).setVisible(!showOnlyFavourites);
        menu.findItem(R.id.action_show_all).setVisible(showOnlyFavourites);
    }

    void onQueryChanged(com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent query) {
        onSearchSubmitted(query.queryText().toString().trim(), query.isSubmitted(), searchView);
    }

    @Override
    public void onSearchViewReady(SearchView searchView) {

    }

    @Override
    public void onSearchVisibilityChanged(boolean searchViewOpened) {
        adapter.setFiltering(searchViewOpened);
    }

    @Override
    public void onSearchSubmitted(String query, boolean submitted, SearchView searchView) {
        // Lower-casing the query matches filterItems, which compares it against lower-cased full
        // names.
        adapter.filterItems(query.toLowerCase());
        if (submitted) {
            searchView.clearFocus();
        }
    }

    @Override
    public String getSearchQuery() {
        return getString(R.string.search_contacts_hint);
    }

    private void hideSearchView() {
        // Acts only if the search view exists and is open; collapsing the action view fires the
        // collapse listener, which ends filtering.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_favorites) {
            // Each mode switch sets the flag, enables pull to refresh only for all contacts,
            // reloads, and rebuilds the menu so that the opposite mode item appears.
            showOnlyFavourites = true;
            binding.swipeRefresh.setEnabled(!showOnlyFavourites);
            refreshChats();
            getActivity().invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.action_show_all) {
            showOnlyFavourites = false;
            binding.swipeRefresh.setEnabled(!showOnlyFavourites);
            refreshChats();
            getActivity().invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {
        public UserItemBinding binding;

        public FeedViewHolder(UserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setShowBadge(true);
            this.binding.getRoot().setOnClickListener(ItemClickListener.create(this));
            binding.getRoot().setOnCreateContextMenuListener(ItemContextMenuListener.create(this));
            binding.getRoot().setOnLongClickListener(ItemLongClickListener.create(this));
        }

        final void onItemClick(View view) {
            int position = getAdapterPosition();
            openChat(position);
        }

        final boolean onItemLongClick(View v) {
            selectedPosition = getAdapterPosition();
            // Returns false so the long press is not consumed and the context menu still opens,
            // with selectedPosition already recorded.
            return false;
        }

        final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            getActivity().getMenuInflater().inflate(R.menu.menu_contacts_context, menu);
            BasicUser selectedContact = null;
            // With no adapter position, selectedContact stays null and both favourite items are
            // hidden.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                selectedContact = adapter.getItem(getAdapterPosition());
            }
            menu.findItem(R.id.action_add_favourite).setVisible(selectedContact != null && !selectedContact.isFavourite());
            // Shows remove only for a known favourite, mirroring the add condition above.
            menu.findItem(R.id.action_remove_favourite).setVisible(!(selectedContact == null || !selectedContact.isFavourite()));
        }
    }

    /**
     * items is always the displayed list, read by getItem and onBindViewHolder. While filtering,
     * filteredItems holds the full set and items holds only the matches. Sorted lists keep items
     * in BasicUser's natural order, which updateItem's binary search assumes.
     */
    private class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder> {
        private final List<BasicUser> items;
        boolean filtering;
        private List<BasicUser> filteredItems;
        boolean loaded;

        FeedAdapter() {
            this.items = new ArrayList<>();
            this.filteredItems = new ArrayList<>();
            setHasStableIds(true);
            loaded = false;
        }

        void setItems(List<BasicUser> items) {
            // While filtering, the caller's list itself becomes the full set and the shown matches
            // stay until the next filter pass; loaded is set in both branches.
            if (filtering) {
                this.filteredItems = items;
            } else {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
            loaded = true;
        }

        void updateItem(BasicUser basicUser) {
            // While filtering, only the full set is updated and re-sorted; the visible matches
            // change on the next filter pass.
            if (filtering) {
                filteredItems.remove(basicUser);
                filteredItems.add(basicUser);
                Collections.sort(filteredItems);
            } else {
                int existingIndex = items.indexOf(basicUser);
                if (existingIndex != -1) {
                    items.remove(existingIndex);
                    notifyItemRemoved(existingIndex);
                }

                // binarySearch returns -(insertion point) - 1 when there is no match, so -3
                // becomes index 2; a match keeps its own index.
                int i = Collections.binarySearch((List) items, basicUser);
                i = (i < 0) ? -i - 1 : i;

                items.add(i, basicUser);
                notifyItemInserted(i);
            }
        }

        BasicUser getItem(int position) {
            return items.get(position);
        }

        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(FeedViewHolder viewHolder, int position) {
            BasicUser item = items.get(position);
            viewHolder.binding.setUser(item);
            viewHolder.binding.executePendingBindings();
            // Binding an invalidated user starts a reload of that user.
            if (item.isInvalidated()) {
                loadUser(item.getId());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Stable ids are the item's hashCode widened to long.
            return items.get(position).hashCode();
        }

        public void setFiltering(boolean filtering) {
            if (this.filtering != filtering) {
                // Entering filtering copies the displayed list into the full set; leaving copies
                // the full set back and redraws. A call with the current mode does nothing.
                if (filtering) {
                    filteredItems.clear();
                    filteredItems.addAll(items);
                } else {
                    items.clear();
                    items.addAll(filteredItems);
                    notifyDataSetChanged();
                }
                this.filtering = filtering;
            }
        }

        public void filterItems(String query) {
            // Rebuilds the visible list from the full set by case-insensitive substring match on
            // the full name; an empty query matches every item. Outside filtering, it does
            // nothing.
            if (filtering) {
                items.clear();
                for (BasicUser feed : filteredItems) {
                    if (feed.getFullName().toLowerCase().contains(query)) {
                        items.add(feed);
                    }
                }
                notifyDataSetChanged();
            }
        }

        public void removeItem(BasicUser basicUser) {
            int existingIndex = items.indexOf(basicUser);
            if (existingIndex != -1) {
                items.remove(existingIndex);
                notifyItemRemoved(existingIndex);
            }
            // While filtering, the user is also dropped from the full set, so it does not come
            // back when search closes.
            if (filtering) {
                int filteredIndex = filteredItems.indexOf(basicUser);
                if (filteredIndex != -1) {
                    filteredItems.remove(filteredIndex);
                }
            }
        }
    }
}
