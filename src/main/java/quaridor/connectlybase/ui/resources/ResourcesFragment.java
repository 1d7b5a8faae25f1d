/*
 * Shows a group's shared resources as a grid or a list, either for the whole group or for one
 * category passed in the arguments. In group mode it first fetches the group's categories, keeps
 * them for name lookups, and then fetches every resource of the group. In category mode it fetches
 * only that category's resources. Three Rx subscriptions track the category, resource and delete
 * requests, and together they drive the swipe-refresh spinner. Event-bus messages trigger reloads,
 * and an action mode lets the user multi-select resources for bulk deletion. ResourceAdapter holds
 * the displayed list plus a backup list that search filters against.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.DeleteResourcesRequest;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.data.api.model.event.ResourceEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.FragmentResourceListBinding;
import quaridor.connectlybase.databinding.GridItemResourceBinding;
import quaridor.connectlybase.databinding.ListItemResourceBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.belvitro.SelectableAdapter;
import com.belvitro.SelectionCallback;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the search listener for the toolbar's search view and as the selection callback for the
 * adapter's contextual action mode.
 */
public class ResourcesFragment extends BaseToolbarFragment implements SearchListener, SelectionCallback {

    private static final String ARGS_CHAT_ON_ID = "args_chat_on_id";
    private static final String ARGS_CATEGORY = "args_category";
    private static final String STATE_CATEGORY = "state_category";
    /**
     * Both view-mode values also serve as RecyclerView view types, because the adapter returns
     * viewMode from getItemViewType.
     */
    private static final int VIEW_MODE_GRID = 2;
    private static final int VIEW_MODE_LIST = 1;
    /**
     * Request code for the detail screen; onActivityResult only acts on results that carry it.
     */
    private static final int RESOURCE_DETAILS_REQUEST = 10;

    @Inject ConnectlyApi api;
    @Inject User currentUser;
    @Inject UserRepository userProvider;
    @Inject HandlerBus eventBus;
    @Inject NotificationHelper tracker;
    @Inject GroupProvider groupProvider;

    /**
     * Filled by onCategoriesLoaded in group mode and searched by categoryNameFor to turn category
     * ids into names. In category mode it stays empty.
     */
    List<ResourceCategory> categories = new ArrayList<>();

    FragmentResourceListBinding binding;

    private DividerItemDecoration itemDivider;
    private ResourceAdapter adapter;

    private int viewMode = VIEW_MODE_GRID;
    /**
     * Fixed from the arguments only, so restoring a saved category never switches the screen
     * between group and category mode.
     */
    private boolean hasCategory;
    private String chatOnId;
    private ResourceCategory category;
    /**
     * Adapter position of the last resource opened in detail. It starts at 0 and is re-checked
     * against the item count before use.
     */
    private int pendingItemPosition;

    /**
     * A subscription counts as in flight while it is non-null and not unsubscribed; loadCategories
     * and loadCategoryResources skip a new request while theirs is in flight.
     */
    private Subscription resourcesSubscription;
    private Subscription groupSubscription;
    private Subscription deleteSubscription;

