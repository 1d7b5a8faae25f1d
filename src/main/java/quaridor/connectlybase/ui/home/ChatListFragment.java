/*
 * Shows the user's chats as a sorted, searchable RecyclerView list, building rows through
 * FeedLoader from ChatProvider's stored chats. The whole list is rebuilt on start, on group
 * changes, after a delete and when switching between all chats and favourites; single rows are
 * re-queried and moved in place when bus events report new messages, profile changes, typing or
 * auto-destructed messages. Typing events pass through an Rx subject that is grouped per recipient
 * and debounced, so a row shows typing text until two seconds pass with no new event. A long press
 * records the row position that the context menu actions later read, and the toolbar search
 * switches FeedAdapter into a filter mode that keeps the full list aside while showing only title
 * matches.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.AutoDestructMessageEvent;
import quaridor.connectlybase.data.api.model.event.ChatClearEvent;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.event.TypingEvent;
import quaridor.connectlybase.data.api.model.event.UsersProfileUpdateEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.databinding.ChatListFragmentBinding;
import quaridor.connectlybase.databinding.ListItemChatBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ChatListFragment extends BaseToolbarFragment implements SearchListener {

    @Inject GroupProvider groupProvider;
    @Inject ChatProvider chatProvider;
    @Inject MessageProvider messageProvider;
    @Inject UserRepository userProvider;
    @Inject ConnectlyApi chatApi;
    @Inject HandlerBus eventBus;
    @Inject SocketManager socketManager;
    @Inject User currentUser;
    @Inject FeedLoader chatFilter;
    /**
     * The current user's own id is always appended in onCreate, so a chat with oneself is never
     * listed even when no ids are passed in the arguments.
     */
    private List<String> excludedChatIds; // Chats that shouldn't be shown in the ChatList
    private ChatListFragmentBinding binding;
    private FeedAdapter adapter;
    /**
     * Set by a long press before the context menu opens; onContextItemSelected range-checks it
     * because rows can be inserted or removed while the menu is showing.
     */
    private int contextPosition;
    private boolean showOnlyFavourites;
    /**
     * Latest typing event per recipient id; a present key makes onBindViewHolder show the typing
     * text instead of the last-message status.
     */
    private Map<String, TypingEvent> typingEvents = new ArrayMap<>();


    private SearchView searchView;
    private MenuItem searchMenuItem;
    private rx.Subscription searchSubscription;
    /**
     * Bus typing events are pushed here so the pipeline built in onCreate can group and debounce
     * them.
     */
    private rx.subjects.Subject<TypingEvent, TypingEvent> typingSubject = rx.subjects.PublishSubject.create();
    /**
     * Holds whole-list reloads and single-row refreshes; onStop clears it so loads started while
     * visible are unsubscribed when the fragment stops.
     */
    private rx.subscriptions.CompositeSubscription subscriptions5 = new rx.subscriptions.CompositeSubscription();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If building the component throws a NullPointerException, the error is logged, the
        // hosting activity is finished and the rest of setup is skipped.
        try {
            DaggerHomeComponent.builder()
                    .appComponent(getDataService())
                    .build().injectFragment(this);
        } catch (NullPointerException exception) {
            timber.log.Timber.e(exception, "ChatListFragment resolve dependency");
            getActivity().finish(); // finish activity
            return;
        }
        // The toolbar menu is only added when this fragment is not nested inside another fragment.
        setHasOptionsMenu(getParentFragment() == null);
        if (getArguments() != null) {
            showOnlyFavourites = getArguments().getBoolean("show_only_favourites");
            excludedChatIds = getArguments().getStringArrayList("exclude_chat_ids");
        }
        if (excludedChatIds == null) {
            excludedChatIds = new ArrayList<>();
        }
        // Added after the null check so the list exists even without arguments.
        excludedChatIds.add(currentUser.getId());
        adapter = new FeedAdapter();

        // Each event is stored and its row redrawn at once, then events are split by recipient and
        // each group is debounced 2000 ms, so removal fires only after that chat is quiet.
        // Example: events for chat A at 0 s and 1.5 s and for chat B at 1 s clear B at 3 s and A
        // at 3.5 s; A's burst does not delay B.
        subscriptions.add(typingSubject
                .doOnNext(event -> addTypingEvent(event))
                .groupBy(event -> event.getRecipient())
                .flatMap(group -> group.debounce(2000L, TimeUnit.MILLISECONDS))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::removeTypingEvent));
    }

    private void addTypingEvent(TypingEvent event) {
        // Map.put returns the replaced event, so a repeat equal to the stored one causes no
        // redraw.
        TypingEvent previousEvent = typingEvents.put(event.getRecipient(), event);
        if (previousEvent == null || !previousEvent.equals(event)) {
            refreshChat(event.getRecipient());
        }
    }

    /**
     * @param typingEvent Typing event that was issued 2 seconds ago
     */
    void removeTypingEvent(TypingEvent typingEvent) {
        // With the key gone, the refreshed row falls back to showing the sender prefix or no
        // status line.
        typingEvents.remove(typingEvent.getRecipient());
        refreshChat(typingEvent.getRecipient());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatListFragmentBinding.inflate(inflater, container, false);

        binding.feeds.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations are turned off so the frequent notifyItemChanged calls from typing and
        // refreshes redraw rows without a cross-fade.
        binding.feeds.setHasFixedSize(true);
        // Lets each row's long press open the context menu built in FeedViewHolder.
        registerForContextMenu(binding.feeds);

        binding.feeds.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.divider_horizontal));
        binding.feeds.setAdapter(adapter);
        RecyclerView.ItemAnimator animator = binding.feeds.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        // Acts only while this fragment is visible to the user and contextPosition still points at
        // an existing row; otherwise false is returned and the selection is left to other
        // handlers.
        if (getUserVisibleHint() && contextPosition >= 0 && contextPosition < adapter.getItemCount()) {
            Feed feed = adapter.getFeed(contextPosition);
            int id = item.getItemId();
            if (id == R.id.action_add_chat_shortcut) {
                addShortcut(feed);
            } else if (id == R.id.action_add_favourite) {
                toggleFavourite(feed);
            } else if (id == R.id.action_remove_favourite) {
                toggleFavourite(feed);
            } else if (id == R.id.action_mark_read) {
                // The mark-read, delete and profile actions cast the feed to Chat, so they require
                // feed items to be Chat instances.
                markChatRead((Chat) feed);
            } else if (id == R.id.action_delete_chat) {
                confirmDeleteChat(feed);
            } else if (id == R.id.action_view_profile) {
                openChatProfile((Chat) feed);
            }
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    private void addShortcut(Feed feed) {
        // With an image URL the bitmap is fetched through the shared URL cache; without one
        // createShortcut falls back to the app's default icon.
        if (!TextUtils.isEmpty(feed.getImageUrl())) {
            Glide
                    .with(this)
                    .using(ImageBindings.urlCache)
                    .load(feed.getImageUrl())
                    .asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                            // Crops to a square of the shorter side; a 120x80 image gives side 80
                            // and an 80x80 icon.
                            int side = resource.getWidth() < resource.getHeight() ? resource.getWidth() : resource.getHeight();
                            Bitmap bitmap = ImageUtils.cropSquare(resource, side, side);
                            createShortcut(feed, bitmap);
                        }
                    });
        } else {
            createShortcut(feed, null);
        }
    }

    private void createShortcut(Feed feed, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_big);
        }
        Intent shortcutIntent;
        // Person-to-person chats open the personal chat screen by user id; group chats open the
        // group screen with an is_shortcut flag.
        if (feed.isP2P()) {
            shortcutIntent = new Intent(getContext(), PersonalChatActivity.class)
                    .putExtra("extra_user_id", feed.getChatOnId());
        } else {
            shortcutIntent = new Intent(getContext(), GroupDetailActivity.class)
                    .putExtra("group_id", feed.getChatOnId())
                    .putExtra("is_shortcut", true);
        }
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, feed.getTitle());
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        // Asks the launcher not to add a second copy of an existing shortcut; the snackbar is
        // shown whether or not the launcher accepts it.
        intent.putExtra("duplicate", false);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getContext().sendBroadcast(intent);
        showSnackbar("Added to shortcut");
    }

    private void toggleFavourite(final Feed feed) {
        // Sends the negation of the current flag to the user or group provider, depending on the
        // chat type.
        rx.Observable observable = feed.isP2P() ?
                userProvider.updateFavourite(feed.getChatOnId(), !feed.isFavourite())
                : groupProvider.setFavourite(feed.getChatOnId(), !feed.isFavourite());
        subscriptions.add(observable
                .compose(new RetrofitTransformer())
                .subscribe(response -> onFavouriteUpdated(feed, (RestResponse) response),
                        throwable -> showError((Throwable) throwable)));
    }

    void onFavouriteUpdated(Feed feed, RestResponse restResponse) {
        // The row is refreshed locally, then an event is posted so other screens update; while
        // this fragment is registered, those events can also reach its own handlers and refresh or
        // reload the list again.
        refreshChat(feed.getChatOnId());
        if (feed.isP2P()) {
            eventBus.postOnHandler(new UsersProfileUpdateEvent(Arrays.asList(feed.getChatOnId())));
        } else {
            eventBus.postOnHandler(new GroupsUpdatedEvent());
        }
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void markChatRead(final Chat chat) {
        // Loading and marking run on the io scheduler, so markMessagesRead does its work off the
        // main thread.
        messageProvider.observeMessagesForReceiver(chat.getChatOnId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(messages -> markMessagesRead(chat, messages));
    }

    /**
     * Every message is stored locally with status 3, then the ids are acknowledged over the socket
     * in slices of at most 100, each queued under a fresh random id.
     */
    void markMessagesRead(Chat chat, List<Message> messages) {
        String[] msgIds = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            Message msg = messages.get(i);
            msgIds[i] = msg.getId();
            msg.setStatus(3);
            messageProvider.updateMessage(msg);
        }
        // Send the acknowledgements in batches of 100
        for (int i = 0; i < msgIds.length; i += 100) {
            // Example with 250 ids: slices start at 0, 100 and 200 with sizes 100, 100 and
            // min(100, 50) = 50.
            int batchSize = Math.min(100, msgIds.length - i);
            String[] subArray = new String[batchSize];
            System.arraycopy(msgIds, i, subArray, 0, batchSize);
            Message.Ack ack = new Message.Ack(3, subArray);
            socketManager.emitQueued(AppUtils.randomId(), "msg_ack", ack);
        }
        refreshChat(chat.getChatOnId());
    }

    private void confirmDeleteChat(final Feed feed) {
        // Only the positive button deletes; the negative button just closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.alert_delete_chat, feed.getTitle()))
                .setPositiveButton(R.string.action_yes, (dialog, which) -> onDeleteConfirmed(feed, dialog, which))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    void onDeleteConfirmed(Feed feed, DialogInterface dialog, int which) {
        deleteChat((Chat) feed);
    }

    private void deleteChat(final Chat chat) {
        // The server deletion runs first; local data is touched only in onChatDeleted.
        subscriptions.add(chatApi.deleteMessagesByReceiver(chat.getChatOnId())
                .compose(new RetrofitTransformer())
                .subscribe(response -> onChatDeleted(chat, (RestResponse) response),
                        throwable -> showDeleteError((Throwable) throwable)));
    }

    void onChatDeleted(Chat chat, RestResponse restResponse) {
        // Local messages and the chat record are removed only when the server reports success,
        // then a clear event is posted and the whole list is reloaded so the row disappears.
        if (restResponse.isSuccessful()) {
            messageProvider.deleteMessagesForReceiver(chat.getChatOnId());
            chatProvider.deleteChat(chat.getChatOnId());
            eventBus.post(new ChatClearEvent(chat));
            reloadChats();
        }
    }

    private void showDeleteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void openChatProfile(Chat chat) {
        if (chat.isP2P()) {
            // A person-to-person profile opens only if the user is already in the repository
            // cache; otherwise nothing happens.
            BasicUser user = userProvider.getCachedUser(chat.getChatOnId());
            if (user != null) {
                startActivity(new Intent(getActivity(), UserProfileActivity.class)
                        .putExtra("extra_basic_user", Parcels.wrap(user)));
            }
        } else {
            startActivity(new Intent(getActivity(), GroupOverviewActivity.class)
                    .putExtra("group_id", chat.getChatOnId()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // Typing state from before the stop is dropped, so no row shows stale typing text after
        // the reload.
        typingEvents.clear();
        reloadChats();
        // Collapsing the search view also ends the adapter's filter mode through the expand
        // listener.
        collapseSearch();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering stops bus delivery while the fragment is not visible; the typing pipeline
        // lives in the other subscription set and is not cleared here.
        eventBus.unregister(this);
        subscriptions5.clear();
    }

    private void refreshChat(String chatId) {
        // Excluded chats, including the user's own id, are never re-added by a single-row refresh.
        if (excludedChatIds != null && excludedChatIds.contains(chatId)) {
            return;
        }
        Chat chat = chatProvider.findChat(chatId);
        // FeedLoader decides whether the chat passes the favourites setting; a null observable
        // means no load is started and the row is left as it is.
        rx.Observable observable = chatFilter.loadFeed(chat, showOnlyFavourites);
        if (observable != null) {
            subscriptions5.add(observable
                    .compose(new RetrofitTransformer())
                    .subscribe(feed -> updateChatItem(chatId, (Feed) feed),
                            throwable -> ((Throwable) throwable).printStackTrace()));
        }
    }

    /**
     * A null feed means the chat no longer qualifies for the list, so its row is removed;
     * otherwise it is inserted, updated or moved.
     */
    void updateChatItem(String chatId, Feed feed) {
        if (feed != null) {
            adapter.updateFeed(feed);
        } else {
            adapter.removeFeedsById(chatId);
        }
    }

    @com.squareup.otto.Subscribe
    public void onMessageEvent(NewMessageEvent event) {
        // The row to refresh is keyed by the other party of the message relative to the current
        // user.
        refreshChat(event.message.getOtherParty(currentUser.getId()));
    }

    @com.squareup.otto.Subscribe
    public void onGroupsUpdatedEvent(GroupsUpdatedEvent event) {
        reloadChats();
    }

    @com.squareup.otto.Subscribe
    public void onUsersUpdatedEvent(UsersProfileUpdateEvent event) {
        // Each updated user id refreshes that user's person-to-person row.
        for (String id : event.userIds) {
            refreshChat(id);
        }
    }

    @com.squareup.otto.Subscribe
    public void onTypingEvent(TypingEvent event) {
        // Debouncing and removal happen in the pipeline built in onCreate.
        typingSubject.onNext(event);
    }

    @com.squareup.otto.Subscribe
    public void onAutoDestructMessagesEvent(AutoDestructMessageEvent event) {
        refreshChat(event.chat.getChatOnId());
    }

    private void reloadChats() {
        // All stored chats pass through exclusion, then FeedLoader builds the feeds with the
        // favourites setting; the adapter receives them, while an error keeps the current rows.
        subscriptions5.add(chatProvider.getAllChats()
                .map(chats -> excludeChats((List) chats))
                .map(chats -> filterChats((List) chats))
                .compose(new RetrofitTransformer())
                .subscribe(feeds -> showChats((List<Feed>) feeds),
                        throwable -> showLoadError((Throwable) throwable)));
    }

    /**
     * Removes excluded chats from the given list in place and returns the same list, so items must
     * be Chat instances.
     */
    List excludeChats(List items) {
        if (excludedChatIds != null && !excludedChatIds.isEmpty()) {
            Iterator<Chat> iterator = items.iterator();
            while (iterator.hasNext()) {
                Chat chat = iterator.next();
                if (excludedChatIds.contains(chat.getChatOnId())) {
                    iterator.remove();
                }
            }
        }
        return items;
    }

    private List filterChats(List items) {
        return chatFilter.buildFeeds(items, showOnlyFavourites);
    }

    void showChats(List<Feed> feeds) {
        // In filter mode the adapter only stores the new list; the visible matches are not
        // recomputed until the next query change.
        adapter.setFeeds(feeds);
        binding.feeds.setEmptyView(binding.emptyText);
    }

    void showLoadError(Throwable throwable) {
        // The current rows are kept; only the trace is printed and the empty view is attached.
        throwable.printStackTrace();
        binding.feeds.setEmptyView(binding.emptyText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chat_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // mutate() makes the white tint apply only to this icon's drawable and not to other users
        // of the same drawable.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.getIcon().mutate().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getSearchQuery());
        // The menu can be prepared several times; the previous query subscription is removed and
        // unsubscribed so only one listener feeds onQueryChanged.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
        }
        searchSubscription = com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChangeEvents(searchView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(queryTextEvent -> onQueryChanged(queryTextEvent),
                        throwable -> throwable.printStackTrace());
        subscriptions.add(searchSubscription);
        // Opening the search view enters filter mode and closing it restores the full list.
        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(searchMenuItem, new android.support.v4.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                onSearchVisibilityChanged(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                onSearchVisibilityChanged(false);
                return true;
            }
        });
        MenuItem favourites = menu.findItem(R.id.action_show_favorites);
        // Exactly one of the two mode items is visible, the one that switches away from the
        // current mode.
        favourites.setVisible(!showOnlyFavourites);
        MenuItem chats = menu.findItem(R.id.action_show_all);
        chats.setVisible(showOnlyFavourites);
    }

    void onQueryChanged(com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent searchViewQueryTextEvent) {
        // Whitespace at either end of the query is ignored.
        onSearchSubmitted(searchViewQueryTextEvent.queryText().toString().trim(),
                searchViewQueryTextEvent.isSubmitted(),
                searchView);
    }

    @Override
    public void onSearchViewReady(SearchView searchView) {

    }

    @Override
    public void onSearchVisibilityChanged(boolean visible) {
        adapter.setFilterMode(visible);
    }

    @Override
    public void onSearchSubmitted(String query, boolean submitted, SearchView searchView) {
        // The query is lowercased to match the lowercased titles in filterFeeds; an empty query
        // matches every feed because every string contains "".
        adapter.filterFeeds(query.toLowerCase());
        if (submitted) {
            // A submitted query drops focus from the search field; plain text changes keep it.
            searchView.clearFocus();
        }
    }

    @Override
    public String getSearchQuery() {
        // Returns null when the fragment is not attached, since getString needs a context.
        return isAdded() ? getString(R.string.search_chat_hint) : null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_show_favorites) {
            // Search is collapsed before the reload so the adapter has left filter mode and
            // setFeeds replaces the visible rows.
            collapseSearch();
            showOnlyFavourites = true;
            reloadChats();
            // Invalidating the menu reruns onPrepareOptionsMenu, which swaps which mode item is
            // visible.
            getActivity().invalidateOptionsMenu();
        } else if (id == R.id.action_show_all) {
            collapseSearch();
            showOnlyFavourites = false;
            reloadChats();
            getActivity().invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    private void collapseSearch() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    /**
     * Keeps two lists: when not filtering visibleFeeds is the live sorted list and allFeeds is
     * unused; in filter mode allFeeds holds every feed and visibleFeeds only the title matches
     * shown.
     */
    private class FeedAdapter extends RecyclerView.Adapter {
        private List<Feed> allFeeds, visibleFeeds;
        private boolean filtering;

        FeedAdapter() {
            allFeeds = new ArrayList<>();
            visibleFeeds = new ArrayList<>();
            // Stable ids let RecyclerView follow a chat's row across moves and changes.
            setHasStableIds(true);
        }

        public void setFeeds(List<Feed> feeds) {
            if (filtering) {
                // The new list is stored by reference, so later updateFeed and removeFeedsById
                // calls change the list object passed in.
                allFeeds = feeds;
            } else {
                visibleFeeds = feeds;
                notifyDataSetChanged();
            }
        }

        /**
         * Relies on Feed.equals to find the same chat and on Feed ordering to keep visibleFeeds
         * sorted; in filter mode allFeeds is updated and re-sorted without notifying, so shown
         * rows change only on the next filter or when filtering ends.
         */
        public void updateFeed(Feed feed) {
            if (filtering) {
                allFeeds.remove(feed);
                allFeeds.add(feed);
                Collections.sort(allFeeds);
            } else {
                int oldPos = visibleFeeds.indexOf(feed);
                // The search runs while the old copy is still in the list. Example: [A,B,C,D] with
                // A now sorting between C and D gives insertion point 3.
                int newPos = Collections.binarySearch((List) visibleFeeds, feed);
                if (newPos < 0) { // binarySearch returns -(low) - 1 if not found
                    newPos = -newPos - 1;
                }
                if (oldPos == -1) {
                    visibleFeeds.add(newPos, feed);
                    notifyItemInserted(newPos);
                } else if (oldPos == newPos) {
                    visibleFeeds.set(newPos, feed);
                    notifyItemChanged(newPos);
                } else {
                    if (oldPos < newPos) {
                        // Removing the old entry shifts later items left, so in that example A is
                        // inserted at 2, giving [B,C,A,D]; moving earlier needs no shift, as C
                        // moving first goes from 2 to 0.
                        newPos = newPos - 1;
                    }
                    visibleFeeds.remove(oldPos);
                    visibleFeeds.add(newPos, feed);
                    notifyItemMoved(oldPos, newPos);
                    // The move keeps the row's animation; the change notice rebinds its new
                    // content.
                    notifyItemChanged(newPos);
                }
            }
        }

        public Feed getFeed(int position) {
            // Throws for positions outside the visible list, so callers check the range or an
            // adapter position.
            return visibleFeeds.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ListItemChatBinding itemBinding = ListItemChatBinding.inflate(getActivity().getLayoutInflater(),
                    parent, false);
            return new FeedViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder uncastedHolder, int position) {
            FeedViewHolder holder = (FeedViewHolder) uncastedHolder;
            Feed feed = visibleFeeds.get(position);
            holder.binding.setFeed(feed);
            // A feed marked invalidated is reloaded; the result comes back through updateFeed and
            // rebinds this row.
            if (feed.isInvalidated()) {
                refreshChat(feed.getChatOnId());
            }
            if (typingEvents.containsKey(feed.getChatOnId())) {
                TypingEvent event = typingEvents.get(feed.getChatOnId());
                holder.binding.statusText.setVisibility(View.VISIBLE);
                // Person-to-person rows show a generic typing text; group rows name the typing
                // user from the event.
                String txt = feed.isP2P() ?
                        getString(R.string.personal_user_typing) :
                        getString(R.string.group_user_typing, event.userName);
                holder.binding.statusText.setText(txt);
                holder.binding.setHighlighted(true);
            } else {
                Message msg = feed.getLastMessage();
                BasicUser user;
                // For group chats whose last message is not type 9, was not sent by the current
                // user and has a cached sender, the status line shows the sender's first name
                // followed by a colon.
                if (!feed.isP2P() && msg != null
                        && msg.getMessageType() != 9
                        && !msg.isSentBy(currentUser.getId())
                        && (user = userProvider.getCachedUser(msg.getSender())) != null) {
                    holder.binding.statusText.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setText(user.getFirstName() + ":");
                } else {
                    holder.binding.statusText.setVisibility(View.GONE);
                }
                holder.binding.setHighlighted(false);
            }
            // Applies the data-binding changes now so the row's content is current before it is
            // drawn.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return visibleFeeds.size();
        }

        @Override
        public long getItemId(int position) {
            // Derived from the chat id, so each chat keeps the same id across updates.
            return visibleFeeds.get(position).getChatOnId().hashCode();
        }

        public void setFilterMode(boolean filtering) {
            // Entering copies the visible rows into allFeeds by content; leaving restores them
            // into visibleFeeds and redraws. Repeating the current mode does nothing.
            if (this.filtering != filtering) {
                if (filtering) {
                    allFeeds.clear();
                    allFeeds.addAll(visibleFeeds);
                } else {
                    visibleFeeds.clear();
                    visibleFeeds.addAll(allFeeds);
                    notifyDataSetChanged();
                }
                this.filtering = filtering;
            }
        }

        public void filterFeeds(String search) {
            // Ignored outside filter mode; each call rebuilds the visible list from allFeeds in
            // sorted order.
            if (filtering) {
                visibleFeeds.clear();
                for (Feed feed : allFeeds) {
                    if (feed.getTitle().toLowerCase().contains(search)) {
                        visibleFeeds.add(feed);
                    }
                }
                notifyDataSetChanged();
            }
        }

        public void removeFeedsById(String feedId) {
            // Removes matching rows from the shown list with a removal notice, and in filter mode
            // also from allFeeds so the chat does not reappear when filtering ends.
            for (int i = 0; i < visibleFeeds.size(); i++) {
                if (visibleFeeds.get(i).getChatOnId().equals(feedId)) {
                    visibleFeeds.remove(i);
                    notifyItemRemoved(i);
                }
            }
            if (filtering) {
                for (int i = 0; i < allFeeds.size(); i++) {
                    if (allFeeds.get(i).getChatOnId().equals(feedId)) {
                        allFeeds.remove(i);
                    }
                }
            }
        }
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {

        ListItemChatBinding binding;

        public FeedViewHolder(ListItemChatBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            // The label is set once per holder to the current user's id and reused for every feed
            // bound to it.
            binding.setLabel(currentUser.getId());
            binding.getRoot().setOnClickListener(this::onItemClick);
            binding.getRoot().setOnCreateContextMenuListener(this::onCreateContextMenu);
            binding.getRoot().setOnLongClickListener(this::onItemLongClick);
        }

        final void onItemClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the row's adapter position is not known, for example while a
            // removal is pending, so the click is ignored.
            if (position != RecyclerView.NO_POSITION) {
                openChat(adapter.getFeed(position));
            }
        }

        final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            getActivity().getMenuInflater().inflate(R.menu.menu_feed_context, menu);
            Feed feed = adapter.getFeed(getAdapterPosition());
            // The add and remove favourite items are complementary, and mark-read shows only for
            // feeds with unread messages.
            menu.findItem(R.id.action_add_favourite).setVisible(!feed.isFavourite());
            menu.findItem(R.id.action_remove_favourite).setVisible(feed.isFavourite());
            menu.findItem(R.id.action_mark_read).setVisible(feed.getUnreadCount() != 0);
            boolean canViewProfile = false;
            // Groups and topics show the profile item only when the group is known locally and
            // allows the current user to view its info; other chats always show it.
            if (feed.isGroupOrTopic()) {
                BasicGroup group = groupProvider.getGroupById(feed.getChatOnId());
                if (group != null) {
                    canViewProfile = group.canViewGroupInfo(currentUser.getId());
                }
            } else {
                canViewProfile = true;
            }
            menu.findItem(R.id.action_view_profile).setVisible(canViewProfile);
        }

        final boolean onItemLongClick(View view) {
            contextPosition = getAdapterPosition();
            // Returning false leaves the long click unconsumed, so the registered context menu
            // still opens after the position is recorded.
            return false;
        }
    }

    private void openChat(Feed feed) {
        // Routes like the shortcut intents but without the is_shortcut flag.
        if (feed.isP2P()) {
            startActivity(new Intent(getActivity(), PersonalChatActivity.class)
                    .putExtra("extra_user_id", feed.getChatOnId()));
        } else {
            startActivity(new Intent(getActivity(), GroupDetailActivity.class)
                    .putExtra("group_id", feed.getChatOnId()));
        }
    }
}
