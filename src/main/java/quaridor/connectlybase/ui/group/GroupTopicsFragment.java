/*
 * Shows the child groups (topics) of one group in a list, filtered to those the current user
 * created or to those created by others, depending on which factory built the fragment. Topics
 * load when the fragment starts, are cancelled when it stops, and reload whenever a
 * GroupsUpdatedEvent arrives on the event bus. Each load replaces the previous one through
 * topicsSubscription. Search input from the toolbar goes to the SubgroupAdapter, and scrolling the
 * list hides the keyboard and clears search focus. Tapping a topic opens its overview if the
 * current user may view its info.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.FragmentMyTopicsBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;

import javax.inject.Inject;

public class GroupTopicsFragment extends BaseToolbarFragment
        implements SubgroupAdapter.OnItemClickListener, SearchListener {

    @Inject GroupProvider groupProvider;
    @Inject User currentUser;
    @Inject HandlerBus eventBus;

    private FragmentMyTopicsBinding binding;
    private SubgroupAdapter adapter;
    private String groupId;
    private SearchView searchView;
    /**
     * Read from the arguments in onCreateView. Each factory sets one of the two flags, and with
     * both false every topic is kept.
     */
    private boolean showOnlyJoined;
    private boolean showOnlyCreated;
    /**
     * The running load, or null when none runs; loadTopics and cancelTopicsLoad keep at most one
     * alive.
     */
    private Subscription topicsSubscription;

    /**
     * Builds a fragment that removes the topics created by the current user. The group id is
     * required, because onCreateView throws without it.
     */
    public static GroupTopicsFragment newJoinedInstance(String groupId) {
        GroupTopicsFragment fragment = new GroupTopicsFragment();
        Bundle args = new Bundle();
        args.putString("extra_group_id", groupId);
        args.putBoolean("show_only_joined_topics", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that keeps only the topics created by the current user.
     */
    public static GroupTopicsFragment newCreatedInstance(String groupId) {
        GroupTopicsFragment fragment = new GroupTopicsFragment();
        Bundle args = new Bundle();
        args.putString("extra_group_id", groupId);
        args.putBoolean("show_only_created_topics", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void setUp() {
        super.setUp();
        GroupComponent2.builder()
                .dataComponent(getDataService())
                .build()
                .inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment rather than per view, so it outlives a rebuilt
        // view.
        adapter = new SubgroupAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Paired with the unregister call in onDestroy.
        eventBus.register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyTopicsBinding.inflate(inflater, container, false);
        groupId = getArguments().getString("extra_group_id");
        // A missing group id stops view creation with an exception instead of loading topics for
        // null.
        if (groupId == null) {
            throw new IllegalArgumentException();
        }
        if (getArguments() != null) {
            showOnlyJoined = getArguments().getBoolean("show_only_joined_topics", false);
            showOnlyCreated = getArguments().getBoolean("show_only_created_topics", false);
        }
        binding.subgroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.subgroupList.setAdapter(adapter);
        // The empty view shows while the adapter has no items, and its text depends on the
        // created-only mode.
        binding.subgroupList.setEmptyView(binding.emptyText);
        binding.emptyText.setText(showOnlyCreated ? R.string.empty_created_topics : R.string.empty_my_topics);
        // Touches reach the gesture detector only so that scrolls can be noticed.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new TopicsScrollListener());
        binding.subgroupList.setOnTouchListener(TopicsTouchListener.create(gestureDetector));
        return binding.getRoot();
    }

    /**
     * Returns false, so the event is not consumed and the RecyclerView still scrolls and handles
     * clicks.
     */
    static boolean handleTouch(GestureDetectorCompat gestureDetector, View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override public void onStart() {
        super.onStart();
        // Paired with the cancel in onStop, so the list is reloaded each time the screen comes
        // back.
        loadTopics();
    }

    @Override public void onStop() {
        super.onStop();
        cancelTopicsLoad();
    }

    /**
     * Unsubscribes so that a result arriving later is not delivered, then nulls the field. It does
     * nothing when no load runs.
     */
    private void cancelTopicsLoad() {
        if (topicsSubscription != null) {
            topicsSubscription.unsubscribe();
            topicsSubscription = null;
        }
    }

    @Override
    protected boolean isScreenTracked() {
        // The screen is tracked with the group id only after onCreateView has set it; before then
        // the method returns false.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    private void loadTopics() {
        // Any earlier load is cancelled first, so two results cannot both fill the adapter.
        cancelTopicsLoad();
        topicsSubscription = groupProvider.getChildGroups(groupId)
                .compose(new RetrofitTransformer())
                .map(GroupListMapper.of(this))
                .subscribe(GroupListAction.of(this), GroupErrorAction.of(this));
    }

    /**
     * Removes, in place, each topic the current mode excludes and returns the same list, so the
     * list must support iterator removal. Example with current user u1: in created-only mode a
     * topic created by u2 is removed; in joined-only mode a topic created by u1 is removed.
     */
    List<BasicGroup> filterTopics(List<BasicGroup> groups) {
        Iterator<BasicGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            BasicGroup next = iterator.next();
            if( (showOnlyCreated && !currentUser.getId().equals(next.getCreatedBy()))
                    || (showOnlyJoined && currentUser.getId().equals(next.getCreatedBy())) ) {
                iterator.remove();
            }
        }

        return groups;
    }

    void setTopics(List<BasicGroup> topics) {
        adapter.setGroups(topics);
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public void onSearchViewReady(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onSearchVisibilityChanged(boolean expanded) {
        adapter.setFiltering(expanded);
    }

    @Override
    public void onSearchSubmitted(String query, boolean expanded, SearchView searchView) {
        // The query is lower-cased before it reaches the adapter's filter.
        adapter.filter(query.toLowerCase());
    }

    @Override
    public String getSearchQuery() {
        return getString(R.string.hint_search_topics);
    }

    @Override
    public void onItemClick(int position, BasicGroup group) {
        // A tap on a topic the user may not view does nothing.
        if (group.canViewGroupInfo(currentUser.getId())) {
            startActivity(new Intent(getActivity(), GroupOverviewActivity.class)
                    .putExtra("group_id", group.getId()));
        }
    }

    /**
     * Any scroll over the list hides the keyboard and clears focus from the search view, if one
     * was passed in through onSearchViewReady.
     */
    class TopicsScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            AppUtils.hideKeyboard(getActivity());
            if(searchView != null) {
                searchView.clearFocus();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @com.squareup.otto.Subscribe
    public void onUpdateGroup(GroupsUpdatedEvent event) {
        // Any group change posted on the bus triggers a new load of the topics.
        loadTopics();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Also cancels any load still running, so no result arrives after destruction.
        eventBus.unregister(this);
        cancelTopicsLoad();
    }
}
