/*
 * Lists the groups the current user can chat in as selectable rows for sharing, kept in step with
 * a ShareChatListener that owns the selection. onCreate marks the passed chats of type 2 or 3 as
 * selected. Each onStart loads root groups with their children, drops those failing canGroupChat,
 * and hands the rest to the adapter. A tap looks up the group's chat, then reports an add or
 * remove to the parent fragment or activity. The adapter's selection changes only through
 * onChatAdded and onChatRemoved.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupShareItemBinding;
import quaridor.connectlybase.databinding.RecyclerViewLayoutBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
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

public class ShareGroupsFragment extends BaseToolbarFragment implements ShareChatListener {

    @Inject
    GroupProvider groupProvider;
    @Inject
    ChatProvider chatProvider;
    @Inject
    User currentUser;

    private GroupsAdapter adapter;
    private RecyclerViewLayoutBinding binding;

    /**
     * Only the chat list is stored, wrapped with Parceler under the key onCreate reads back.
     */
    public static ShareGroupsFragment newInstance(List<Chat> selectedChats) {
        ShareGroupsFragment fragment = new ShareGroupsFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_selected_chats", Parcels.wrap(selectedChats));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The injected providers are used later by loadGroups, filterGroups, onGroupClicked and
        // the adapter's binding.
        DaggerShareComponent.builder().appComponent(getDataService()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GroupsAdapter();
        if (getArguments() != null) {
            List<Chat> chats = (List<Chat>) Parcels.unwrap(getArguments().getParcelable("args_selected_chats"));
            if (chats != null) {
                for (Chat chat : chats) {
                    // Only chats of type 2 or 3 become selected ids. These are the two types
                    // onGroupClicked requests, so other chat kinds never show a check here.
                    if (chat.getChatType() == 3 || chat.getChatType() == 2)
                        adapter.selectedIds.add(chat.getChatOnId());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerViewLayoutBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_horizontal));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setEmptyView(binding.emptyText);
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled; groups reload on every onStart.
        binding.swipeRefreshLayout.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadGroups();
    }

    private void loadGroups() {
        // The subscription is kept in the inherited subscriptions collection. On error only the
        // stack trace is printed and the previous rows stay.
        subscriptions.add(groupProvider
                .getRootGroupsWithChildren()
                .map(FilterGroupsFunc.create(this))
                .compose(new RetrofitTransformer<>())
                .subscribe(SetGroupsAction.create(this), GroupListErrorAction.getInstance())
        );
    }

    /**
     * Mutates and returns the same list, stepping i back after each removal so the element that
     * moved into slot i is still checked. Example: for [x, y] with x failing, x is removed, i goes
     * to -1 then 0, and y is examined.
     */
    final List<BasicGroup> filterGroups(List<BasicGroup> groups) {
        for (int i = 0; i < groups.size(); i++) {
            BasicGroup group = groups.get(i);
            if (!group.canGroupChat(currentUser.getId())) {
                groups.remove(group);
                i--;
            }
        }
        return groups;
    }

    void setGroups(List<BasicGroup> groups) {
        adapter.setGroups(groups);
    }

    private void onGroupClicked(BasicGroup group) {
        // Root groups map to chat type 3 and child groups to type 2, the same values onCreate
        // accepts. toBlocking().first() waits for the first emitted chat before continuing.
        Chat chat = chatProvider.getChat(group.getId(), group.isRoot() ? 3 : 2).toBlocking().first();
        // This assumes a group chat's getChatOnId equals the group id. selectId and deselectId
        // receive chat ids but compare them with group ids.
        boolean selected = adapter.selectedIds.contains(group.getId());

        ShareChatListener listener = null;
        if (getParentFragment() instanceof ShareChatListener) {
            listener = (ShareChatListener) getParentFragment();
        } else if (getActivity() instanceof ShareChatListener) {
            listener = (ShareChatListener) getActivity();
        } else {
            timber.log.Timber.w("Select chat listener is not found");
        }
        if (listener != null) {
            if (selected) {
                listener.onChatRemoved(chat);
            } else {
                // The group's name is passed as the display name for the added chat.
                listener.onChatAdded(chat, group.getName());
            }
        }
    }

    @Override
    public void onChatAdded(Chat chat, String name) {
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


    class GroupsAdapter extends RecyclerView.Adapter<GroupViewHolder> {

        /**
         * Holds the ids of selected groups; rows whose group id appears here show the check icon.
         */
        private List<String> selectedIds = new ArrayList<>();

        private final LayoutInflater inflater;
        /**
         * setGroups copies into this final list, so later changes to the list the pipeline emitted
         * don't reach the adapter.
         */
        private final List<BasicGroup> groups = new ArrayList<>();


        GroupsAdapter() {
            // The inflater comes from the activity when the adapter is built, which onCreate does.
            inflater = LayoutInflater.from(getActivity());
            setHasStableIds(true);
        }


        void setGroups(List<BasicGroup> groups) {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }

        BasicGroup getGroup(int position) {
            return groups.get(position);
        }

        public void selectId(String id) {
            // An id is added only when some loaded group has it, and a duplicate is ignored.
            // Either way, no redraw happens.
            if (!selectedIds.contains(id)) {
                for (BasicGroup group : groups) {
                    if (group.getId().equals(id)) {
                        selectedIds.add(id);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        public void deselectId(String id) {
            // Removing an id that is not selected still redraws every row.
            selectedIds.remove(id);
            notifyDataSetChanged();
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(GroupShareItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, int position) {
            BasicGroup group = groups.get(position);
            holder.binding.setGroup(group);
            // The description is reset first so a recycled row doesn't keep the previous group's
            // parent name. It is set only when groupProvider returns the parent.
            holder.binding.setDescription(null);
            if (group.hasParent()) {
                BasicGroup parent = groupProvider.getGroupById(group.getParentId());
                if (parent != null) {
                    holder.binding.setDescription(parent.getName());
                }
            }
            holder.binding.setIconVisible(selectedIds.contains(group.getId()));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        @Override
        public long getItemId(int position) {
            // Stable id is the hash of the group id, matching setHasStableIds in the constructor.
            return groups.get(position).getId().hashCode();
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        GroupShareItemBinding binding;

        public GroupViewHolder(GroupShareItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(GroupClickListener.create(this));
        }

        final void onItemClicked(View view) {
            // Taps on a row being removed or not yet laid out report NO_POSITION and are ignored.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onGroupClicked(adapter.getGroup(pos));
            }
        }
    }
}
