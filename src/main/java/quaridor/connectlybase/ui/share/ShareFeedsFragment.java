/*
 * Lists the user's chats as selectable feed rows for sharing and mirrors a selection owned by a
 * ShareChatListener. onCreate seeds the adapter's selected ids from the chats passed to
 * newInstance. On each onStart, the chat stream flows through filterChats, mapToFeeds and setFeeds
 * into the adapter. A row tap only reports an add or remove to the parent fragment or activity.
 * The adapter's selection changes only through this fragment's own onChatAdded and onChatRemoved.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ListItemChatBinding;
import quaridor.connectlybase.databinding.RecyclerViewLayoutBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.home.Feed;
import quaridor.connectlybase.ui.home.FeedLoader;
import quaridor.connectlybase.ui.view.DividerItemDecoration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShareFeedsFragment extends BaseToolbarFragment implements ShareChatListener {

    @Inject
    ChatProvider chatProvider;
    @Inject
    GroupProvider groupProvider;
    @Inject
    MessageProvider feedProvider;
    @Inject
    UserRepository userProvider;
    @Inject
    User currentUser;

    /**
     * Not injected: setUp builds it from the injected providers, so it is null until setUp has
     * run.
     */
    FeedLoader feedLoader;

    /**
     * Stays false when the fragment has no arguments bundle. A bundle without the flag is read as
     * true in onCreate.
     */
    private boolean allowP2p;
    private FeedsAdapter adapter;
    private RecyclerViewLayoutBinding binding;

    /**
     * The chat list is wrapped with Parceler so it can live in the arguments bundle. onCreate
     * reads both values back under the same keys.
     */
    public static ShareFeedsFragment newInstance(List<Chat> selectedChats, boolean allowP2p) {
        ShareFeedsFragment fragment = new ShareFeedsFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_selected_chats", Parcels.wrap(selectedChats));
        args.putBoolean("args_allow_p2p", allowP2p);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Injection has to come first, because the FeedLoader built next takes the injected
        // providers and the current user.
        DaggerShareComponent.builder().appComponent(getDataService()).build().inject(this);

        feedLoader = new FeedLoader(feedProvider, groupProvider, userProvider, currentUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FeedsAdapter();
        if (getArguments() != null) {
            // Only chat ids are kept from the passed chats. A null unwrapped list leaves the
            // selection empty.
            List<Chat> chats = (List<Chat>) Parcels.unwrap(getArguments().getParcelable("args_selected_chats"));
            if (chats != null) {
                for (Chat chat : chats) {
                    adapter.selectedIds.add(chat.getChatOnId());
                }
            }
            allowP2p = getArguments().getBoolean("args_allow_p2p", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerViewLayoutBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setEmptyView(binding.emptyText);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_horizontal));
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled; the list reloads on every onStart instead.
        binding.swipeRefreshLayout.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadChats();
    }

    private void loadChats() {
        // The subscription is kept in the inherited subscriptions collection. On error the stack
        // trace is only printed and the adapter keeps its previous rows.
        subscriptions.add(chatProvider
                .getAllChats()
                .map(FilterChatsFunc.create(this))
                .map(MapFeedsFunc.create(this))
                .compose(new RetrofitTransformer<>())
                .subscribe(SetFeedsAction.create(this), ChatListErrorAction.getInstance())
        );
    }

    /**
     * Mutates and returns the same list. After a removal, i is stepped back so the element that
     * shifted into slot i is checked too. Example: for [blocked p2p, group, ok p2p], removing
     * index 0 sets i to -1, the loop raises it to 0, and the group is examined next. Chats that
     * are neither one-to-one nor group-or-topic are always kept.
     */
    final List<Chat> filterChats(List<Chat> chats) {
        for (int i = 0; i < chats.size(); i++) {

            Chat chat = chats.get(i);
            if (chat.isP2P() && (!allowP2p || userProvider.isBlocked(chat.getChatOnId()))) {
                // drop one-to-one chats when they are not allowed or the user is blocked
                chats.remove(chat);
                i--;
            } else if (chat.isGroupOrTopic()) {
                //remove groups which can not group chat
                BasicGroup group = groupProvider.getGroupById(chat.getChatOnId());
                // A group missing from groupProvider is dropped, just like one where the current
                // user cannot group chat.
                if (group == null || !group.canGroupChat(currentUser.getId())) {
                    chats.remove(chat);
                    i--;
                }
            }
        }
        return chats;
    }

    List<Feed> mapToFeeds(List<Chat> chats) {
        return feedLoader.buildFeeds(chats, false);
    }

    void setFeeds(List<Feed> feeds) {
        adapter.setFeeds(feeds);
    }

    private void onFeedClicked(Feed feed) {
        // Selection is read before notifying. Tapping a selected row asks for removal; tapping an
        // unselected one asks to add the chat, with the feed title as its name.
        boolean selected = adapter.selectedIds.contains(feed.getChatOnId());

        ShareChatListener listener = null;
        // The parent fragment is preferred over the activity, and the listener is resolved again
        // on every tap.
        if (getParentFragment() instanceof ShareChatListener) {
            listener = (ShareChatListener) getParentFragment();
        } else if (getActivity() instanceof ShareChatListener) {
            listener = (ShareChatListener) getActivity();
        } else {
            timber.log.Timber.w("Select chat listener is not found");
        }
        if (listener != null) {
            if (selected) {
                listener.onChatRemoved(feed);
            } else {
                listener.onChatAdded(feed, feed.getTitle());
            }
        }
    }

    @Override
    public void onChatAdded(Chat chat, String name) {
        // selectId ignores ids that are already selected or that no loaded feed carries.
        adapter.selectId(chat.getChatOnId());
    }

    @Override
    public void onChatRemoved(Chat chat) {
        adapter.deselectId(chat.getChatOnId());
    }

    @Override
    public void onChatsChanged() {
        //nothing
    }

    private class FeedsAdapter extends RecyclerView.Adapter<FeedViewHolder> {
        /**
         * setFeeds assigns the emitted list directly instead of copying it.
         */
        private List<Feed> feeds = new ArrayList<>();
        /**
         * Holds chat ids rather than positions, so the selection survives a reload that reorders
         * or filters the rows.
         */
        private List<String> selectedIds = new ArrayList<>();

        FeedsAdapter() {
            // Stable ids come from getItemId, which uses the hash of each feed's chat id.
            setHasStableIds(true);
        }

        public void setFeeds(List<Feed> feeds) {
            this.feeds = feeds;
            notifyDataSetChanged();
        }

        public Feed getFeed(int position) {
            return feeds.get(position);
        }

        /**
         * An id is added only if some loaded feed has it. Example: with feeds [a, b], selectId(c)
         * changes nothing, while selectId(b) adds b and redraws once.
         */
        public void selectId(String id) {
            if (!selectedIds.contains(id)) {
                for (Feed feed : feeds) {
                    if (feed.getChatOnId().equals(id)) {
                        selectedIds.add(id);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Removing an id that is not selected still triggers a full redraw.
         */
        public void deselectId(String id) {
            selectedIds.remove(id);
            notifyDataSetChanged();
        }

        @Override
        public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedViewHolder(ListItemChatBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(FeedViewHolder holder, int position) {
            Feed feed = feeds.get(position);
            holder.binding.setFeed(feed);
            holder.binding.setFlagged(selectedIds.contains(feed.getChatOnId()));
            holder.binding.executePendingBindings();

            // For a chat that is not one-to-one, whose last message is not type 9 and was sent by
            // someone else, the row shows the sender's first name followed by a colon. Otherwise,
            // or if the sender is not in the user cache, the status text is hidden.
            Message lastMessage = feed.getLastMessage();
            if (!feed.isP2P() && lastMessage != null && lastMessage.getMessageType() != 9 && !lastMessage.isSentBy(currentUser.getId())) {
                BasicUser user = userProvider.getCachedUser(lastMessage.getSender());
                if (user != null) {
                    holder.binding.statusText.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setText(user.getFirstName() + ":");
                    // Returning here skips the hide below. Every other path reaches it, which
                    // clears text left over on a recycled row.
                    return;
                }
            }
            holder.binding.statusText.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }

        @Override
        public long getItemId(int position) {
            return feeds.get(position).getChatOnId().hashCode();
        }
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {

        public FeedViewHolder(ListItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(FeedClickListener.create(this));
        }

        ListItemChatBinding binding;

        final void onItemClicked(View view) {
            // The position is NO_POSITION while the item is being removed or not yet laid out, and
            // such taps are ignored.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onFeedClicked(adapter.getFeed(pos));
            }
        }
    }
}
