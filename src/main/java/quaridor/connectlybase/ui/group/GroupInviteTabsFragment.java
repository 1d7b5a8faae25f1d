/*
 * Builds a two-tab invites screen. onCreate injects dependencies and creates the pager adapter.
 * onCreateView binds the layout, lends the toolbar to a ToolbarHost activity, links the ViewPager
 * to the TabLayout and gives each tab a custom view whose count badge is stored in tabCountViews
 * by tab position. setInviteCount and setJoinRequestCount show or hide those badges by index, so
 * they depend on onCreateView having run. While resumed, the fragment listens on the event bus,
 * routes group invite events to the matching child fragment and passes every activity result to
 * all children.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.databinding.FragmentAllInvitesBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.AppUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupInviteTabsFragment extends BaseToolbarFragment implements AppBarLayout.OnOffsetChangedListener
{
    private FragmentAllInvitesBinding binding;
    /**
     * Created once in onCreate, so the same adapter is attached to each new ViewPager when the
     * view is recreated.
     */
    private TabsPagerAdapter pagerAdapter;
    /**
     * Filled by the injection in onCreate; it is registered in onResume and unregistered in
     * onPause.
     */
    @Inject HandlerBus eventBus;

    /**
     * Badge TextViews in tab order: index 0 is the invites tab and index 1 is the join-requests
     * tab. It is null until onCreateView runs, so a count setter called earlier throws
     * NullPointerException.
     */
    private List<TextView> tabCountViews;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onResume, because onResume registers eventBus.
        GroupComponent2.builder().dataComponent(getDataService()).build().inject(this);

        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllInvitesBinding.inflate(inflater, container, false);

        // Only a ToolbarHost activity gets the toolbar; with any other host it stays unattached.
        if (getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).setToolbar(binding.toolbar);
        }

        binding.titleText.setText(R.string.title_invites);

        // Pre-Lollipop branch: a fixed image background and no offset listener, so the status bar
        // colour is never driven by scrolling.
        if (!AppUtils.isLollipopOrLater())
        {
            binding.appBarLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_toolbar_image));
        } else
        {
            // Adds the status bar height to the top padding so the app bar content starts below
            // the status bar, which onOffsetChanged keeps transparent while the bar is expanded.
            binding.appBarLayout.setPadding(binding.appBarLayout.getPaddingLeft(),
                    binding.appBarLayout.getPaddingTop() + AppUtils.getStatusBarHeight(getContext()),
                    binding.appBarLayout.getPaddingRight(), binding.appBarLayout.getPaddingBottom()
            );

            binding.appBarLayout.addOnOffsetChangedListener(this);
        }

        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs getCount
        // times, which is twice.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // A fresh list on each view creation, so badges from a destroyed view are not kept and
        // indices restart at 0.
        tabCountViews = new ArrayList<>();

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++)
        {
            // createTabView appends to tabCountViews, and counting up from 0 keeps list index
            // equal to tab position.
            binding.tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        return binding.getRoot();
    }

    private View createTabView(int position)
    {
        // Inflated without a parent; TabLayout attaches the view when it is set as the tab's
        // custom view.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);

        TextView tabText = (TextView) layout.findViewById(R.id.tabText);

        tabText.setText(pagerAdapter.getPageTitle(position));


        TextView tabCount = (TextView) layout.findViewById(R.id.tabCount);
        // Hidden until a count setter receives a value greater than zero.
        tabCount.setVisibility(View.GONE);

        tabCountViews.add(tabCount);

        return layout;
    }

    public void setJoinRequestCount(int c)
    {
        // Index 1 is the join-requests badge; for example, 3 shows "3", while 0 or a negative
        // count hides it.
        TextView tabCount = tabCountViews.get(1);
        if (c > 0)
        {
            tabCount.setVisibility(View.VISIBLE);
            tabCount.setText(String.valueOf(c));
        } else
        {
            tabCount.setVisibility(View.GONE);
        }
    }

    public void setInviteCount(int c)
    {
        // Index 0 is the invites badge, with the same show-or-hide rule as setJoinRequestCount.
        TextView tabCount = tabCountViews.get(0);
        if (c > 0)
        {
            tabCount.setVisibility(View.VISIBLE);
            tabCount.setText(String.valueOf(c));
        } else
        {
            tabCount.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings({"UnusedDeclaration", "unused"})
    @com.squareup.otto.Subscribe
    public void onGroupInviteEvent(GroupInviteEvent groupInviteEvent) {
        // Only events with inviteResponse 0 are forwarded. Type 201 goes to InvitesFragment and
        // type 202 to GroupPendingInviteFragment; events of any other type reach no child.
        if (groupInviteEvent.inviteResponse == 0) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // getFragments can return null when no child fragment has been added yet.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof InvitesFragment && groupInviteEvent.groupInvite.getType() == 201) {
                        ((InvitesFragment) fragment).onGroupInviteEvent(groupInviteEvent);
                    }else if (fragment instanceof GroupPendingInviteFragment && groupInviteEvent.groupInvite.getType() == 202) {
                        ((GroupPendingInviteFragment) fragment).onGroupInviteEvent(groupInviteEvent);
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are not delivered here.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Calls onShareDone on a ToolbarHost activity when the view is torn down, matching the
        // setToolbar call in onCreateView.
        if (getActivity() instanceof ToolbarHost)
        {
            ((ToolbarHost) getActivity()).onShareDone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment receives each result, whatever its request code.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // Checked again because Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getActivity().getWindow();

            // An offset of 0 means the app bar is fully expanded.
            if (verticalOffset == 0)
                window.setStatusBarColor(Color.TRANSPARENT);
            else
            {
                final int scrollRange = appBarLayout.getTotalScrollRange();
                // Alpha grows linearly as the bar collapses, using integer division; for example,
                // offset -100 with a scroll range of 200 gives 100*255/200 = 127.
                int newAlpha = (Math.abs(verticalOffset)*0xFF)/scrollRange;
                int color = ContextCompat.getColor(getContext(), R.color.bg_dark_theme);
                // The theme colour is combined with the computed alpha as a hex string and then
                // parsed back into a colour int.
                window.setStatusBarColor(Color.parseColor(AppUtils.toHexColor(color, newAlpha)));
            }
        }
    }

    /**
     * Position 0 is the invites page and position 1 the join-requests page, matching the badge
     * indices in tabCountViews.
     */
    private class TabsPagerAdapter extends FragmentPagerAdapter
    {
        public TabsPagerAdapter(FragmentManager fm)
        {
            super(fm);

        }

        @Override
        public Fragment getItem(int position)
        {
            BaseToolbarFragment fragment;
            switch (position)
            {
                case 0:
                    fragment = new InvitesFragment();
                    break;
                case 1:
                    fragment = new GroupPendingInviteFragment();
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            // Has to match the cases in getItem and getPageTitle; raising it without adding cases
            // makes both of them throw.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            String title;
            switch (position)
            {
                case 0:

                    title = getString(R.string.title_invites);
                    break;
                case 1:
                    title = getString(R.string.title_join_requests);
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            return title;
        }
    }
}
