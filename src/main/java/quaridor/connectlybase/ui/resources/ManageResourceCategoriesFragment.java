/*
 * Lists, edits and deletes the resource categories of one group whose id arrives in the fragment
 * arguments. onCreate starts the list load, whose Rx callbacks come back through small Action
 * classes into onCategoriesResponse, onLoadError and onLoadFinished; deletes are built the same
 * way. The inherited subscriptions collection acts as the busy flag: the swipe-refresh spinner
 * shows while it holds anything, and delete prompts are refused until it is empty. Changes made
 * elsewhere arrive as ResourceCategoryEvent posts on the event bus, which the fragment joins in
 * onCreate and leaves in onDestroy, and are merged into the same list the adapter reads.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.databinding.ManageResourceCategoriesFragmentBinding;
import quaridor.connectlybase.databinding.ManageResourceCategoryItemBinding;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.EventTracker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ManageResourceCategoriesFragment extends BaseToolbarFragment
        implements ResourceCategoryDialog.Listener {

    /**
     * Stores the group id under the key readArguments reads, so the fragment must be built here
     * for onCreate to find it.
     */
    public static ManageResourceCategoriesFragment newInstance(String chatOnId) {
        ManageResourceCategoriesFragment fragment = new ManageResourceCategoriesFragment();

        Bundle args = new Bundle();
        args.putString("args_chat_on_id", chatOnId);

        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    ConnectlyApi api;

    @Inject
    HandlerBus eventBus;

    /**
     * Backing list the adapter reads directly; each change to it is followed by a notify call on
     * the adapter so the rows stay in step.
     */
    private List<ResourceCategory> categories = new ArrayList<>();
    private CategoryAdapter adapter;

    private String chatOnId;

    ManageResourceCategoriesFragmentBinding binding;

    @Override
    protected void setUp() {
        DaggerResourceComponent.builder().dataComponent(getDataService()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before loadCategories so the request carries the group id.
        readArguments(getArguments());

        adapter = new CategoryAdapter();
        // The load starts before the view exists; its postRefreshingState call does nothing then
        // because binding is null, and onCreateView posts the spinner state again.
        loadCategories();
        eventBus.register(this);
    }

    private void readArguments(Bundle args) {
        chatOnId = args.getString("args_chat_on_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ManageResourceCategoriesFragmentBinding.inflate(inflater, container, false);
        binding.categories.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.categories.setHasFixedSize(true);

        binding.categories.setAdapter(adapter);
        // Pull-to-refresh gestures are turned off; the layout only serves as a progress spinner
        // driven by updateRefreshing.
        binding.swipeRefresh.setEnabled(false);

        postRefreshingState();

        // The empty view is attached only once a successful load has set the empty state, so the
        // empty text does not show before any data has arrived.
        if(adapter.isEmptyState()) {
            binding.categories.setEmptyView(binding.emptyText);
        }
        return binding.getRoot();
    }

    @Override
    protected boolean isScreenTracked() {
        // Records the screen with the group id and reports true when the id is known; with no id
        // nothing is recorded and false is returned.
        if (chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            return true;
        }
        return false;
    }

    private void loadCategories() {
        // A fresh transformer per load; the same instance goes to the error action so onLoadError
        // can compare against its network error message.
        RetrofitTransformer<RestResponse<List<ResourceCategory>>>
                request = new RetrofitTransformer<>();
        subscriptions.add(api.getResourceCategoriesByGroup(chatOnId)
                .compose(request)
                .doOnTerminate(HideLoadingAction.create(this))
                .subscribe(CategoriesResponseAction.create(this),
                        CategoriesErrorAction.create(this, request)));
        postRefreshingState();
    }

    final void onLoadFinished() {
        // Clearing before posting makes the posted updateRefreshing see an empty set and hide the
        // spinner.
        subscriptions.clear();
        postRefreshingState();
    }

    void onCategoriesResponse(RestResponse<List<ResourceCategory>> response) {
        // Failed or data-less responses leave the current list untouched.
        if (response.isSuccessful()) {
            if (response.getData() != null) {
                categories.clear();
                categories.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // After one successful response the empty state stays true, so a later
                // onCreateView attaches the empty text too.
                adapter.setEmptyState(true);
                if(binding != null) {
                    binding.categories.setEmptyView(binding.emptyText);
                }
            }
        }
    }

    void onLoadError(RetrofitTransformer<RestResponse<List<ResourceCategory>>> request,
                     Throwable throwable) {
        throwable.printStackTrace();
        // When the error text equals the transformer's network error message it goes to
        // showErrorSnackbar; any other message goes to the plain showSnackbar.
        if (request.getNetworkErrorMessage().equals(throwable.getLocalizedMessage())) {
            showErrorSnackbar(throwable.getLocalizedMessage());
        } else {
            showSnackbar(throwable.getLocalizedMessage());
        }
    }

    private void postRefreshingState() {
        if (binding != null) { // the view may not be created yet
            // post defers updateRefreshing to the view's message queue, so it runs after the
            // current callback returns.
            binding.swipeRefresh.post(RefreshingRunnable.create(this));
        }
    }

    final void updateRefreshing() {
        // Spinner is on while any subscription is held, such as a load or delete in flight;
        // binding must be non-null here, which postRefreshingState checks before posting.
        binding.swipeRefresh.setRefreshing(subscriptions.hasSubscriptions());
    }

    public void showCategoryEditDialog(ResourceCategory category) {
        ResourceCategoryDialog dialog = new ResourceCategoryDialog();

        Bundle bundle = new Bundle();
        bundle.putString("chat_on_id", chatOnId);
        // Without a category the edit_category entry is left out; ResourcesActivity passes null
        // from its add button.
        if (category != null) {
            bundle.putParcelable("edit_category", org.parceler.Parcels.wrap(category));
        }

        dialog.setArguments(bundle);
        dialog.setListener(this);
        dialog.show(getFragmentManager(), null);
    }

    private void confirmDelete(int position) {
        // While a load or another delete is still running, no delete prompt is shown.
        if (subscriptions.hasSubscriptions()) {
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage(R.string.alert_delete_resource_category)
                .setPositiveButton(R.string.action_yes, ResourceDialogClickListener
                        .create(this, position))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    /**
     * Only position is used; the dialog and button arguments come from the click listener's
     * signature.
     */
    final void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        deleteCategory(position);
    }

    private void deleteCategory(int position) {
        // position was taken from the adapter when the delete button was tapped and must still
        // index into categories.
        final ResourceCategory category = categories.get(position);
        subscriptions.add(api.deleteResourceCategory(category.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(ResourceReloadAction
                        .create(this))
                .subscribe(ResourceCategoryResponseAction
                                .create(this, category),
                        ResourceErrorAction.create(this)));
        postRefreshingState();
    }

    final void onDeleteFinished() {
        // Same clearing order as onLoadFinished, so the spinner turns off once the delete ends.
        subscriptions.clear();
        postRefreshingState();
    }

    void onDeleteResponse(ResourceCategory category, RestResponse<Void> response) {
        if (response.isSuccessful()) {
            // On success the category is removed locally and announced on the bus with code 3, the
            // code onResourceCategoryEvent treats as a deletion.
            categories.remove(category);
            adapter.notifyDataSetChanged();
            // 3: category deleted
            eventBus.postOnHandler(new ResourceCategoryEvent(3, category));
        } else {
            // On failure the server message is shown in a dialog with a single OK button.
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setMessage(response.getMessage())
                    .setPositiveButton(R.string.ok, DismissDialogListener.getInstance())
                    .show();
        }
    }

    static void dismissDialog(DialogInterface dialog, int which) {
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    @Override
    public boolean isNameAvailable(String categoryName) {
        // Exact, case-sensitive String.equals over every listed name: with Books and Videos
        // listed, books is reported available and Books is not.
        for (ResourceCategory category : categories) {
            if (category.getName().equals(categoryName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCategoryCreated(ResourceCategory category) {
        // Appended at the end with no duplicate check; the event path checks ids itself before
        // calling this.
        categories.add(category);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryUpdated(ResourceCategory category) {
        // The match uses ResourceCategory.equals; if nothing matches, the update is ignored.
        int index = categories.indexOf(category);
        if(index != -1) {
            this.categories.set(index, category);
            adapter.notifyItemChanged(index);
        }
    }

    @com.squareup.otto.Subscribe
    public void onResourceCategoryEvent(ResourceCategoryEvent event) {
        ResourceCategory category = event.getResourceCategory();
        if(category.getGroupId().equals(chatOnId)) {
            // 1: added, 2: updated, 3: deleted
            if(event.getEvent() == 1) {
                // A created event is dropped when a category with the same id is already listed,
                // so it is not shown twice.
                for(ResourceCategory otherCategory : categories) {
                    if(otherCategory.getId().equals(category.getId())) {
                        return;
                    }
                }
                onCategoryCreated(category);
            } else if(event.getEvent() == 2) {
                onCategoryUpdated(category);
            } else if(event.getEvent() == 3) {
                // Removal relies on ResourceCategory.equals; an unmatched category leaves the list
                // as it is.
                categories.remove(category);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ManageResourceCategoryItemBinding binding;

        public CategoryViewHolder(ManageResourceCategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            // Row taps lead to the edit dialog and the delete button to the confirmation, both
            // through listeners that call back into this holder.
            itemBinding.rootLayout.setOnClickListener(CategoryPrimaryClickListener.create(this));
            itemBinding.deleteButton.setOnClickListener(CategorySecondaryClickListener.create(this));
        }

        final void onEditClicked(View view) {
            // NO_POSITION means the row no longer maps to an item, for example after
            // notifyDataSetChanged before the next layout, so such clicks are ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                editCategoryAt(getAdapterPosition());
            }
        }

        final void onDeleteClicked(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                confirmDelete(getAdapterPosition());
            }
        }
    }

    private void editCategoryAt(int position) {
        ResourceCategory category = categories.get(position);
        showCategoryEditDialog(category);
    }


    private class CategoryAdapter extends RecyclerView.Adapter {

        /**
         * Set once a successful load arrives; onCreateView reads it to decide whether to attach
         * the empty view.
         */
        boolean emptyState = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCategoryHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategoryHolder((CategoryViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts straight from the fragment's list, so the adapter keeps no copy of its own.
            return categories.size();
        }

        public void setEmptyState(boolean state) {
            emptyState = state;
        }

        public boolean isEmptyState() {
            return emptyState;
        }

        public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the activity's inflater and not attached to the parent, as
            // RecyclerView requires.
            return new CategoryViewHolder(ManageResourceCategoryItemBinding
                    .inflate(getActivity().getLayoutInflater(), parent, false));
        }

        public void bindCategoryHolder(CategoryViewHolder holder, int position) {
            ResourceCategory category = categories.get(position);
            holder.binding.categoryText.setText(category.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the bus joined in onCreate, so no events reach a destroyed fragment.
        eventBus.unregister(this);
    }
}
