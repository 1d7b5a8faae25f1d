/*
 * Shows one message together with the users it was delivered to and the users who have seen it,
 * fetched page by page from ConnectlyApi. onCreate unwraps the message from the Intent, shows it
 * alone in a ChatAdapter, and asks for the first 100 delivered and 100 seen users. loadHistory
 * sends the request and onHistoryResponse routes the reply to showHistory, which replaces or
 * extends the two StatusAdapter lists and updates the counts bound into the layout. Each load-more
 * button fetches the next page of one list. While started, the activity listens on the event bus
 * and reloads both lists when a status event for the same message arrives.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.MessageInfoRequest;
import quaridor.connectlybase.data.api.model.MessageStatusHistory;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupUserMessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.MessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.databinding.ListItemUserMessageStatusBinding;
import quaridor.connectlybase.databinding.MessageInfoBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.EventTracker;

import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class MessageInfoActivity extends BaseActivity {
    @Inject ConnectlyApi apiService;
    @Inject User user;
    @Inject UserRepository messageRepository;
    @Inject AttachmentDownloader attachmentManager;
    @Inject GroupProvider groupProvider;
    @Inject HandlerBus eventBus;


    MessageInfoBinding binding;
    Message message;
    /**
     * Holds only this activity's message, so its row can be updated in place when a status event
     * arrives.
     */
    ChatAdapter infoAdapter;
    /**
     * Backs othersList, the users the message was delivered to; its item count is the skip for the
     * next delivered page.
     */
    StatusAdapter firstStatusAdapter;
    /**
     * Backs seenList; its item count is the skip for the next seen page.
     */
    StatusAdapter secondStatusAdapter;

    @Override
    protected void beforeCreate() {
        MessageComponent.builder()
                .appComponent(getDataComponent())
                .build()
                .injectInfoActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_info);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.titleText.setText(R.string.title_message_info);
        applyStatusBarPadding(binding.toolbar);

        // Must run before the adapters are built, since infoAdapter, showGroupMemberCount and
        // loadHistory all read message.
        readMessageExtra(getIntent());

        infoAdapter = new ChatAdapter(this, user, messageRepository, groupProvider, attachmentManager);
        // The adapter holds just this one message, so date headers are turned off.
        infoAdapter.setShowDateHeaders(false);
        infoAdapter.addMessage(message);

        showGroupMemberCount();

        binding.messagesList.setLayoutManager(new LinearLayoutManager(this));
        binding.messagesList.setAdapter(infoAdapter);

        firstStatusAdapter = new StatusAdapter(getLayoutInflater());
        secondStatusAdapter = new StatusAdapter(getLayoutInflater());
        binding.othersList.setLayoutManager(new LinearLayoutManager(this));
        binding.othersList.setHasFixedSize(true);
        binding.othersList.setAdapter(firstStatusAdapter);

        binding.seenList.setLayoutManager(new LinearLayoutManager(this));
        binding.seenList.setHasFixedSize(true);
        binding.seenList.setAdapter(secondStatusAdapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // First load: skip 0 and limit 100 on both lists, so the reply replaces the contents of
        // both adapters.
        loadHistory(0, 100, 0, 100);

        binding.btnLoadMoreDelivered.setOnClickListener(this::onLoadMoreDeliveredClick);
        binding.btnLoadMoreSeen.setOnClickListener(this::onLoadMoreSeenClick);
    }

    void onLoadMoreDeliveredClick(View view) {
        showPage(1);
    }

    void onLoadMoreSeenClick(View view) {
        showPage(2);
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        if(message!=null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), message.getOtherParty(user.getId()));
            return true;
        } else {
            return false;
        }
    }

    private void showGroupMemberCount() {
        // The message's receiver id is looked up as a group; its member count is passed to
        // infoAdapter.
        final BasicGroup group = groupProvider.getGroupById(message.getReceiver());

        // if group is null avoid setting to its member count
        if (group != null)
            infoAdapter.setMemberCount(group.getMemberCount());
    }

    /**
     * Page 1 asks for the next 100 delivered users and 0 seen users, and page 2 the reverse; the
     * skips are the current row counts. Example: with 100 delivered and 40 seen shown, page 1
     * calls loadHistory(100, 100, 40, 0). When both lists are still empty, both skips are 0, so
     * the reply is handled as a first load and replaces both lists.
     */
    private void showPage(int page) {
        updateTabVisibility(true, page);

        if (page == 1) {
            loadHistory(firstStatusAdapter.getItemCount(), 100, secondStatusAdapter.getItemCount(), 0);
        } else if (page == 2) {
            loadHistory(firstStatusAdapter.getItemCount(), 0, secondStatusAdapter.getItemCount(), 100);

        }
    }

    private void loadHistory(int othersSkip, int othersLimit, int seenSkip, int seenLimit) {
        final MessageInfoRequest request = new MessageInfoRequest(message.getId(), othersSkip, othersLimit, seenSkip, seenLimit);

        // The subscription is kept in subscriptions; doOnTerminate hides the progress bar on both
        // success and error, and the skips are carried into the handler so it can tell a first
        // load from a later page.
        subscriptions.add(apiService.getMessageStatus(request)
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::hideLoading)
                .subscribe(
                        response -> onHistoryResponse(othersSkip, seenSkip, response),
                        this::showError
                ));
    }

    final void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    final void onHistoryResponse(int othersSkip, int seenSkip, RestResponse<MessageStatusHistory> historyResponse) {
        // A first load is one where both skips are 0; an unsuccessful RestResponse shows its error
        // and restores the load-more buttons.
        if (historyResponse.isSuccess()) {
            showHistory(othersSkip == 0 && seenSkip == 0, historyResponse.getData());
        } else {
            showError(historyResponse.getError());
            toggleLoading(false);
        }
    }

    void showError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void showHistory(boolean isFirstLoad, MessageStatusHistory history) {
        // Delivered and seen each supply a page of users plus a total count; pending is read only
        // for its total.
        final List<MessageStatusHistory.UserInfo> others = history.getDelivered().getUsers();
        final List<MessageStatusHistory.UserInfo> seen = history.getSeen().getUsers();
        // A first load replaces both lists; later pages are appended, with users already present
        // by id dropped.
        if (isFirstLoad) {
            firstStatusAdapter.setUsers(others);
            secondStatusAdapter.setUsers(seen);
        } else {
            firstStatusAdapter.addUsers(others);
            secondStatusAdapter.addUsers(seen);
        }

        boolean disableFirstScroll = false;
        boolean disableSecondScroll = false;

        // Either list being empty hides spaceSeenLayout further down.
        if(firstStatusAdapter.getItemCount() <= 0) disableFirstScroll = true;
        if(secondStatusAdapter.getItemCount() <= 0) disableSecondScroll = true;

        binding.progressBar.setVisibility(View.GONE);
        binding.layoutMessageStatus.setVisibility(View.VISIBLE);
        binding.spaceSeenLayout.setVisibility(View.VISIBLE);

        toggleLoading(false);

        // Loaded row counts are shown next to the server totals, so a partly paged list reads as,
        // say, 100 of 230. remainingOthers adds the delivered and pending totals: 12 delivered and
        // 3 pending give 15.
        binding.setOthersSeenCount(firstStatusAdapter.getItemCount());
        binding.setOthersTotal(history.getDelivered().getTotalCount());
        binding.setRemainingCount(history.getPending().getTotalCount());

        binding.setSeenCount(secondStatusAdapter.getItemCount());
        binding.setTotalCount(history.getSeen().getTotalCount());
        binding.setRemainingOthers(history.getDelivered().getTotalCount() + history.getPending().getTotalCount());

        if(disableFirstScroll || disableSecondScroll) {
            binding.spaceSeenLayout.setVisibility(View.GONE);
        }

        binding.executePendingBindings();
    }

    /**
     * true shows both progress views and makes both buttons INVISIBLE, which keeps their space in
     * the layout; false reverses this. showHistory and the unsuccessful-response branch call it
     * with false.
     */
    private void toggleLoading(boolean show) {
        binding.progressLoadMoreSeen.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnLoadMoreDelivered.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        binding.progressLoadMoreDelivered.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnLoadMoreSeen.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Switches only one progress view and one button: tab 1 pairs progressLoadMoreSeen with
     * btnLoadMoreDelivered, and tab 2 pairs progressLoadMoreDelivered with btnLoadMoreSeen. Any
     * other tab value changes nothing.
     */
    private void updateTabVisibility(boolean show, int tab) {
        final int visibility = show ? View.VISIBLE : View.GONE;
        if (tab == 1) {
            binding.progressLoadMoreSeen.setVisibility(visibility);
            binding.btnLoadMoreDelivered.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        } else if (tab == 2) {
            binding.progressLoadMoreDelivered.setVisibility(visibility);
            binding.btnLoadMoreSeen.setVisibility(show? View.INVISIBLE: View.VISIBLE);
        }
    }

    private void readMessageExtra(Intent intent) {
        this.message = Parcels.unwrap(intent.getParcelableExtra("extra_message"));
        // Throws when the extra is absent, stopping onCreate before any adapter is built.
        if (this.message == null) throw new IllegalArgumentException();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so status events sent while the activity is
        // stopped do not reach it and trigger no reload.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onMessageStatusChange(MessageStatusChangeEvent event) {
        // Events for other messages are ignored; a match replaces the held message with the
        // event's copy before refreshing.
        if (event.message.getId().equals(message.getId())) {
            message = event.message;
            refreshStatus();
        }
    }

    @Subscribe
    public void onGroupMessageStatusChange(GroupUserMessageStatusChangeEvent event) {
        if (event.message.getId().equals(message.getId())) {
            message = event.message;
            refreshStatus();
        }
    }

    /**
     * Reloads both lists from skip 0 with a limit of 100 or the current row count, whichever is
     * higher, so rows already paged in stay covered. Example: 230 delivered and 40 seen shown
     * gives loadHistory(0, 230, 0, 100). Both skips being 0 makes the reply replace the lists.
     */
    private void refreshStatus() {
        loadHistory(0,
                Math.max(firstStatusAdapter.getItemCount(), 100),
                0,
                Math.max(secondStatusAdapter.getItemCount(), 100));
        // The message row is updated with the new copy right away; the status lists follow when
        // the request returns.
        infoAdapter.updateMessage(message);
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        ListItemUserMessageStatusBinding binding;

        public StatusViewHolder(ListItemUserMessageStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class StatusAdapter extends RecyclerView.Adapter<StatusViewHolder> {

        List<MessageStatusHistory.UserInfo> users = new ArrayList<>();
        LayoutInflater inflater;

        StatusAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        void setUsers(List<MessageStatusHistory.UserInfo> users) {
            // Keeps the passed list itself rather than a copy, so later addUsers calls append to
            // that same list object.
            this.users = users;

            notifyDataSetChanged();
        }

        /**
         * Appends only users whose id is not already present, so overlapping pages do not produce
         * duplicate rows.
         */
        void addUsers(List<MessageStatusHistory.UserInfo> users) {
            for (MessageStatusHistory.UserInfo userInfo : users) {
                if (!containsUser(userInfo)) {
                    this.users.add(userInfo);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Linear scan comparing ids with equals, so each addUsers call costs the rows already held
         * times the rows added.
         */
        private boolean containsUser(MessageStatusHistory.UserInfo user) {
            for (MessageStatusHistory.UserInfo userInfo : users) {
                if (userInfo.getId().equals(user.getId())) return true;
            }

            return false;
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StatusViewHolder(ListItemUserMessageStatusBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(StatusViewHolder holder, int position) {
            holder.binding.setUserInfo(users.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