    /**
     * Builds the group-wide variant. It sets no category argument, so readArguments leaves
     * hasCategory false.
     */
    public static ResourcesFragment newInstance(String groupId) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_CHAT_ON_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The category is wrapped with Parceler so readArguments and onCreate can unwrap it from a
     * Bundle.
     */
    public static ResourcesFragment newInstanceForCategory(String groupId, ResourceCategory category) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_CHAT_ON_ID, groupId);
        args.putParcelable(ARGS_CATEGORY, Parcels.wrap(category));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        // Dagger injection must run before onCreate uses api, eventBus and the other injected
        // fields.
        DaggerResourceComponent.builder().dataComponent(getDataService()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the saved state, so a category saved in onSaveInstanceState
        // overrides the one from the arguments.
        readArguments(getArguments());
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CATEGORY)) {
            category = Parcels.unwrap(savedInstanceState.getParcelable(STATE_CATEGORY));
        }
        setHasOptionsMenu(true);
        itemDivider = new DividerItemDecoration(getActivity(), R.drawable.divider_horizontal);
        adapter = new ResourceAdapter();
        // The adapter is built here rather than in onCreateView, so loaded items and selections
        // outlive view recreation.
        adapter.attach((AppCompatActivity) getActivity(), this);
        // Loading starts before any view exists. scheduleRefreshUpdate does nothing while binding
        // is null, so onCreateView schedules the spinner update again.
        loadResources();
        // Registered here and unregistered in onDestroy, so bus events arrive for the whole
        // fragment lifetime.
        eventBus.register(this);
    }

    private void readArguments(Bundle args) {
        chatOnId = args.getString(ARGS_CHAT_ON_ID);
        // Unwrapping an absent parcelable gives null, which is how group mode is detected.
        category = Parcels.unwrap(args.getParcelable(ARGS_CATEGORY));
        hasCategory = category != null;
    }

    @Override protected boolean isScreenTracked() {
        // The screen is tracked with the group id only when one exists; returning false leaves
        // tracking to the caller.
        boolean isTracked = false;
        if (chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            isTracked = true;
        }
        return isTracked;
    }

    private void loadResources() {
        // Group mode needs categories before resources so that resource cells can show category
        // names.
        if (!hasCategory) {
            groupSubscription = api.getResourceCategoriesByGroup(chatOnId)
                    .compose(new RetrofitTransformer<>())
                    .doOnTerminate(this::cancelResourceLoad).
                            subscribe(this::onCategoriesLoaded, this::showError);
            scheduleRefreshUpdate();
        } else {
            loadCategoryResources(category);
        }
    }

    final void cancelResourceLoad() {
        // Called from doOnTerminate, after the assignment in loadResources has completed for an
        // asynchronous request.
        groupSubscription.unsubscribe();
        scheduleRefreshUpdate();
    }

    void onCategoriesLoaded(RestResponse<List<ResourceCategory>> response) {
        // An unsuccessful or empty response leaves the old categories and skips loading resources,
        // so nothing more happens.
        if (response.isSuccessful()) {
            if (response.getData() != null) {
                // Clearing first replaces the list instead of appending duplicates on reload.
                categories.clear();
                categories.addAll(response.getData());
                loadCategories();
            }
        }
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void loadCategories() {
        // A request already in flight is not restarted, so an event that arrives during a load
        // does not queue a second fetch.
        if (resourcesSubscription == null || resourcesSubscription.isUnsubscribed()) {
            resourcesSubscription = api.getResourcesByGroup(chatOnId)
                    .compose(new RetrofitTransformer<>())
                    .doOnTerminate(this::cancelCategoriesLoad)
                    .subscribe(this::onResourcesLoaded, this::onCategoriesError);
            scheduleRefreshUpdate();
        }
    }

    final void cancelCategoriesLoad() {
        // Clears the in-flight state after the group resource request completes or fails, then
        // refreshes the spinner.
        resourcesSubscription.unsubscribe();
        scheduleRefreshUpdate();
    }

    void onCategoriesError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    private void loadCategoryResources(ResourceCategory category) {
        // A null category is ignored, which covers category mode before any category is known.
        if (category != null) {
            if (resourcesSubscription == null || resourcesSubscription.isUnsubscribed()) {
                resourcesSubscription = api.getResourcesByCategory(category.getId())
                        .compose(new RetrofitTransformer<>())
                        .doOnTerminate(this::cancelCategoryResourcesLoad).subscribe(this::onResourcesLoaded,
                                this::onResourcesError);
                scheduleRefreshUpdate();
            }
        }
    }

    final void cancelCategoryResourcesLoad() {
        // Clears the in-flight state after the category resource request completes or fails, then
        // refreshes the spinner.
        resourcesSubscription.unsubscribe();
        scheduleRefreshUpdate();

    }

    void onResourcesError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    void onResourcesLoaded(RestResponse<List<Resource>> response) {
        // Failed responses leave the current items on screen.
        if (response.isSuccessful()) {
            adapter.setItems(response.getData());
            if (binding != null) {
                // The empty view is attached only after data has arrived, so the empty message
                // does not flash while the first load is running.
                binding.feedsList.setEmptyView(binding.emptyText);
            }
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResourceListBinding.inflate(inflater, container, false);
        binding.feedsList.setHasFixedSize(true);
        // The adapter is re-set on every new view, so items loaded before this view existed appear
        // at once.
        binding.feedsList.setAdapter(adapter);
        binding.emptyText.setText(hasCategory ? R.string.empty_resources_for_category : R.string.empty_resources);
        // When data loaded while there was no view, the empty view is attached here because
        // onResourcesLoaded skipped that step.
        if (adapter.isLoaded()) {
            binding.feedsList.setEmptyView(binding.emptyText);
        }
        if (viewMode == VIEW_MODE_GRID) {
            switchToGridLayout();
        } else {
            switchToListLayout();
        }
        scheduleRefreshUpdate();
        // Pull-to-refresh is disabled, so the layout only acts as a spinner driven by
        // updateRefreshing.
        binding.swipeRefreshLayout.setEnabled(false);
        return binding.getRoot();
    }

    private void scheduleRefreshUpdate() {
        if (binding != null) {
            // Posting defers the update until the view is ready and runs it on the UI thread.
            binding.swipeRefreshLayout.post(this::updateRefreshing);
        }
    }

    final void updateRefreshing() {
        // Shows the spinner while any of the three requests is still active. Because && binds
        // tighter than ||, the last term reads as deleteSubscription non-null and still
        // subscribed.
        binding.swipeRefreshLayout.setRefreshing((resourcesSubscription != null && !resourcesSubscription.isUnsubscribed()) ||
                (groupSubscription != null && !groupSubscription.isUnsubscribed()) ||
                (deleteSubscription != null) && !deleteSubscription.isUnsubscribed());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null category is saved; onCreate checks for the key before unwrapping it.
        if (category != null) {
            outState.putParcelable(STATE_CATEGORY, Parcels.wrap(category));
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_resource_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem viewToggleItem = menu.findItem(R.id.action_view_toggle);
        // The toggle shows the icon and title of the mode it switches to: grid mode offers the
        // list view, and list mode offers the grid.
        if (viewMode == VIEW_MODE_GRID) {
            viewToggleItem.setIcon(R.drawable.ic_view_list_grey600_24dp);
            // mutate gives this menu icon its own drawable state, so the white tint does not leak
            // into other uses of the same resource.
            viewToggleItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            viewToggleItem.setTitle(R.string.action_list_view);
        } else {
            viewToggleItem.setIcon(R.drawable.ic_view_grid_grey600_24dp);
            viewToggleItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            viewToggleItem.setTitle(R.string.action_grid_view);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
        } else if (item.getItemId() == R.id.action_view_toggle) {
            if (viewMode == VIEW_MODE_GRID) {
                switchToListLayout();
            } else {
                switchToGridLayout();
            }
        } else {
            // Any other item falls through to the base class, which decides whether it was
            // handled.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The toolbar's up arrow leaves the list the same way the back key does.
     */
    private void navigateUp() {
        // Relies on getActivity being non-null, which holds while the fragment's menu is shown.
        getActivity().onBackPressed();
    }

    private void switchToListLayout() {
        viewMode = VIEW_MODE_LIST;
        // The adapter is set again together with the new layout manager so the list rebinds with
        // holders of the new view type.
        binding.feedsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.feedsList.setAdapter(adapter);
        // The divider is used only between list rows; switchToGridLayout removes it again.
        binding.feedsList.addItemDecoration(itemDivider);
        adapter.notifyDataSetChanged();
        // Rebuilds the menu so onPrepareOptionsMenu swaps the toggle's icon and title.
        getActivity().invalidateOptionsMenu();
    }

    private void switchToGridLayout() {
        viewMode = VIEW_MODE_GRID;
        // The column count comes from AppUtils and depends on the activity's screen.
        int mColumnCount = AppUtils.getColumnCount(getActivity(), 150);
        binding.feedsList.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        binding.feedsList.setAdapter(adapter);
        binding.feedsList.removeItemDecoration(itemDivider);
        adapter.notifyDataSetChanged();
        getActivity().invalidateOptionsMenu();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOURCE_DETAILS_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // -1 is the sentinel for a missing like count; in that case the item is left
            // unchanged.
            int likesCount = data.getIntExtra("result_likes_count", -1);
            // The position check guards against the list having changed while the detail screen
            // was open, for example after a reload or a deletion.
            if (likesCount != -1 && pendingItemPosition >= 0 && pendingItemPosition < adapter.items.size()) {
                boolean isLiked = data.getBooleanExtra("result_is_liked", false);
                Resource item = adapter.getItem(pendingItemPosition);
                item.setLikesCount(likesCount);
                item.setLikedByUser(isLiked);
                // Only the one changed cell is redrawn instead of the whole list.
                adapter.notifyItemChanged(pendingItemPosition);
            }
        }
    }

    @Override public void onSearchViewReady(SearchView searchView) {

    }

    @Override public void onSearchVisibilityChanged(boolean appear) {
        // Entering search backs up the current items, and leaving it restores them (see
        // setSearchMode).
        adapter.setSearchMode(appear);
    }

    @Override public void onSearchSubmitted(String query, boolean fromSearchButton, SearchView searchView) {
        // The query is lowercased here because filterItems compares it against lowercased titles.
        adapter.filterItems(query.toLowerCase());
        if (fromSearchButton) {
            // Focus is cleared only for explicit submits, so the keyboard hides when the search
            // button is pressed but stays while typing.
            searchView.clearFocus();
        }
    }

    @Override public String getSearchQuery() {
        // Supplies the hint text for the search view.
        return getString(R.string.hint_search_resources);
    }

    @Override public void onItemCheckedChanged(ActionMode mode, int position, boolean checked) {
        // The action-mode title shows the number of selected items and is refreshed on every check
        // change.
        mode.setTitle(String.valueOf(adapter.getSelectedCount()));
        List<Resource> selectedItems = adapter.getSelectedItems2();
        BasicGroup basicGroup = groupProvider.getGroupById(chatOnId);
        // A group id with no cached group yields no manage rights, so deletion then depends only
        // on who created the items.
        boolean canManageResources = basicGroup != null && basicGroup.canManageResources(currentUser.getId());
        boolean isAllSelectedByCurrentUser = true;
        // Stops at the first item created by someone else. For example, with three items selected
        // and the second by another user, the loop ends after two checks with the flag false.
        for (Resource item : selectedItems) {
            if (!item.getCreatedBy().equals(currentUser.getId())) {
                isAllSelectedByCurrentUser = false;
                break;
            }
        }
        // Deleting is offered when the user created every selected item or may manage the group's resources
        boolean isDeletionAllowed = isAllSelectedByCurrentUser || canManageResources;
        mode.getMenu().findItem(R.id.action_delete).setVisible(isDeletionAllowed);
    }

    @Override public boolean onCreateActionMode(ActionMode mode, MenuInflater inflater, Menu menu) {
        // Returning true lets the action mode start with the context menu that holds the delete
        // action.
        inflater.inflate(R.menu.menu_resource_list_context, menu);
        return true;
    }

    @Override public void onDestroyActionMode() {

    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.action_delete) {
            handled = true;
            // The selection is copied into a new list now, so the dialog and the request still use
            // it after the selection is cleared.
            confirmDelete(adapter.getSelectedItems2());
        }
        return handled;
    }

    private void confirmDelete(final List<Resource> selectedItems) {
        // An empty selection just ends the action mode instead of asking the user to confirm
        // deleting nothing.
        if (selectedItems.isEmpty()) {
            adapter.finishActionMode();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(selectedItems.size() == 1 ? R.string.alert_delete_resource : R.string.alert_delete_resources)
                    .setPositiveButton(R.string.action_yes, (dialog, which) -> onDeleteConfirmed(selectedItems, dialog, which))
                    .setNegativeButton(R.string.action_no, null)
                    .show();
        }
    }

    private void onDeleteConfirmed(List selectedItems, DialogInterface dialog, int which) {
        // The dialog and button index are not needed; only the captured selection is passed on.
        deleteResources(selectedItems);
    }

    private void deleteResources(List<Resource> selectedItems) {
        // The bulk request carries only ids plus the group id; the Resource objects are kept so
        // matching rows can be removed after success.
        List<String> selectedItemIds = new ArrayList<>();
        for (Resource item : selectedItems) {
            selectedItemIds.add(item.getId());
        }
        deleteSubscription = api.bulkDeleteResources(new DeleteResourcesRequest(chatOnId, selectedItemIds))
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::cancelDelete)
                .subscribe(response -> onDeleteResponse(selectedItems, response), this::onDeleteError);
        scheduleRefreshUpdate();
    }

    final void cancelDelete() {
        // Clears the in-flight delete state after the request completes or fails, then refreshes
        // the spinner.
        deleteSubscription.unsubscribe();
        scheduleRefreshUpdate();
    }

    void onDeleteResponse(List selectedItems, RestResponse response) {
        // On failure the action mode and the selection stay as they were, so the user can retry.
        if (response.isSuccessful()) {
            // The action mode is ended before the rows are removed, so the selection does not
            // point at positions that then hold other items.
            adapter.finishActionMode();
            adapter.removeItems(selectedItems);
        }
    }

    void onDeleteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible, any open action mode is closed. The adapter is
        // null until onCreate has run.
        if (!isVisibleToUser) {
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
    }

    private void onItemClicked(int adapterPosition) {
        // While items are being selected, a tap toggles the selection instead of opening the item.
        if (adapter.isActionModeActive()) {
            adapter.toggleSelection(adapterPosition);
        } else {
            // The position is stored so onActivityResult can apply the returned like state to the
            // same row.
            pendingItemPosition = adapterPosition;
            startActivityForResult(ResourceDetailActivity.newIntent(getActivity(), adapter.getItem(pendingItemPosition)), RESOURCE_DETAILS_REQUEST);
        }
    }

    /**
     * Grid cell holder. A long press starts or extends the selection, and a tap either toggles it
     * or opens the detail screen.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        GridItemResourceBinding binding;

        public GridViewHolder(GridItemResourceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnLongClickListener(this::onLongClick);
            this.binding.getRoot().setOnClickListener(this::onClick);
        }

        final boolean onLongClick(View v) {
            // Returning true consumes the long press so no plain click follows.
            toggleSelection(getAdapterPosition());
            return true;
        }

        final void onClick(View v) {
            ResourcesFragment.this.onItemClicked(getAdapterPosition());
        }
    }

    /**
     * List row holder with the same click handling as the grid cell.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {

        ListItemResourceBinding binding;

        public ListViewHolder(ListItemResourceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnLongClickListener(this::onLongClick);
            this.binding.getRoot().setOnClickListener(this::onClick);
        }

        final boolean onLongClick(View v) {
            // Returning true consumes the long press so no plain click follows.
            toggleSelection(getAdapterPosition());
            return true;
        }

        final void onClick(View v) {
            // Routes the tap through onItemClicked, which either toggles selection or opens the
            // detail screen.
            ResourcesFragment.this.onItemClicked(getAdapterPosition());
        }

    }

    private String categoryNameFor(String categoryId) {
        // Linear search over the loaded categories. It returns null for an empty id or an id that
        // is not loaded, which includes every id in category mode.
        if (!TextUtils.isEmpty(categoryId)) {
            for (ResourceCategory category : categories) {
                if (category.getId().equals(categoryId)) {
                    return category.getName();
                }
            }
        }
        return null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe public void onResourceEvent(ResourceEvent resourceEvent) {
        // Events for other groups are ignored.
        if (resourceEvent.getResource().getGroupId().equals(chatOnId)) {
            // In category mode only a resource tagged with this category triggers a reload; group
            // mode reloads all of the group's resources.
            if (hasCategory && resourceEvent.getResource().getResourceCategoryIds().contains(category.getId())) {
                loadCategoryResources(category);
                // The resource id's hash code is the key passed to the notification helper's
                // cancel, for resources this screen reloads.
                tracker.cancel(resourceEvent.getResource().getId().hashCode());
            } else if (!hasCategory) {
                loadCategories();
                tracker.cancel(resourceEvent.getResource().getId().hashCode());
            }
        }
    }

    @Subscribe public void onResourceCategoryEvent(ResourceCategoryEvent categoryEvent) {
        if (categoryEvent.getResourceCategory().getGroupId().equals(chatOnId)) {
            // In category mode only a change to this very category matters. In group mode
            // loadResources fetches the categories again and then the resources.
            if (hasCategory && categoryEvent.getResourceCategory().getId().equals(category.getId())) {
                loadCategoryResources(category);
            } else if (!hasCategory) {
                loadResources();
            }
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Pending requests are dropped when the fragment leaves its activity; each field may still
        // be null if that request never started.
        if (resourcesSubscription != null) {
            resourcesSubscription.unsubscribe();
        }
        if (groupSubscription != null) {
            groupSubscription.unsubscribe();
        }
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
        }
    }

    /**
     * Besides selection, keeps two lists. items is what the RecyclerView shows; filteredItems is
     * the full backup while search is active.
     */
    class ResourceAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {

        final List<Resource> items = new ArrayList<>();
        final List<Resource> filteredItems = new ArrayList<>();
        /**
         * Becomes true after the first setItems call; onCreateView uses it to decide whether to
         * attach the empty view.
         */
        private boolean loaded = false;

        private boolean inSearchMode;

        private ResourceAdapter() {}

        void setItems(List<Resource> items) {
            // During search a new result only replaces the backup, and the filtered view stays
            // until the next filter or the end of search.
            if (inSearchMode) {
                filteredItems.clear();
                filteredItems.addAll(items);
            } else {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
            loaded = true;
        }

        void removeItems(List<Resource> items) {
            if (items != null && !items.isEmpty()) {
                // List.remove drops the first element equal to each item, from both lists, so rows
                // vanish whether or not search is active.
                for (int i = 0; i < items.size(); i++) {
                    Resource item = items.get(i);
                    this.items.remove(item);
                    filteredItems.remove(item);
                }
                notifyDataSetChanged();
            }
        }

        public boolean isLoaded() {
            return loaded;
        }

        @Override public int getItemViewType(int position) {
            // Every row shares one type, the current viewMode, so all rows switch layout together.
            return viewMode;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type picks the holder: grid cells for VIEW_MODE_GRID and list rows
            // otherwise.
            return viewType == VIEW_MODE_GRID
                    ? new GridViewHolder(GridItemResourceBinding.inflate(getActivity().getLayoutInflater(), parent, false))
                    : new ListViewHolder(ListItemResourceBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Resource resource = items.get(position);
            if (getItemViewType(position) == VIEW_MODE_LIST) {
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                listViewHolder.binding.setSelected(isSelected(position));
                listViewHolder.binding.setResource(resource);
                // A selected row swaps its type icon for a check mark.
                if (!isSelected(position)) {
                    listViewHolder.binding.iconImage.setImageResource(resource.getIconResource());
                } else {
                    listViewHolder.binding.iconImage.setImageResource(R.drawable.ic_done_white_24dp);
                }
                // The author line reads "By You" for the current user. Otherwise it uses the
                // cached user, or clears the text and fills it in when the lookup returns.
                if (resource.getCreatedBy().equals(currentUser.getId())) {
                    listViewHolder.binding.subtitleText.setText("By " + getString(R.string.you));
                } else {
                    BasicUser user = userProvider.getCachedUser(resource.getCreatedBy());
                    if (user != null) {
                        bindUserName(listViewHolder, user);
                    } else {
                        listViewHolder.binding.subtitleText.setText("");
                        Observable<BasicUser> userObservable = userProvider.getUser(resource.getCreatedBy());
                        // The lookup result is delivered on the main thread because it updates a
                        // view.
                        userObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(loadedUser -> bindUserName(listViewHolder, loadedUser), Throwable::printStackTrace);
                    }
                }
                // Category names appear only in group mode, where categories are loaded, and only
                // when the resource has category ids.
                if (!hasCategory && resource.getResourceCategoryIds() != null && !resource.getResourceCategoryIds().isEmpty()) {
                    listViewHolder.binding.categories.setVisibility(View.VISIBLE);
                    // The row shows the first category's name; it may be null if that id is not
                    // among the loaded categories.
                    listViewHolder.binding.titleText.setText(resource.getResourceCategoryIds() != null && resource.getResourceCategoryIds().size() > 0 ?
                            categoryNameFor(resource.getResourceCategoryIds().get(0)) : null);
                    // The "more" tap lists the remaining categories only when there are two or
                    // more ids.
                    if ((resource.getResourceCategoryIds() != null ? resource.getResourceCategoryIds().size() : 0) > 1) {
                        listViewHolder.binding.moreText.setOnClickListener(v -> showHiddenCategories(resource, v));
                    }
                } else {
                    listViewHolder.binding.categories.setVisibility(View.GONE);
                }
                listViewHolder.binding.executePendingBindings();
            } else {
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                gridViewHolder.binding.selectedView.setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);
                gridViewHolder.binding.setResource(resource);
                // Category names appear only in group mode, where categories are loaded, and only
                // when the resource has category ids.
                if (!hasCategory && resource.getResourceCategoryIds() != null && !resource.getResourceCategoryIds().isEmpty()) {
                    gridViewHolder.binding.categoriesLayout.setVisibility(View.VISIBLE);
                    gridViewHolder.binding.titleText.setText(resource.getResourceCategoryIds() != null && resource.getResourceCategoryIds().size() > 0 ?
                            categoryNameFor(resource.getResourceCategoryIds().get(0)) : null);
                    if ((resource.getResourceCategoryIds() != null ? resource.getResourceCategoryIds().size() : 0) > 1) {
                        // The "more" tap lists the remaining categories only when there are two or
                        // more ids.
                        gridViewHolder.binding.moreText.setOnClickListener(v -> showExtraCategories(resource, v));
                    }
                } else {
                    gridViewHolder.binding.categoriesLayout.setVisibility(View.GONE);
                }
                gridViewHolder.binding.iconView.setImageResource(resource.getIconResource());
                String fileUrl = null;
                // The preview URL comes from the file attachment for type 1, or from the
                // attachment with getAttachmentId inside a type 92 post when that attachment has
                // type 1. Every other case binds a null URL.
                if (resource.getType() == 1) {
                    AttachmentMessage<AttachmentMessage.File> message =
                            resource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                            });
                    fileUrl = message.getAttachment().getUrl();

                } else if (resource.getType() == 92) {
                    PostMessage postMessage = resource.parseMessage(PostMessage.class);
                    PostMessage.Attachment attachment = postMessage.findAttachment(resource.getAttachmentId());
                    if (attachment != null && attachment.getType() == 1) {
                        fileUrl = attachment.getUrl();
                    }
                }
                gridViewHolder.binding.setImageUrl(fileUrl);
                gridViewHolder.binding.executePendingBindings();
            }

        }

        static void bindUserName(ListViewHolder listViewHolder, BasicUser user) {
            // A null user, for example from a failed lookup, leaves the author line as it is.
            if (user != null) {
                listViewHolder.binding.subtitleText.setText("By " + user.getFullName());
            }
        }

        void showHiddenCategories(Resource resource, View view) {
            String result = "";
            // Starts at index 1 because the row already shows the first category. For ids [a, b,
            // c] where b is "Docs" and c is unknown, the toast reads "Docs".
            for (int i = 1; i < resource.getResourceCategoryIds().size(); i++) {
                String name = categoryNameFor(resource.getResourceCategoryIds().get(i));
                if (!TextUtils.isEmpty(name)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    result += name;
                }
            }
            // No toast appears when none of the extra ids resolve to a name.
            if (!result.isEmpty()) {
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        }

        void showExtraCategories(Resource resource, View view) {
            String result = "";
            // Starts at index 1 because the cell already shows the first category. Names are
            // joined with ", " and unknown ids are skipped.
            for (int i = 1; i < resource.getResourceCategoryIds().size(); i++) {
                String name = categoryNameFor(resource.getResourceCategoryIds().get(i));
                if (!TextUtils.isEmpty(name)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    result += name;
                }
            }
            // No toast appears when none of the extra ids resolve to a name.
            if (!result.isEmpty()) {
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        }

        @Override public int getItemCount() {
            // The count follows items, which in search mode holds only the matching resources.
            return items.size();
        }

        public Resource getItem(int position) {
            // Returns null instead of throwing for positions outside the list, such as a stale or
            // negative adapter position.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        public void setSearchMode(boolean onOff) {
            // Repeated calls with the same value do nothing, so the backup is not overwritten
            // mid-search.
            if (inSearchMode != onOff) {
                if (onOff) {
                    filteredItems.clear();
                    filteredItems.addAll(items);
                } else {
                    // On leaving search the full backup replaces the filtered list, including any
                    // setItems or removeItems changes made during search.
                    items.clear();
                    items.addAll(filteredItems);
                    notifyDataSetChanged();
                }
                inSearchMode = onOff;
            }
        }

        public void filterItems(String query) {
            if (inSearchMode) {
                // Rebuilds the shown list from the backup, keeping items whose lowercased title
                // contains the query. For example, with "Budget" and "Notes" and the query "bud",
                // only "Budget" remains.
                items.clear();
                for (Resource item : filteredItems) {
                    if (item.getTitle().toLowerCase().contains(query)) {
                        items.add(item);
                    }
                }
                notifyDataSetChanged();
            }
        }

        public List<Resource> getSelectedItems2() {
            List<Resource> selecteditems;
            // With nothing selected it returns a shared empty list, which callers like
            // confirmDelete only read.
            if (getSelectedCount() != 0) {
                selecteditems = new ArrayList<>();
                SparseBooleanArray selectedItems = getSelectedItems();
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.valueAt(i)) {
                        // Selection keys are positions in the shown items list, so they map to the
                        // rows currently on screen.
                        selecteditems.add(items.get(selectedItems.keyAt(i)));
                    }
                }
            } else {
                selecteditems = Collections.emptyList();
            }
            return selecteditems;
        }
    }

}
