/*
 * Shows three tabs of group lists for one parent group, read from the intent's group id, under a
 * collapsing app bar with a search action and an add button. The pager adapter records each
 * fragment it instantiates by position, so the activity can reach the visible page. Search hints,
 * query events and expand or collapse state go only to fragments that implement SearchListener and
 * are added. On Lollipop and later the status bar starts transparent and darkens as the app bar
 * scrolls away; earlier versions get a fixed toolbar background instead. The add button opens
 * group creation for this parent.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.SubgroupsBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.group.addgroup.AddGroupNameActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own app bar offset listener, but onCreate registers it only on Lollipop and later,
 * so onOffsetChanged never runs on older versions.
 */
public class SubgroupActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    private SubgroupsBinding binding;
    private String groupId;
    private SubgroupPagerAdapter pagerAdapter;
    /**
     * Null until the options menu is first prepared; collapseSearch checks for that before
     * touching it.
     */
    private SearchView searchView;
    private MenuItem searchItem;

    @Override
    protected void beforeCreate() {
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subgroups);
        setSupportActionBar(binding.toolbar);
        // An empty action bar title keeps the toolbar's own title blank; the visible heading is
        // set on titleText instead.
        setTitle("");

        binding.titleText.setText(R.string.title_group_topics);

        // Before Lollipop the status bar colour cannot be set, so the app bar gets a static image
        // background and no offset tracking.
        if (!AppUtils.isLollipopOrLater()) {
            binding.appBarLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
        } else {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            binding.appBarLayout.addOnOffsetChangedListener(this);
        }
        pagerAdapter = new SubgroupPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.addGroupButton.setOnClickListener(this::onAddClick);
        // Throws IllegalArgumentException when the extra is missing, which ends creation; getItem
        // passes groupId to every tab's fragment.
        readGroupId(getIntent());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void onAddClick(View view) {
        startAddGroup();
    }

    private void readGroupId(Intent intent) {
        groupId = intent.getStringExtra("extra_group_id");
        if (groupId == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.appBarLayout};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Records the screen together with the group id and reports true; with no group id it
        // records nothing and returns false.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    private void startAddGroup() {
        // Request code 11 marks the add-group result.
        startActivityForResult(AddGroupNameActivity.createIntentForParent(this, groupId), 11);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        searchItem = menu.findItem(R.id.action_search);
        // The action also stays visible when no fragment is recorded yet for the current page,
        // because getCurrentFragment then returns null.
        searchItem.setVisible(getCurrentFragment() == null || getCurrentFragment() instanceof SearchListener);

        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other users of the same drawable.
        searchItem.getIcon().mutate().setColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getSearchHint());

        // Text changes are debounced by 200 ms, so only the last change in a quick burst reaches
        // handleQueryChange, on the main thread; the subscription is held in subscriptions.
        subscriptions.add(
                RxSearchView.queryTextChangeEvents(searchView)
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleQueryChange)
        );

        // While the search field has focus the add button is hidden; losing focus shows it again.
        searchView.setOnQueryTextFocusChangeListener(this::setFabVisible);
        attachSearchView(searchView);
        // Expanding or collapsing the search action switches search mode on or off across all tabs
        // at once.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setFragmentsSearchActive(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setFragmentsSearchActive(false);
                return true;
            }
        });
        return true;
    }

    void handleQueryChange(SearchViewQueryTextEvent event) {
        // Surrounding spaces are dropped, so "  chess " reaches the fragment as "chess".
        String query = event.queryText().toString().trim();
        submitQuery(query, event.isSubmitted());
    }

    void setFabVisible(View view, boolean visible) {
        // INVISIBLE rather than GONE keeps the button's layout space, so surrounding views do not
        // shift.
        binding.addGroupButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void attachSearchView(SearchView searchView) {
        Fragment fragment = getCurrentFragment();
        // The isAdded check skips a recorded fragment that is not attached to the activity.
        if (fragment instanceof SearchListener && fragment.isAdded()) {
            ((SearchListener) fragment).onSearchViewReady(searchView);
        }
    }

    private String getSearchHint() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof SearchListener && fragment.isAdded()) {
            return ((SearchListener) fragment).getSearchQuery();
        }
        return null;
    }

    private void submitQuery(String query, boolean submitForm) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof SearchListener && fragment.isAdded()) {
            ((SearchListener) fragment).onSearchSubmitted(query, submitForm, searchView);
            // Clearing focus after a submit also fires the focus listener, which shows the add
            // button again.
            if (submitForm) {
                searchView.clearFocus();
            }
        }
    }

    private void setFragmentsSearchActive(boolean enabled) {
        int currentItem = binding.viewPager.getCurrentItem();
        // Only the visible page gets true. For example, with page 1 current and search expanded,
        // page 0 gets false, page 1 true and page 2 false; pages with no recorded fragment are
        // skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof SearchListener && fragment.isAdded()) {
                ((SearchListener) fragment).onSearchVisibilityChanged(enabled && currentItem == i);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Collapses any search left expanded, each time the activity becomes visible again.
        collapseSearch();
    }

    private void collapseSearch() {
        // isIconified is false while the search field is expanded.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            MenuItemCompat.collapseActionView(searchItem);
        }
    }

    private Fragment getCurrentFragment() {
        // Returns null when the fragment for the current page has not been instantiated yet.
        return pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            if (offset == 0) {
                w.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // status bar fades in as the app bar collapses
                int alpha = Math.abs(offset) * 255 / appBarLayout.getTotalScrollRange();
                // Combines the dark theme colour with the computed alpha into a colour string,
                // which parseColor turns back into an int.
                w.setStatusBarColor(Color.parseColor(
                        AppUtils.toHexColor(ContextCompat.getColor(this, R.color.bg_dark_theme), alpha)));
            }
        }
    }

    private class SubgroupPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Holds only the fragments between instantiateItem and destroyItem, keyed by page
         * position.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();

        public SubgroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment the manager already holds or a new one from getItem,
            // so restored fragments are recorded as well.
            Object item = super.instantiateItem(container, position);
            fragments.put(position, (Fragment) item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        public Fragment getFragmentAt(int position) {
            return fragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            BaseToolbarFragment fragment;
            // Position 0 is the explore tab (a search fragment given 2 and the group id), 1 lists
            // joined groups and 2 lists created groups; any other position throws.
            switch (position) {
                case 0:
                    fragment = GroupSearchFragment.newInstance(2, groupId);
                    break;
                case 1:
                    fragment = GroupTopicsFragment.newJoinedInstance(groupId);
                    break;
                case 2:
                    fragment = GroupTopicsFragment.newCreatedInstance(groupId);
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle, or the pager would reach a
            // position that throws.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = getString(R.string.title_explore_groups);
                    break;
                case 1:
                    title = getString(R.string.title_joined_groups);
                    break;
                case 2:
                    title = getString(R.string.title_created_groups);
                    break;
                default:
                    throw new IllegalStateException("Not implemented");
            }
            return title;
        }
    }
}
