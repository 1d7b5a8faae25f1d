/*
 * Hosts a group's resources screen as tabs: a feed, a category list and, for users allowed to
 * manage resources, a page for managing categories. The group id from the intent is resolved
 * through the group provider, and the activity finishes when no group is found. A floating add
 * button shows only on the manage page and opens that page's category dialog. One toolbar search
 * view serves all pages: debounced query events and expand or collapse changes go to whichever
 * page fragment implements SearchListener, and the subscription is rebuilt each time the menu is
 * prepared.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.ActivityResourcesBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.view.ScrollAwareFabBehaviour2;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ResourcesActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @Inject
    GroupProvider groupProvider;

    @Inject
    User currentUser;

    ActivityResourcesBinding binding;

    private ResourcesPagerAdapter pagerAdapter;

    String chatOnId;

    private BasicGroup group;

    private SearchView searchView;

    /**
     * Held so the previous query subscription can be dropped each time the menu is rebuilt.
     */
    private rx.Subscription searchSubscription;


    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        DaggerResourceComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing group id throws here, before any layout is set.
        readIntentExtras(intent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resources);

        group = groupProvider.getGroupById(chatOnId);
        // Unknown group: the screen closes before the toolbar, pager or listeners are set up.
        if (group == null) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.titleText.setText(R.string.title_resources);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Before Lollipop the app bar gets a static background; from Lollipop on the status bar
        // starts transparent and darkens as the bar scrolls, through onOffsetChanged.
        if (!AppUtils.isLollipopOrLater()) {
            binding.appBarLayout.setBackground(
                    android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
        } else {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            binding.appBarLayout.addOnOffsetChangedListener(this);
        }

        pagerAdapter = new ResourcesPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // getBehavior returns null when the layout sets none, so both uses below check for it.
        ScrollAwareFabBehaviour2 behaviour = (ScrollAwareFabBehaviour2) ((CoordinatorLayout.LayoutParams) binding.addCategory
                .getLayoutParams()).getBehavior();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the manage page, present only when getCount returns 3; only there is
                // the add button shown and its scroll behaviour enabled.
                binding.addCategory.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                if (behaviour != null) {
                    behaviour.setEnabled(position == 2);
                }
                // Switching pages drops search focus on every page and rebuilds the menu so the
                // search item and hint match the new page.
                notifyFragmentsSearchFocus(false);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.addCategory.setOnClickListener(ResourcesActivityClickListener.create(this));
        // ViewPager does not report the initial page to onPageSelected, so the button state is set
        // here once.
        if (binding.viewPager.getCurrentItem() != 2) {
            binding.addCategory.setVisibility(View.GONE);
            if (behaviour != null) {
                behaviour.setEnabled(false);
            }
        }
    }

    void onAddCategoryClicked(View v) {
        // The cast holds because getItem places ManageResourceCategoriesFragment at index 2; the
        // dialog opens only while that fragment is resumed, and null asks for a new category.
        if (binding.viewPager.getCurrentItem() == 2) {
            ManageResourceCategoriesFragment fragment = (ManageResourceCategoriesFragment) pagerAdapter
                    .getFragmentAt(binding.viewPager.getCurrentItem());
            if (fragment != null && fragment.isResumed()) {
                fragment.showCategoryEditDialog(null);
            }
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.appBarLayout};
    }

    private void readIntentExtras(Intent intent) {
        chatOnId = intent.getStringExtra("extra_chat_on_id");
        if (chatOnId == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Records the screen with the group id and reports true when the id is known; otherwise
        // nothing is recorded and false is returned.
        if(chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search item hides on pages whose fragment is not a SearchListener; before the page
        // fragment exists it stays visible.
        menuItem.setVisible(getCurrentFragment() == null || getCurrentFragment() instanceof SearchListener);

        // mutate gives this icon its own drawable state so the white tint does not change other
        // users of the same drawable.
        Drawable drawable = menuItem.getIcon().mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getSearchHint());

        // This runs again after each invalidateOptionsMenu, so the previous subscription is
        // removed first and only one stream feeds the search handler.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
        }
        // debounce waits 200 ms of quiet and passes the latest event, so typing abc quickly yields
        // one event for abc; it emits on a background scheduler, hence the switch back to the main
        // thread.
        searchSubscription = com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChangeEvents(searchView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ResourcesActivitySearchAction.create(this));
        subscriptions.add(searchSubscription);

        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(menuItem, new android.support.v4.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                notifyFragmentsSearchFocus(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                notifyFragmentsSearchFocus(false);
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    void onSearchTextChanged(com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent event) {
        // isSubmitted tells the fragment whether the user pressed search or just typed.
        String query = event.queryText().toString().trim();
        applySearchQuery(query, event.isSubmitted());
    }

    private String getSearchHint() {
        Fragment fragment = getCurrentFragment();
        // Hint comes from the current page's own query, or is null when that page is not a
        // SearchListener or not attached.
        return fragment instanceof SearchListener && fragment.isAdded() ?
                ((SearchListener) fragment).getSearchQuery() : null;
    }

    private void applySearchQuery(String query, boolean apply) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof SearchListener) {
            if (fragment.isAdded()) {
                ((SearchListener) fragment).onSearchSubmitted(query, apply, searchView);
            }
        }
    }

    private void notifyFragmentsSearchFocus(boolean focus) {
        int position = binding.viewPager.getCurrentItem();
        // Only the current page can receive true: expanding search on page 1 sends true to page 1
        // and false to the other attached pages.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof SearchListener && fragment.isAdded()) {
                ((SearchListener) fragment).onSearchVisibilityChanged(focus && position == i);
            }
        }
    }

    private Fragment getCurrentFragment() {
        return pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private class ResourcesPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Cached fragment per page index; instantiateItem also fills it for fragments the
         * FragmentManager restores without calling getItem.
         */
        private Fragment[] fragments = new Fragment[3];

        public ResourcesPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseToolbarFragment fragment;
            switch (position) {
                case 0:
                    fragment = ResourcesFragment.newInstance(chatOnId);
                    break;
                case 1:
                    fragment = ResourceListFragment.newInstance(chatOnId);
                    break;
                case 2:
                    fragment = ManageResourceCategoriesFragment.newInstance(chatOnId);
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = getString(R.string.title_resources_feed);
                    break;
                case 1:
                    title = getString(R.string.title_resources_categories);
                    break;
                case 2:
                    title = getString(R.string.title_resources_manage);
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            return title;
        }

        public Fragment getFragmentAt(int position) {
            // Null for an index outside 0 to 2 or for a page not yet instantiated.
            return position >= 0 && position < fragments.length ? fragments[position] : null;
        }

        @Override
        public int getCount() {
            // Two pages leave out the manage tab for users who may not manage resources in this
            // group.
            return group.canManageResources(currentUser.getId()) ? 3 : 2;
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            // A fully expanded bar keeps the status bar transparent.
            if (verticalOffset == 0) {
                w.setStatusBarColor(Color.TRANSPARENT);
            } else {
                int maxOffset = appBarLayout.getTotalScrollRange();
                // Alpha scales with scroll distance using integer division: offset -100 of a 200
                // range gives 100*255/200 = 127, and full collapse gives 255.
                int alpha = (Math.abs(verticalOffset) * 255) / maxOffset;
                w.setStatusBarColor(Color.parseColor(
                        AppUtils.toHexColor(
                                android.support.v4.content.ContextCompat.getColor(this, R.color.bg_dark_theme),
                                alpha)));
            }
        }
    }
}
