/*
 * Shows the groups or topics under an optional parent group, with a suggestion dropdown, a full
 * search and joining. One subscription field holds whichever list load, suggestion search or full
 * search is running, and starting any of them cancels the one before it. Joining a group with a
 * join form is a chain: startJoinGroup stores selectedGroup and fetches the form,
 * startFormActivity opens FillGroupJoinFormActivity, and onActivityResult converts the filled form
 * and calls submitJoinRequest. selectedGroup is saved with the instance state so that chain
 * survives recreation. In search mode, GroupListAdapter keeps a copy of the list and restores it
 * when search mode ends.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;
import quaridor.connectlybase.data.api.model.JoinGroupRequest;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.databinding.ExploreGroupFragmentBinding;
import quaridor.connectlybase.databinding.ListItemExploreGroupBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.CustomFormConverter;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.recycler.adapter.AnimationAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class GroupSearchFragment extends BaseToolbarFragment implements SearchListener {

    /**
     * Argument keys set by newInstance and read in onCreate; a bundle without the type key yields
     * 0 from getInt, which is neither GROUP_TYPE_GROUP nor GROUP_TYPE_TOPIC.
     */
    private static final String ARGS_TYPE = "args_type";
    private static final String ARGS_PARENT_GROUP_ID = "args_parent_group_id";
    /**
     * Suggestion cursor columns, in the order handleSuggestionResponse fills them; CursorAdapter
     * needs "_id", bindView reads "name" and "imageUrl", and onSuggestionClick reads "id".
     */
    private static final String[] COLUMNS = {
            "_id",
            "name",
            "id",
            "imageUrl"
    };
    /**
     * Request code for FillGroupJoinFormActivity; a join is submitted only when a result with this
     * code comes back as RESULT_OK.
     */
    private static final int REQUEST_JOIN_FORM = 12;
    /**
     * Extra keys for the form activity; EXTRA_JOIN_FORM is also read back from its result intent.
     */
    private static final String EXTRA_GROUP_NAME = "extra_group_name";
    private static final String EXTRA_GROUP_ID = "extra_group_id";
    private static final String EXTRA_JOIN_FORM = "extra_join_form";
    /**
     * Request code of openGroupOverview; a result code of 105 under it reloads the list.
     */
    private static final int REQUEST_OPEN_GROUP = 11;
    /**
     * Bundle key that carries selectedGroup across recreation, so a join form result arriving
     * afterwards can still be submitted.
     */
    private static final String KEY_SELECTED_GROUP = "join_selected_group";
    /**
     * Fragment list types; passed to exploreGroups and used to pick the empty text, the search
     * hint and the join messages.
     */
    private static final int GROUP_TYPE_GROUP = 1;
    private static final int GROUP_TYPE_TOPIC = 2;
    @Inject
    HandlerBus eventBus;
    @Inject
    ConnectlyApi apiService;
    private GroupListAdapter adapter;
    private ExploreGroupFragmentBinding binding;
    private CursorAdapter suggestionAdapter;
    /**
     * Stays GROUP_TYPE_GROUP only when the fragment has no arguments at all.
     */
    private int type = GROUP_TYPE_GROUP;
    /**
     * Shared by loadGroups, searchSuggestions and searchAllGroups; each unsubscribes the current
     * one before storing its own, so only the newest of these requests stays subscribed.
     */
    private rx.Subscription subscription;
    /**
     * Null when there is no parent; then isScreenTracked tracks nothing and the API calls receive
     * null.
     */
    private String parentGroupId = null;
    /**
     * Null until onSearchViewReady runs, so the scroll listener checks it before clearing focus.
     */
    private SearchView searchView;
    /**
     * Group whose join form is being fetched or filled; set in startJoinGroup and read by
     * startFormActivity and onActivityResult.
     */
    private BasicGroup selectedGroup;
    /**
     * Join form requests are held apart from the joins, so that neither cancels the other when it
     * ends.
     */
    private final rx.subscriptions.CompositeSubscription joinFormSubscriptions = new rx.subscriptions.CompositeSubscription();


    /**
     * groupId may be null for no parent; both values go into the arguments so they are still there
     * after recreation.
     */
    public static GroupSearchFragment newInstance(int type, String groupId) {
        GroupSearchFragment fragment = new GroupSearchFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putString(ARGS_PARENT_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Injects eventBus and apiService; loadGroups calls apiService, so injection must have
     * happened before onCreate reaches it.
     */
    @Override
    protected void setUp() {
        GroupComponent2.builder()
                .dataComponent(getDataService())
                .build()
                .inject(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default and parentGroupId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt(ARGS_TYPE);
            parentGroupId = getArguments().getString(ARGS_PARENT_GROUP_ID);
        }
        // The adapters are built here rather than with the view, so loads and searches can fill
        // them before onCreateView and they outlive view recreation.
        adapter = new GroupListAdapter(LayoutInflater.from(getActivity()));
        suggestionAdapter = new GroupSuggestionCursorAdapter(getActivity(), null);
        // Runs while binding is still null, so the refresh update it schedules is skipped;
        // onCreateView schedules it again once the view exists.
        loadGroups();
        // Restores the group whose join form may still be open, so onActivityResult can join it
        // after recreation.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(KEY_SELECTED_GROUP)) {
            selectedGroup = Parcels.unwrap(savedInstanceState.getParcelable(KEY_SELECTED_GROUP));
        }
    }

    /**
     * Returns true only after tracking the screen itself with the parent group id; with no parent
     * id it tracks nothing and returns false.
     */
    @Override
    protected boolean isScreenTracked() {
        if (parentGroupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), parentGroupId);
            return true;
        }
        return false;
    }

    /**
     * Replaces any running load or search with a list request; doAfterTerminate runs
     * GroupSearchRefreshAction, whose cancelLoading drops the field and schedules an indicator
     * update once the request completes or fails.
     */
    void loadGroups() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = apiService.exploreGroups(
                0,
                1000,
                type,
                parentGroupId
        )
                .compose(new RetrofitTransformer())
                .doAfterTerminate(GroupSearchRefreshAction.create(this))
                .subscribe(
                        FourthResponseAction.create(this),

                        FourthErrorAction.create(this)
                );
        // Scheduled right after subscribing so the indicator can show the new request.
        scheduleRefreshUpdate();
    }

    /**
     * Drops whatever request the shared field holds, ended or not, then schedules an indicator
     * update.
     */
    void cancelLoading() {

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        scheduleRefreshUpdate();
    }

    /**
     * A failed response leaves the current items in place and shows the server's error message.
     */
    private void handleLoadResponse(RestResponse<List<BasicGroup>> response) {
        if (response.isSuccess()) {
            adapter.setItems(response.getData());
        } else {
            showSnackbar(response.getErrorMessage());
        }
    }

    private void handleLoadError(Throwable throwable) {

        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * View.post defers the update to the UI thread after the current call returns; while there is
     * no view, nothing is scheduled.
     */
    private void scheduleRefreshUpdate() {
        if (binding != null) {
            binding.swipeRefresh.post(GroupTaskRunnable.create(this));
        }
    }

    /**
     * Shows refreshing while the shared field holds a subscription that is not unsubscribed,
     * whether load or search; reads binding, so it needs the view.
     */
    void updateRefreshIndicator() {
        binding.swipeRefresh.setRefreshing(subscription != null && !subscription.isUnsubscribed());
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when set; onCreate checks for the key before unwrapping.
        if (selectedGroup != null) {
            outState.putParcelable(KEY_SELECTED_GROUP, Parcels.wrap(selectedGroup));
        }
    }

    /**
     * A group with a join form is stored and its form fetched first; any other group is joined at
     * once with a null form value.
     */
    private void startJoinGroup(BasicGroup group) {
        if (group.hasJoinForm()) {
            selectedGroup = group;
            requestJoinForm();
        } else {
            submitJoinRequest(group, null);
        }
    }

    private void requestJoinForm() {


        // Uses its own set rather than the single subscription field, so list loads and searches
        // never replace this request, and a join ending does not cancel it.
        joinFormSubscriptions.add(apiService.getGroupJoinForm(selectedGroup.getId())
                .compose(new RetrofitTransformer())
                .doOnTerminate(GroupLoadAction.create(this))
                .subscribe(
                        ThirdResponseAction.create(this),

                        ThirdErrorAction.create(this)
                ));
    }

    /**
     * Cancels and removes every join form request; clear() leaves the set usable for later adds,
     * unlike unsubscribe().
     */
    void hideProgress() {
        joinFormSubscriptions.clear();
    }

    /**
     * Needs selectedGroup; passes the fetched form with the group's name and id to the form
     * activity.
     */
    private void startFormActivity(RestResponse<CustomForm> response) {
        Intent intent = new Intent(getActivity(), FillGroupJoinFormActivity.class)
                .putExtra(EXTRA_JOIN_FORM, Parcels.wrap(response.getData()))
                .putExtra(EXTRA_GROUP_NAME, selectedGroup.getName())
                .putExtra(EXTRA_GROUP_ID, selectedGroup.getId());
        // A nested fragment starts the activity through its parent, so the result with
        // REQUEST_JOIN_FORM is delivered to the parent's onActivityResult.
        if (getParentFragment() == null) {
            startActivityForResult(intent, REQUEST_JOIN_FORM);
        } else {
            getParentFragment().startActivityForResult(intent, REQUEST_JOIN_FORM);
        }
    }


   private void handleFormError(Throwable throwable) {

        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Sends the group id with the filled form, or null without one; the group goes into the
     * response action so the handler knows which row to change.
     */
    private void submitJoinRequest(BasicGroup group, CustomFormV2 formValue) {
        // While subscriptions.hasSubscriptions() is true, no join is sent and no message is shown.
        if (!subscriptions.hasSubscriptions()) {
            subscriptions.add(apiService.joinGroup(new JoinGroupRequest(group.getId(), formValue))
                    .compose(new RetrofitTransformer())
                    .doOnTerminate(GroupReloadAction.create(this))
                    .subscribe(
                            GroupBoundResponseAction.create(this, group),

                            GroupSearchErrorAction.create(this)
                    )
            );
        }
    }

    /**
     * Empties the join set and cancels any join in it; until this runs, submitJoinRequest sends no
     * further join.
     */
    void hideJoinProgress() {
        subscriptions.clear();
    }


    private void handleJoinResponse(BasicGroup group, RestResponse response) {
        if (response.isSuccess()) {
            // When getType() is 2, the row stays with its request flag set; any other type drops
            // the row. Both look the group up with indexOf, so a group no longer listed changes
            // nothing.
            if (group.getType() == 2) {
                group.setRequestSend(true);
                adapter.updateItem(group);
            } else {
                adapter.removeItem(group);
            }
            // Posted only after a successful join, for other listeners on the bus.
            eventBus.post(new GroupsUpdatedEvent());
            showJoinMessage(group);
        } else {
            showSnackbar(response.getErrorMessage());
        }

    }

   private void handleJoinError(Throwable throwable) {

        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Type 1 groups get a long snackbar with an Open action for this group, other types a plain
     * request message; the fragment's own type picks topic or group wording.
     */
    private void showJoinMessage(BasicGroup group) {
        if (group.getType() == 1) {
            String msg = type == GROUP_TYPE_TOPIC ?
                    getString(R.string.msg_join_topic_success) :
                    getString(R.string.msg_join_group_success);
            Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_LONG)
                    .setAction(R.string.action_open,
                            GroupSearchOpenClickListener.create(this, group)).show();
        } else {
            showSnackbar(getString(type == GROUP_TYPE_TOPIC ?
                    R.string.msg_join_topic_request_success :
                    R.string.msg_join_request_success));
        }
    }

    /**
     * Passes only the group id, under "group_id".
     */
    private void openGroupDetail(BasicGroup group, View anchor) {
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        intent.putExtra("group_id", group.getId());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the adapter from onCreate in AnimationAdapter; emptyText shows while the list has
        // no rows.
        binding = ExploreGroupFragmentBinding.inflate(inflater, container, false);
        binding.groups.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.groups.setAdapter(new AnimationAdapter<>(adapter, binding.groups));
        binding.groups.setEmptyView(binding.emptyText);
        binding.emptyText.setText(
                type == GROUP_TYPE_TOPIC ? R.string.empty_group_topics : R.string.empty_groups
        );
        // The detector watches list touches for scrolls, which hide the keyboard and clear search
        // focus.
        GestureDetectorCompat detectorCompat = new GestureDetectorCompat(
                getContext(),
                new GroupSearchScrollListener()
        );
        binding.groups.setOnTouchListener(GroupSearchTouchListener.create(detectorCompat));
        // First indicator update for the load that onCreate started before the view existed.
        scheduleRefreshUpdate();
        binding.swipeRefresh.setOnRefreshListener(
                GroupRefreshListener.create(this)
        );
        return binding.getRoot();
    }

    /**
     * Lets the detector observe the event and returns false so it is not consumed and the list
     * still scrolls and clicks normally.
     */
    static boolean forwardTouchEvent(GestureDetectorCompat gestureDetector, View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * The list load, suggestions and full search share one subscription field. Starting a search
     * calls unsubscribe() on the current one and replaces it.
     */
    private void searchSuggestions(String query) {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Asks with 5 where searchAllGroups asks with 1000; there is no doAfterTerminate here, so
        // cancelLoading is not called when it ends.
        subscription = apiService.searchGroups(query, 5, parentGroupId)
                .compose(new RetrofitTransformer())
                .subscribe(
                        SecondResponseAction.create(this),

                        SecondErrorAction.create(this)
                );
    }

    /**
     * Builds a fresh cursor with one row per result and _id counting up from 0, so three groups
     * give rows "0", "1" and "2"; changeCursor then closes the previous cursor.
     */
    private void  handleSuggestionResponse(RestResponse<List<BasicGroup>> response) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // Indexes follow COLUMNS: _id, name, id, imageUrl.
        String[] temp = new String[4];
        int id = 0;
        for (BasicGroup group : response.getData()) {
            temp[0] = Integer.toString(id++);
            temp[1] = group.getName();
            temp[2] = group.getId();
            temp[3] = group.getImageUrl();
            cursor.addRow(temp);
        }
        suggestionAdapter.changeCursor(cursor);
    }

    private void handleSuggestionError(Throwable throwable) {

        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * A null cursor empties the dropdown and closes the previous cursor.
     */
    private void clearSuggestions() {
        suggestionAdapter.changeCursor((Cursor) null);
    }

    /**
     * Replaces any running load or suggestion request with a full search under the same parent.
     */
    private void searchAllGroups(String query) {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = apiService.searchGroups(query, 1000, parentGroupId)
                .compose(new RetrofitTransformer())
                .subscribe(
                        FirstResponseAction.create(this),

                        FirstErrorAction.create(this)
                );
    }

    /**
     * Replaces the shown items; if search mode began first, the earlier list waits in backupItems
     * and returns when search mode ends.
     */
    private void handleSearchResponse(RestResponse<List<BasicGroup>> response) {
        adapter.setItems(response.getData());
    }

    private void handleSearchError(Throwable throwable) {

        throwable.printStackTrace();
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Cancels the shared request and all join form requests along with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        joinFormSubscriptions.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 105 from the overview opened by openGroupOverview reloads the list.
        if (requestCode == REQUEST_OPEN_GROUP && resultCode == 105) {
            loadGroups();
        }
        // Rebuilds the returned form and values into a GroupJoinFormDataResponse, converts that to
        // CustomFormV2 and joins selectedGroup; with no selectedGroup nothing is sent.
        if (requestCode == REQUEST_JOIN_FORM) {
            if (resultCode == Activity.RESULT_OK) {
                CustomFormValue value = Parcels.unwrap(
                        data.getParcelableExtra("extra_form_value")
                );
                CustomForm form = Parcels.unwrap(
                        data.getParcelableExtra(EXTRA_JOIN_FORM)
                );
                GroupJoinFormDataResponse dataResponse = new GroupJoinFormDataResponse();
                dataResponse.setForm(form);
                dataResponse.setValue(value);
                CustomFormV2 formV2 = CustomFormConverter.toCustomFormV2(dataResponse);
                if (selectedGroup != null) {
                    submitJoinRequest(selectedGroup, formV2);
                }
            }
        }
    }


    /**
     * Started for a result so onActivityResult can reload after the overview returns 105.
     */
    private void openGroupOverview(String groupId) {
        Intent intent = new Intent(getActivity(), GroupOverviewActivity.class);
        intent.putExtra("group_id", groupId);
        startActivityForResult(intent, REQUEST_OPEN_GROUP);
    }

    /**
     * Kept for GroupSearchScrollListener, which clears its focus on scroll.
     */
    @Override
    public void onSearchViewReady(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Showing search saves the current list in the adapter; hiding it puts that list back.
     */
    @Override
    public void onSearchVisibilityChanged(boolean visible) {
        adapter.setSearchMode(visible);
    }

    /**
     * An empty query only clears suggestions; a submitted one clears them, drops focus and runs
     * the full search; any other text fetches suggestions. The suggestion adapter and listener are
     * set again on every call.
     */
    @Override
    public void onSearchSubmitted(String query, boolean submit, SearchView view) {
        if (query.isEmpty()) {
            clearSuggestions();
        } else {
            if (submit) {
                clearSuggestions();
                view.clearFocus();
                searchAllGroups(query);
            } else {
                searchSuggestions(query);
            }
        }
        view.setSuggestionsAdapter(suggestionAdapter);
        view.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            // Reads the "id" column of the clicked row and opens its overview; returning true
            // marks the click as handled, so SearchView skips its default handling.
            @Override
            public boolean onSuggestionClick(int position) {
                Cursor cursor = suggestionAdapter.getCursor();
                cursor.moveToPosition(position);
                String id = cursor.getString(cursor.getColumnIndex("id"));
                openGroupOverview(id);
                return true;
            }
        });
    }

    /**
     * Returns hint text, not a query: the groups hint for GROUP_TYPE_GROUP, the topics hint for
     * any other type.
     */
    @Override
    public String getSearchQuery() {
        return getString(type == GROUP_TYPE_GROUP ?
                R.string.hint_search_groups : R.string.hint_search_topics);
    }

    // Static bridges that let the listener classes reach the private handlers.
    static void dispatchLoadResponse(GroupSearchFragment fragment, RestResponse response) {
        fragment.handleLoadResponse(response);
    }

    static void dispatchJoinResponse(GroupSearchFragment fragment, BasicGroup group, RestResponse response) {
        fragment.handleJoinResponse(group, response);
    }

    static void dispatchOpenGroupDetail(GroupSearchFragment fragment, BasicGroup group, View view) {
        fragment.openGroupDetail(group, view);
    }

    static void dispatchLoadError(GroupSearchFragment fragment, Throwable throwable) {
        fragment.handleLoadError(throwable);
    }

    static void dispatchFormResponse(GroupSearchFragment fragment, RestResponse response) {
        fragment.startFormActivity(response);
    }

    static void dispatchFormError(GroupSearchFragment fragment, Throwable throwable) {
        fragment.handleFormError(throwable);
    }

    static void dispatchSuggestionResponse(GroupSearchFragment fragment, RestResponse response) {
        fragment.handleSuggestionResponse(response);
    }

    static void dispatchJoinError(GroupSearchFragment fragment, Throwable throwable) {
        fragment.handleJoinError(throwable);
    }

    static void dispatchSearchResponse(GroupSearchFragment fragment, RestResponse response) {
        fragment.handleSearchResponse(response);
    }

    static void dispatchSuggestionError(GroupSearchFragment fragment, Throwable throwable) {
        fragment.handleSuggestionError(throwable);
    }

    static void dispatchSearchError(GroupSearchFragment fragment, Throwable throwable) {
        fragment.handleSearchError(throwable);
    }

    /**
     * Draws suggestion rows from the cursor that handleSuggestionResponse supplies; autoRequery is
     * off, and cursors arrive only through changeCursor.
     */
    static class GroupSuggestionCursorAdapter extends CursorAdapter {

        public GroupSuggestionCursorAdapter(Context context, Cursor cursor) {
            super(context, cursor, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The holder kept in the tag spares bindView the findViewById lookups when a row is
            // reused.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.list_item_explore_search_suggestion, parent, false
            );
            SuggestionViewTag holder = new SuggestionViewTag();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.image = (ImageView) view.findViewById(R.id.groupImage);
            view.setTag(holder);
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            SuggestionViewTag holder = (SuggestionViewTag) view.getTag();
            String name = cursor.getString(cursor.getColumnIndex("name"));
            holder.name.setText(name);
            // Cleared first so a reused row does not show the previous image while the new url
            // loads.
            holder.image.setImageDrawable(null);
            String url = cursor.getString(cursor.getColumnIndex("imageUrl"));
            ImageBindings.loadUrl(holder.image, url);
        }

        static class SuggestionViewTag {
            TextView name;
            ImageView image;
        }
    }




    /**
     * items is what the list shows; backupItems holds the list saved when search mode began, and
     * filtering records which mode is active.
     */
    class GroupListAdapter extends RecyclerView.Adapter<GroupItemViewHolder> {
        final List<BasicGroup> backupItems;
        private boolean filtering;
        final LayoutInflater inflater;
        final List<BasicGroup> items;

        GroupListAdapter(LayoutInflater inflater) {
            this.items = new ArrayList();
            this.backupItems = new ArrayList();
            this.inflater = inflater;
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the passed list do
         * not reach the adapter.
         */
        void setItems(List<BasicGroup> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * indexOf uses BasicGroup equality and gives -1 when absent, so an unknown group is
         * ignored.
         */
        void updateItem(BasicGroup group) {
            int idx = this.items.indexOf(group);
            if (idx >= 0 && idx < this.items.size()) {
                this.items.set(idx, group);
                notifyItemChanged(idx);
            }
        }

        void removeItem(BasicGroup group) {
            int idx = this.items.indexOf(group);
            if (idx >= 0 && idx < this.items.size()) {
                this.items.remove(idx);
                notifyItemRemoved(idx);
            }
        }

        @Override
        public GroupItemViewHolder onCreateViewHolder(ViewGroup root, int type) {
            return new GroupItemViewHolder(
                    ListItemExploreGroupBinding.inflate(this.inflater, root, false)
            );
        }

        @Override
        public void onBindViewHolder(GroupItemViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * The title joins the group's type name with the group or topic word, chosen by isRoot.
         */
        public void bindHolder(GroupItemViewHolder holder, int position) {
            BasicGroup group = getItem(position);
            holder.binding.setGroup(group);
            holder.binding.setTitle(
                    group.getTypeName(getContext()) + " " +
                            (group.isRoot() ?
                                    getString(R.string.group) : getString(R.string.topic))
            );
            holder.binding.executePendingBindings();
        }

        /**
         * Returns null outside the list, for example for the -1 that getAdapterPosition gives to a
         * holder without a position.
         */
        public BasicGroup getItem(int position) {
            if (position < 0 || position >= this.items.size()) {
                return null;
            }
            return this.items.get(position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Acts only on a change: entering copies items to backupItems without redrawing, leaving
         * copies them back and redraws, so search results shown in between are discarded.
         */
        public void setSearchMode(boolean filter) {
            if (this.filtering != filter) {
                if (filter) {
                    this.backupItems.clear();
                    this.backupItems.addAll(this.items);
                } else {
                    this.items.clear();
                    this.items.addAll(this.backupItems);
                    notifyDataSetChanged();
                }
                this.filtering = filter;
            }
        }
    }

    /**
     * A row click opens the group overview; the join button goes through GroupClickListener.
     */
    class GroupItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ListItemExploreGroupBinding binding;

        public GroupItemViewHolder(ListItemExploreGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
            this.binding.joinButton.setOnClickListener(GroupClickListener.create(this));
        }

        /**
         * A null from getItem, as for a stale position, makes the click do nothing.
         */
        final void onJoinClick(View view) {
            BasicGroup group = adapter.getItem(getAdapterPosition());
            if (group != null) {
                startJoinGroup(group);
            }
        }

        @Override
        public void onClick(View view) {
            BasicGroup group = adapter.getItem(getAdapterPosition());
            if (group != null) {
                openGroupOverview(group.getId());
            }
        }

    }

    /**
     * Every scroll over the list hides the keyboard and clears search focus; the base result is
     * returned, so the scroll is not claimed.
     */
    class GroupSearchScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            AppUtils.hideKeyboard(getActivity());
            if (searchView != null) {
                searchView.clearFocus();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
