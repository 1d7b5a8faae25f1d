/*
 * Shows the resources of one category in a single ResourcesFragment placed in the container view.
 * createIntent packs the group id and the Parceler-wrapped category; onCreate unpacks them and
 * finishes when either is missing. The toolbar search view is wired as on the tabbed resources
 * screen but always targets that one fragment: debounced query events go to its onSearchSubmitted,
 * and expand or collapse calls its onSearchVisibilityChanged.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.databinding.ActivityResourcesByCategoryBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class ResourcesByCategoryActivity extends BaseActivity {

    public static Intent createIntent(Context context, String chatOnId, ResourceCategory category) {
        Intent intent = new Intent(context, ResourcesByCategoryActivity.class);
        intent.putExtra("extra_chat_on_id", chatOnId);
        intent.putExtra("extra_category", org.parceler.Parcels.wrap(category));
        return intent;
    }

    private String chatOnId;

    ActivityResourcesByCategoryBinding binding;

    private ResourcesFragment fragment;

    private SearchView searchView;

    private rx.Subscription searchSubscription;

    private ResourceCategory category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the extras are checked, so binding exists even when the
        // activity finishes straight away.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_resources_by_category);
        if(!readIntentExtras()) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.titleText.setText(category.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        applyStatusBarPadding(binding.toolbar);

        // On first creation a new fragment is added; after recreation the FragmentManager has
        // already restored it, so it is looked up in the container and no duplicate is added.
        if(savedInstanceState == null) {
            fragment = ResourcesFragment.newInstanceForCategory(chatOnId, category);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (ResourcesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    private boolean readIntentExtras() {
        chatOnId = getIntent().getStringExtra("extra_chat_on_id");
        category = org.parceler.Parcels.unwrap(
                getIntent().getParcelableExtra("extra_category"));
        // An empty or missing id, or a category that cannot be unwrapped, makes onCreate finish
        // the activity.
        return !TextUtils.isEmpty(chatOnId) && category != null;
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Records the screen with the group id and reports true when the id is known, otherwise
        // false.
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

        Drawable drawable = menuItem.getIcon().mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getSearchHint());

        // Each menu preparation replaces the earlier query subscription so only one stream feeds
        // onSearchTextChanged.
        if (searchSubscription != null) {
            subscriptions.remove(searchSubscription);
        }
        // Events pass after 200 ms without typing and are handled on the main thread.
        searchSubscription = com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChangeEvents(searchView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ResourcesByCategoryTextAction.create(this));
        subscriptions.add(searchSubscription);

        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(menuItem, new android.support.v4.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setFragmentSearchActive(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setFragmentSearchActive(false);
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    void onSearchTextChanged(com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent event) {
        // isSubmitted separates a pressed search from live typing.
        String query = event.queryText().toString().trim();
        applySearchQuery(query, event.isSubmitted());
    }

    private String getSearchHint() {
        return fragment != null && fragment.isAdded() ? fragment.getSearchQuery() : null;
    }

    private void applySearchQuery(String query, boolean apply) {
        // Queries are dropped while the fragment is missing or not attached.
        if (fragment != null) {
            if (fragment.isAdded()) {
                fragment.onSearchSubmitted(query, apply, searchView);
            }
        }
    }

    private void setFragmentSearchActive(boolean focus) {
        if (fragment != null && fragment.isAdded()) {
            fragment.onSearchVisibilityChanged(focus);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
