/*
 * Shows the user's contacts in a list where tapping a contact toggles that person's direct chat in
 * the share selection. Contacts reload each time the fragment starts, through an RxJava stream
 * whose separate callback classes reach back in through the static onContactsLoaded and
 * onContactsSubscribe entry points. A tap does not change the selection locally. selectUser
 * reports to a parent fragment or activity implementing ShareChatListener, and the adapter's check
 * marks change only when that listener calls onChatAdded or onChatRemoved back.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.RecyclerViewLayoutBinding;
import quaridor.connectlybase.databinding.UserItemBinding;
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
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import timber.log.Timber;

public class ShareContactsFragment extends BaseToolbarFragment implements ShareChatListener
{
	@Inject UserRepository userStore;
	@Inject ChatProvider chatStore;
	private RecyclerViewLayoutBinding binding;
	private UserListAdapter adapter;

	/**
	 * Passes in the current selection so that contacts whose chats are already chosen start
	 * checked.
	 */
	public static ShareContactsFragment newInstance(List<Chat> selectedChats)
	{
		ShareContactsFragment fragment = new ShareContactsFragment();
		Bundle args = new Bundle();
		args.putParcelable("args_selected_chats", Parcels.wrap(selectedChats));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setUp()
	{
		super.setUp();
		// userStore and chatStore stay null until this injection runs.
		DaggerShareComponent.builder()
				.appComponent(getDataService())
				.build()
				.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adapter = new UserListAdapter();
		// Only chats of type 1, the same type selectUser requests from chatStore, count as
		// contacts. Their getChatOnId is compared with user ids, so a chat whose on-id equals a
		// contact's id shows that contact checked.
		if (getArguments() != null)
		{
			List<Chat> chats = Parcels
					.unwrap(getArguments().getParcelable("args_selected_chats"));
			if (chats != null)
			{
				for(Chat chat : chats)
				{
					if(chat.getChatType() == 1)
					{
						adapter.selectedIds.add(chat.getChatOnId());
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState)
	{
		binding = RecyclerViewLayoutBinding.inflate(inflater, container, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setHasFixedSize(true);
		// The empty text shows when fetchContacts finds no unblocked cached contacts.
		binding.recyclerView.setEmptyView(binding.emptyText);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
				R.drawable.divider_horizontal);

		binding.recyclerView.addItemDecoration(itemDecoration);
		binding.recyclerView.setAdapter(adapter);
		// Pull-to-refresh is off; the list reloads only from onStart.
		binding.swipeRefreshLayout.setEnabled(false);
		return binding.getRoot();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Reloads on every start, so the list reflects contacts that were blocked or cached while
		// the screen was away.
		loadContacts();
	}

	private void loadContacts()
	{
		// Results go to ContactsUpdateAction, which reaches showContacts; errors go to
		// SelectChatsErrorAction instead of being thrown.
		contactsObservable()
				.compose(new RetrofitTransformer())
				.subscribe(
						ContactsUpdateAction.create(this),
						SelectChatsErrorAction.getInstance()
				);
	}

	private void showContacts(List<BasicUser> users)
	{
		adapter.setUsers(users);
	}

	private Observable<List<BasicUser>> contactsObservable()
	{
		return Observable.create(ShareLoadResultAction.create(this));
	}

	/**
	 * Builds the list from contact ids, skipping blocked ids and ids with no cached user, so a
	 * contact not yet cached is left out rather than shown blank. It sorts by BasicUser's natural
	 * order, emits exactly one list (possibly empty) and completes.
	 */
	void fetchContacts(Subscriber subscriber)
	{
		List<BasicUser> users = new ArrayList<>();
		for (String id : userStore.getContactUserIds())
		{
			if (!userStore.isBlocked(id))
			{
				BasicUser cachedUser = userStore.getCachedUser(id);
				if (cachedUser != null)
				{
					users.add(cachedUser);
				}
			}
		}
		Collections.sort(users);
		subscriber.onNext(users);
		subscriber.onCompleted();
	}

	private void selectUser(BasicUser cachedUser)
	{
		// Waits on the calling thread for the first chat that chatStore emits for this user with
		// type 1.
		Chat chat = chatStore.getChat(
				cachedUser.getId(), 1).toBlocking().first();

		// The current state comes from the adapter: tapping a checked contact removes the chat,
		// and tapping an unchecked one adds it.
		boolean selected = adapter.selectedIds.contains(cachedUser.getId());
		ShareChatListener chatListener = null;
		// The parent fragment takes priority over the activity. If neither implements the
		// listener, only a warning is logged and the tap has no effect.
		if (getParentFragment() instanceof ShareChatListener)
		{
			chatListener = (ShareChatListener) getParentFragment();
		}
		else if (getActivity() instanceof ShareChatListener)
		{
			chatListener = (ShareChatListener) getActivity();
		}
		else
		{
			Timber.w("Select chat listener is not found");
		}
		if (chatListener != null)
		{
			if (selected)
			{
				chatListener.onChatRemoved(chat);
			}
			else
			{
				chatListener.onChatAdded(chat,cachedUser.getFirstName());
			}
		}
	}

	/**
	 * Called back by the owner of the selection; it marks the contact only if that user is in the
	 * current list.
	 */
	@Override
	public void onChatAdded(Chat chat,String name)
	{
		adapter.select(chat.getChatOnId());
	}

	@Override
	public void onChatRemoved(Chat chat)
	{
		adapter.deselect(chat.getChatOnId());
	}

	/**
	 * Nothing to refresh here, because the check marks follow onChatAdded and onChatRemoved alone.
	 */
	@Override
	public void onChatsChanged()
	{

	}

	// Entry points for the separate callback classes of the contacts stream
	static void onContactsLoaded(ShareContactsFragment fragment, List users)
	{
		fragment.showContacts(users);
	}

	static void onContactsSubscribe(ShareContactsFragment fragment, Subscriber subscriber)
	{
		fragment.fetchContacts(subscriber);
	}

	private class UserListAdapter extends RecyclerView.Adapter<UserViewHolder>
	{
		private final List<BasicUser> users = new ArrayList<>();
		/**
		 * Ids of checked users. The list starts from the initial selection, select keeps it free
		 * of duplicates, and bound rows read it to show the check icon.
		 */
		private List<String> selectedIds = new ArrayList<>();

		UserListAdapter()
		{
			// Stable ids come from getItemId, which uses each user's hashCode.
			setHasStableIds(true);
		}

		void setUsers(List<BasicUser> users)
		{
			this.users.clear();
			this.users.addAll(users);
			notifyDataSetChanged();
		}

		BasicUser getUser(int position)
		{
			return users.get(position);
		}

		public void select(String onId)
		{
			// Ignores ids that are already selected or match no loaded user, so selecting an id
			// before setUsers has run adds nothing.
			if(!selectedIds.contains(onId))
			{
				for(BasicUser user : users)
				{
					if(user.getId().equals(onId))
					{
						selectedIds.add(onId);
						notifyDataSetChanged();
						break;
					}
				}
			}
		}

		public void deselect(String onId)
		{
			// Removes one occurrence; an id that was never selected only triggers a redraw.
			selectedIds.remove(onId);
			notifyDataSetChanged();
		}

		@Override
		public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return new UserViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent
					.getContext()), parent, false));
		}

		@Override
		public void onBindViewHolder(UserViewHolder holder, int position)
		{
			BasicUser item = users.get(position);
			holder.binding.setUser(item);
			holder.binding.setShowIcon(selectedIds.contains(item.getId()));
			holder.binding.executePendingBindings();
		}

		@Override
		public long getItemId(int position)
		{
			return users.get(position).hashCode();
		}

		@Override
		public int getItemCount()
		{
			return users.size();
		}
	}

	class UserViewHolder extends RecyclerView.ViewHolder
	{
		public UserItemBinding binding;

		public UserViewHolder(UserItemBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
			this.binding.getRoot().setOnClickListener(ShareItemClickListener.create(this));
		}

		final void onItemClick(View v)
		{
			// NO_POSITION occurs when the row was removed or the adapter changed before layout
			// caught up, and the click is dropped then.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION)
			{
				return;
			}
			selectUser(adapter.getUser(position));
		}
	}

}
