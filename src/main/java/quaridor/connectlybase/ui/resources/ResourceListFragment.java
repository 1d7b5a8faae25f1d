/*
 * Shows the resource categories of one group, given by the id passed to newInstance, as a grid or
 * a list that the user toggles from the options menu. onCreate starts a load through the API, and
 * a successful result replaces the shared categories list that both adapters read. updateLayout
 * then attaches a fresh adapter. The swipe-refresh spinner reflects whether a load subscription is
 * pending and is updated by a posted runnable. Bus events about resources or categories of the
 * same group start a new load, and list rows fill their last-sharer label from a cached user or
 * from an asynchronous fetch.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.data.api.model.event.ResourceEvent;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.FragmentResourceCategoryListBinding;
import quaridor.connectlybase.databinding.GridItemResourceCategoryBinding;
import quaridor.connectlybase.databinding.ListItemResourceCategoryBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ResourceListFragment extends BaseToolbarFragment {
    /**
     * Bundle key under which newInstance stores the group id and readArguments reads it back.
     */
    private static final String ARG_CHAT_ON_ID = "args_chat_on_id";
    // Layout modes toggled from the options menu
    private static final int VIEW_MODE_GRID = 11;
    private static final int VIEW_MODE_LIST = 12;

    @Inject
    ConnectlyApi api;
    @Inject
    User currentUser;
    @Inject
    UserRepository chatProvider;
    @Inject
    HandlerBus eventBus;
    /**
     * Null until onCreateView runs, so onResourcesLoaded and scheduleRefresh, which can run before
     * it, check it first.
     */
    FragmentResourceCategoryListBinding binding;
    /**
     * Group whose categories are listed; it is also passed to the API, compared with bus events
     * and handed to the category screen.
     */
    private String chatOnId;
    /**
     * Built in onCreate; updateLayout adds it in list mode and removes it in grid mode.
     */
    private DividerItemDecoration divider;
    /**
     * Starts in grid mode; onOptionsItemSelected flips it and onPrepareOptionsMenu reads it.
     */
    private int viewMode = VIEW_MODE_GRID;
    /**
     * Backing data for whichever adapter is attached; each successful load clears and refills this
     * same list, so adapters and holders keep reading the current contents.
     */
    private List<ResourceCategory> categories = new ArrayList<>();
    /**
     * Set by the first successful response; until then no empty view is attached, so the empty
     * text does not show while the first load is still running.
     */
    private boolean hasLoaded = false;

    /**
     * The group id goes into the arguments bundle, so it is there again when the platform
     * recreates the fragment from its arguments.
     */
    public static ResourceListFragment newInstance(String chatOnId) {
        ResourceListFragment fragment = new ResourceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHAT_ON_ID, chatOnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        // Fills the four @Inject fields through a Dagger component built on the data service.
        DaggerResourceComponent.builder().dataComponent(getDataService()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The group id must be read before loadResources, which sends it to the API.
        readArguments(getArguments());
        loadResources();

        // Registered here and unregistered in onDestroy, so bus events reach the fragment even
        // while its view is destroyed.
        eventBus.register(this);

        divider = new DividerItemDecoration(getActivity(), R.drawable.divider_horizontal);
    }

    private void readArguments(Bundle args) {
        chatOnId = args.getString(ARG_CHAT_ON_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResourceCategoryListBinding.inflate(inflater, container, false);
        // Pull-to-refresh gestures are off; the layout only shows progress, as set by
        // updateRefreshing.
        binding.swipeRefreshLayout.setEnabled(false);

        // Attaches a layout manager and an adapter over the current categories, which may already
        // hold data loaded before the view existed.
        updateLayout();

        // If data arrived before the view, the empty view is attached here, because
        // onResourcesLoaded skipped it while binding was null.
        if (hasLoaded) {
            binding.categoriesList.setEmptyView(binding.emptyText);
        }

        // A load started in onCreate scheduled no refresh while binding was null, so the spinner
        // is brought up to date once the view exists.
        scheduleRefresh();

        return binding.getRoot();
    }

    @Override
    protected boolean isScreenTracked() {
        // The screen is reported with the group id attached, and true is returned, only when a
        // group id is set; otherwise nothing is sent here and the result is false.
        if (chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            return true;
        }

        return false;
    }

    private void loadResources() {
        // A newer load replaces one still running, so subscriptions holds at most the one load.
        subscriptions.clear();
        // A new transformer for each request, kept so that the error handler can check the error
        // against this request's network error message.
        RetrofitTransformer request = new RetrofitTransformer<>();
        // On success onResourcesLoaded receives the response and errors go to onLoadError;
        // doOnTerminate calls reload when the stream either completes or fails, and RxJava runs it
        // before the terminal event reaches the subscriber.
        subscriptions.add(api.getResourceCategoriesByGroup(chatOnId)
                .compose(request)
                .doOnTerminate(ResourceListReloadAction.create(this))
                .subscribe(ResourceListResponseAction.create(this),
                        ResourceListErrorAction.create(this, request)));

        // Turns the spinner on once the new subscription is held.
        scheduleRefresh();
    }

    final void reload() {
        // Runs when a load ends: emptying subscriptions makes hasSubscriptions false, so the
        // posted refresh turns the spinner off.
        subscriptions.clear();
        scheduleRefresh();
    }

    void onResourcesLoaded(RestResponse<List<ResourceCategory>> response) {
        // An unsuccessful response leaves the previous list and layout unchanged.
        if (response.isSuccessful()) {
            categories.clear();
            // Null data counts as an empty result: the list stays cleared and the empty text
            // shows.
            if (response.getData() != null) {
                categories.addAll(response.getData());
            }

            hasLoaded = true;

            // With no view yet, onCreateView later attaches the empty view and an adapter over
            // this data.
            if (binding != null) {
                binding.categoriesList.setEmptyView(binding.emptyText);
                updateLayout();
            }
        }
    }

    final void onLoadError(RetrofitTransformer request, Throwable throwable) {
        throwable.printStackTrace();
        // Only an error whose message equals the transformer's network error message gets the
        // error-styled snackbar; any other message gets a plain one.
        if (request.getNetworkErrorMessage().equals(throwable.getLocalizedMessage()))
            showErrorSnackbar(throwable.getLocalizedMessage());
        else
            showSnackbar(throwable.getLocalizedMessage());
    }

    private void updateLayout() {
        if (viewMode == VIEW_MODE_GRID) {
            // The number of grid columns comes from AppUtils.getColumnCount for this activity.
            int columnCount = AppUtils.getColumnCount(getActivity(), 150);
            binding.categoriesList.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
            binding.categoriesList.setHasFixedSize(true);
            // A new adapter on every call, so the list redraws from the current categories in the
            // new mode.
            binding.categoriesList.setAdapter(new CategoryGridAdapter());
            // Grid cells carry no divider, so one left over from list mode is taken off.
            binding.categoriesList.removeItemDecoration(divider);
        } else {
            binding.categoriesList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.categoriesList.setHasFixedSize(true);
            binding.categoriesList.setAdapter(new CategoryListAdapter());
            // Dropped first so a repeated layout update keeps a single divider.
            binding.categoriesList.removeItemDecoration(divider);
            binding.categoriesList.addItemDecoration(divider);
        }

        // Invalidating the menu makes onPrepareOptionsMenu run again, so the toggle's icon and
        // title follow the new mode.
        getActivity().invalidateOptionsMenu();
    }

    private void scheduleRefresh() {
        // Posted instead of run directly, so the spinner state is read on a later turn of the main
        // thread, after the current subscription changes are done.
        if (binding != null)
            binding.swipeRefreshLayout.post(ResourceListRefreshRunnable.create(this));
    }

    final void updateRefreshing() {
        // True while any load subscription is held; reload clears them when a load ends.
        binding.swipeRefreshLayout.setRefreshing(subscriptions.hasSubscriptions());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_resource_category_list, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The toggle shows the mode it will switch to: a list icon while in grid mode and a grid
        // icon while in list mode.
        MenuItem item = menu.findItem(R.id.action_view_toggle);
        if (viewMode == VIEW_MODE_GRID) {
            item.setIcon(R.drawable.ic_view_list_grey600_24dp);
            // mutate gives this icon its own drawable state, so the white tint does not spread to
            // other users of the same resource.
            item.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            item.setTitle(R.string.action_list_view);
        } else {
            item.setIcon(R.drawable.ic_view_grid_grey600_24dp);
            item.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            item.setTitle(R.string.action_grid_view);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_view_toggle) {
            // Flips the mode, for example grid (11) to list (12); updateLayout then swaps the
            // layout manager, the adapter and the divider.
            viewMode = viewMode == VIEW_MODE_GRID ? VIEW_MODE_LIST : VIEW_MODE_GRID;
            updateLayout();
        }
        // Reports every item as handled, the toggle and any other item alike.
        return true;
    }

    @com.squareup.otto.Subscribe
    public void onResourceEvent(ResourceEvent event) {
        // Only events for this fragment's group start a load, and that new load replaces any load
        // still running.
        if (event.getResource().getGroupId().equals(chatOnId)) {
            loadResources();
        }
    }

    @com.squareup.otto.Subscribe
    public void onResourceCategoryEvent(ResourceCategoryEvent event) {
        if (event.getResourceCategory().getGroupId().equals(chatOnId)) {
            loadResources();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate.
        eventBus.unregister(this);
    }

    class CategoryGridViewHolder extends RecyclerView.ViewHolder {
        GridItemResourceCategoryBinding binding;

        public CategoryGridViewHolder(GridItemResourceCategoryBinding itemBinding) {
            super(itemBinding.getRoot());

            binding = itemBinding;

            itemView.setOnClickListener(CategoryViewClickListener.create(this));
        }

        final void openCategory(View view) {
            // Reads the category at the holder's adapter position at click time, from the same
            // shared list the adapter binds from.
            startActivity(ResourcesByCategoryActivity.createIntent(
                    getActivity(), chatOnId,
                    categories.get(getAdapterPosition())
            ));
        }
    }

    class CategoryListViewHolder extends RecyclerView.ViewHolder {
        ListItemResourceCategoryBinding binding;
        // The sharer fetch of the category this row was last bound to.
        rx.Subscription userFetch;

        public CategoryListViewHolder(ListItemResourceCategoryBinding itemBinding) {
            super(itemBinding.getRoot());

            binding = itemBinding;

            itemView.setOnClickListener(CategoryListClickListener.create(this));
        }

        final void openCategory(View view) {
            // Same lookup as the grid holder: the adapter position at click time indexes the
            // shared categories list.
            startActivity(ResourcesByCategoryActivity.createIntent(
                    getActivity(), chatOnId,
                    categories.get(getAdapterPosition())
            ));
        }
    }

    private class CategoryGridAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because this adapter creates only CategoryGridViewHolder instances.
            bindCategory((CategoryGridViewHolder) holder, position);
        }

        void bindCategory(CategoryGridViewHolder holder, int position) {
            ResourceCategory model = categories.get(position);

            holder.binding.setResourceCategory(model);
            holder.binding.executePendingBindings();

            // A white-tinted placeholder is set first, so a recycled cell never keeps the previous
            // category's picture; when an image URL is present, the tint is cleared and the image
            // from the URL is loaded.
            holder.binding.image.setImageResource(R.drawable.ic_photo_grey_600_24dp);
            ImageBindings.tintImage(holder.binding.image,
                    android.support.v4.content.ContextCompat.getColor(getContext(), R.color.md_white));
            if (!TextUtils.isEmpty(model.getImageUrl())) {
                holder.binding.image.clearColorFilter();
                ImageBindings.loadUrl(holder.binding.image, model.getImageUrl());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGridHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        CategoryGridViewHolder createGridHolder(ViewGroup parent, int viewType) {
            return new CategoryGridViewHolder(GridItemResourceCategoryBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }
    }

    class CategoryListAdapter extends RecyclerView.Adapter {
        private CategoryListAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because this adapter creates only CategoryListViewHolder instances.
            bindCategory((CategoryListViewHolder) holder, position);
        }

        void bindCategory(CategoryListViewHolder holder, int position) {
            ResourceCategory model = categories.get(position);

            holder.binding.setResourceCategory(model);
            // Cleared first, so a recycled row does not keep the previous category's sharer text
            // when this category has no last resource.
            holder.binding.labelText.setText("");
            // A fetch for the row's previous category must not write into it any more.
            if (holder.userFetch != null) holder.userFetch.unsubscribe();
            if (model.getLastResource() != null) {
                // When the current user shared the last resource, the label says "you" in lower
                // case and no user lookup is done.
                if (model.getLastResource().getCreatedBy().equals(currentUser.getId())) {
                    holder.binding.labelText.setText(getString(R.string.resources_last_share, getString(R.string.you).toLowerCase()));
                } else {
                    // A cached user fills the label at once; otherwise a fetch starts, its result
                    // is bound on the main thread through CategoryShareBindAction, and its errors
                    // are only printed.
                    BasicUser user = chatProvider.getCachedUser(model.getLastResource().getCreatedBy());
                    if (user == null) {
                        // Kept on the holder so the next bind of this row can cancel the fetch.
                        holder.userFetch = chatProvider.getUser(model.getLastResource().getCreatedBy())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(CategoryShareBindAction.create(this, holder),
                                        StackTracePrinter.getInstance());
                    } else {
                        holder.binding.labelText.setText(getString(R.string.resources_last_share, user.getFullName()));
                    }
                }
            }

            // Applies the new category to the row's bound views now, rather than on the next
            // frame.
            holder.binding.executePendingBindings();
        }

        void bindLastShareUser(CategoryListViewHolder holder, BasicUser user) {
            // A null user leaves the label empty, as bindCategory left it.
            if (user != null)
                holder.binding.labelText.setText(getString(R.string.resources_last_share, user.getFullName()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createListHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        CategoryListViewHolder createListHolder(ViewGroup parent, int viewType) {
            return new CategoryListViewHolder(ListItemResourceCategoryBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }
    }
}
