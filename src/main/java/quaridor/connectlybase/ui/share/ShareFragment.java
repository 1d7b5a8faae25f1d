/*
 * Hosts the share picker: a collapsing toolbar over tabs of chats, groups, contacts and optionally
 * one more page, while holding the list of selected chats. Child pages report taps through
 * ShareChatListener. This fragment then updates selectedChats, echoes the change to every page it
 * has instantiated, and refreshes the menu so the save action shows only while something is
 * selected. Saving passes the list to a host activity implementing ShareHostCallbacks, and on
 * Lollipop and later, scrolling the app bar tints the status bar.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.databinding.FragmentSelectChatBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.AppUtils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseToolbarFragment
		implements ShareChatListener, AppBarLayout.OnOffsetChangedListener
{
	/**
	 * The one place the selection is kept. Each page receives it when the page is created, later
	 * changes reach pages only through ShareChatListener calls, and entries are matched by
	 * getChatOnId.
	 */
	private List<Chat> selectedChats = new ArrayList<>();
	private FragmentSelectChatBinding binding;
	private SharePagerAdapter pagerAdapter;
	private boolean showPersonalResources;
	private boolean allowP2p;

	/**
	 * Defaults allowP2p to true.
	 */
	public static final ShareFragment newInstance(String title, boolean showPersonalResources)
	{
		return newInstance(title, showPersonalResources, true);
	}

	public static final ShareFragment newInstance(String title, boolean showPersonalResources, 
			boolean allowP2p)
	{
		ShareFragment fragment = new ShareFragment();
		Bundle args = new Bundle();
		args.putString("extra_title", title);
		args.putBoolean("extra_show_personal_resources", showPersonalResources);
		args.putBoolean("extra_allow_p2p", allowP2p);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments must have been set, as newInstance does; a null getArguments() would fail
		// here.
		showPersonalResources = getArguments()
				.getBoolean("extra_show_personal_resources", false);
		allowP2p = getArguments().getBoolean("extra_allow_p2p", true);
		// Created after both flags are read because the adapter sizes its fragment array from
		// getCount() in its constructor. Created earlier, it would see both flags still false and
		// get only 2 slots.
		pagerAdapter = new SharePagerAdapter(getChildFragmentManager());
		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, so the save
		// action would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState)
	{
		binding = FragmentSelectChatBinding.inflate(inflater, container, false);
		binding.title.setText(getArguments().getString("extra_title"));

		if (getActivity() instanceof BaseToolbarFragment.ToolbarHost)
		{
			((BaseToolbarFragment.ToolbarHost) getActivity()).setToolbar(binding.toolbar);
		}

		// Before Lollipop the app bar gets a fixed image background. From Lollipop on, the bar is
		// padded down by the status bar height, and its offsets recolor the status bar.
		if (!AppUtils.isLollipopOrLater())
		{
			binding.appBarLayout.setBackground(ContextCompat
					.getDrawable(getContext(), R.drawable.bg_toolbar_image));
		} else {

			binding.appBarLayout.setPadding(
					binding.appBarLayout.getPaddingLeft(),
					binding.appBarLayout.getPaddingTop() +
							AppUtils.getStatusBarHeight(getContext()),
					binding.appBarLayout.getPaddingRight(),
					binding.appBarLayout.getPaddingBottom());

			binding.appBarLayout.addOnOffsetChangedListener(this);
		}
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		return binding.getRoot();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		MenuItem action_save = menu.findItem(R.id.action_save);
		// Hidden while nothing is selected; the invalidateOptionsMenu call after each add or
		// remove reruns this check.
		action_save.setVisible(!selectedChats.isEmpty());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		if (item.getItemId() == R.id.action_save)
		{
			notifySelectedChats();
			handled = true;
		}
		return handled;
	}

	private void notifySelectedChats()
	{
		if (getActivity() instanceof ShareHostCallbacks)
		{
			((ShareHostCallbacks) getActivity()).onChatsSelected(selectedChats);
		}
	}

	@Override
	public void onChatAdded(Chat chat, String name)
	{
		// Duplicates are detected by getChatOnId, so adding a chat that is already chosen leaves
		// the list unchanged but still notifies every page.
		boolean alreadyAdded = false;
		for (Chat c : selectedChats)
		{
			if (c.getChatOnId().equals(chat.getChatOnId()))
			{
				alreadyAdded = true;
				break;
			}
		}
		if (!alreadyAdded)
		{
			selectedChats.add(chat);
		}
		// Pages that were never instantiated have null slots and are skipped; they read
		// selectedChats when they are created instead.
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			Fragment fragment = pagerAdapter.getFragmentAt(i);
			if (fragment != null && (fragment instanceof ShareChatListener))
			{
				((ShareChatListener) fragment).onChatAdded(chat, name);
			}
		}
		// Needs an attached activity; invalidating makes onPrepareOptionsMenu evaluate the save
		// item again.
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onChatRemoved(Chat chat)
	{
		// Removes only the first entry with the same on-id. A chat not in the list is ignored
		// here, but the pages are still told to drop it.
		for (int i = 0; i < selectedChats.size(); i++)
		{
			if (selectedChats.get(i).getChatOnId().equals(chat.getChatOnId()))
			{
				selectedChats.remove(i);
				break;
			}
		}
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			Fragment fragment = pagerAdapter.getFragmentAt(i);
			if (fragment != null && (fragment instanceof ShareChatListener))
			{
				((ShareChatListener) fragment).onChatRemoved(chat);
			}
		}
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Only asks the host to reapply window insets; the selection itself is not touched.
	 */
	@Override
	public void onChatsChanged()
	{
		if (getActivity() instanceof ShareHostCallbacks)
		{
			((ShareHostCallbacks) getActivity()).applyWindowInsets();
		}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getActivity().getWindow();
			// A fully expanded bar leaves the status bar transparent (color 0).
			if (verticalOffset == 0)
			{
				window.setStatusBarColor(0);
			}
			else
			{
				// Alpha grows with how far the bar has collapsed. An offset of -100 with a scroll
				// range of 200 gives 100*255/200 = 127 by integer division, and full collapse
				// gives 255.
				int ratio = Math.abs(verticalOffset) * 255 / appBarLayout.getTotalScrollRange();
				String colorCode = AppUtils.toHexColor(ContextCompat.getColor(
						getContext(), R.color.bg_dark_theme), ratio);

				window.setStatusBarColor(Color.parseColor(colorCode));
			}
		}
	}

	class SharePagerAdapter extends android.support.v4.app.FragmentPagerAdapter
	{
		/**
		 * Latest fragment at each position, filled by getItem and instantiateItem so that the
		 * parent can forward selection changes. Its length is fixed at construction from
		 * getCount().
		 */
		private Fragment[] fragments;

		public SharePagerAdapter(FragmentManager fm)
		{
			super(fm);
			fragments = new Fragment[getCount()];
		}

		@Override
		public Fragment getItem(int position)
		{
			BaseToolbarFragment fragment = null;
			switch (position)
			{
				case 0:
					// Positions map to fixed pages; when there are fewer pages, the higher
					// positions are never requested.
					fragment = ShareFeedsFragment.newInstance(selectedChats, allowP2p);
					break;
				case 1:
					fragment = ShareGroupsFragment.newInstance(selectedChats);
					break;
				case 2:
					fragment = ShareContactsFragment.newInstance(selectedChats);
					break;
				case 3:
					fragment = new ShareConfirmFragment();
					break;
				default:
					throw new IllegalArgumentException();
			}
			fragments[position] = fragment;
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The FragmentManager can return an existing or restored fragment without calling
			// getItem, so the slot is refreshed here as well. Otherwise forwarding would miss
			// pages recreated after a configuration change.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments[position] = fragment;
			return fragment;
		}

		public Fragment getFragmentAt(int position)
		{
			// An out-of-range position returns null instead of throwing.
			return position >= 0 && position < fragments.length ? fragments[position] : null;
		}

		@Override
		public int getCount()
		{
			// Four pages with personal resources and three without, one fewer when allowP2p is
			// false. Both true gives 4 and both false gives 2, dropping the highest positions
			// first.
			int count = showPersonalResources ? 4 : 3;
			count = !allowP2p ? count - 1 : count;
			return count;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			CharSequence title;
			switch (position)
			{
				case 0:
					title = getString(R.string.title_chats);
					break;
				case 1:
					title = getString(R.string.title_groups);
					break;
				case 2:
					title = getString(R.string.title_contacts);
					break;
				case 3:
					title = getString(R.string.title_favourites);
					break;
				default:
					// Positions past 3 fall back to the base title, which is null for a
					// PagerAdapter.
					title = super.getPageTitle(position);
					break;
			}
			return title;
		}
	}

}
