/*
 * Shows the current user's pending group and topic invites in a list and lets them accept or
 * decline each one. onCreate injects dependencies and starts the load, whose result fills
 * InvitesAdapter; view holders route button taps into respondToInvite. Accepting an invite with a
 * join form first fetches the form and opens FillGroupJoinFormActivity, holding the invite in
 * pendingInvite until onActivityResult returns the filled values; other answers are sent at once.
 * A successful answer removes the row, updates the count in a parent GroupInviteTabsFragment and
 * posts a GroupInviteEvent on the event bus.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.BR;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.GroupInvite;
import quaridor.connectlybase.data.api.model.GroupInviteResponseRequest;
import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.databinding.GroupInviteItemBinding;
import quaridor.connectlybase.databinding.GroupInvitesListFragmentBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.view.DividerItemDecoration;
import quaridor.connectlybase.ui.view.PrimaryColorSpan;
import quaridor.connectlybase.utils.CustomFormConverter;
import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class InvitesFragment extends BaseToolbarFragment {

    @Inject
    ConnectlyApi api;

    @Inject
    HandlerBus eventBus;

    @Inject
    NotificationManagerCompat notificationManager;

    private GroupInvitesListFragmentBinding binding;
    private InvitesAdapter adapter;
    /**
     * Invite being accepted while its join form is fetched and filled; it is saved in the instance
     * bundle so the form result can still be sent after recreation.
     */
    private GroupInvite pendingInvite;
    /**
     * Tracks only the invite-list load; join-form and response requests use the inherited
     * subscriptions container instead. The refresh spinner is on exactly while this is subscribed.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before loadInvites, which uses api, and the adapter is created first
        // because the load callbacks write into it.
        GroupComponent2.builder()
                .dataComponent(getDataService())
                .build()
                .inject(this);

        adapter = new InvitesAdapter();

        loadInvites();

        // Restores an invite whose join form was open when the fragment was recreated, so
        // onActivityResult can still send its acceptance.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_join_group_invite")) {
            pendingInvite = Parcels.unwrap(savedInstanceState.getParcelable("state_join_group_invite"));
        }
    }

    private void loadInvites() {
        // Dropping any earlier load keeps two responses from racing to replace the list.
        if (subscription != null) subscription.unsubscribe();
        // The refresh state is posted, so it is read after subscription below has been assigned
        // and shows the spinner for the new request.
        postRefreshState();

        final RetrofitTransformer transformer = new RetrofitTransformer<>();
        subscription = api.getGroupInvites()
                .compose(transformer)
                .doOnTerminate(this::reloadInvites)
                .subscribe(o -> onInvitesLoaded((RestResponse) o)
                        , err -> onLoadError(transformer, (Throwable) err));
    }

    final void reloadInvites() {
        // Unsubscribing makes isUnsubscribed true, so the posted updateRefreshing turns the
        // spinner off.
        subscription.unsubscribe();
        postRefreshState();
    }

    private void onInvitesLoaded(RestResponse response) {
        if (response.isSuccess()) {
            adapter.setInvites((List<GroupInvite>) response.getData());
            // Notifications for the loaded invites are cleared only while this page is the one the
            // user sees.
            if (getUserVisibleHint()) cancelNotifications();

            // The view may not exist yet; onCreateView then sets the empty view itself once it
            // sees isLoaded.
            if(binding!=null){
                //If there are no invites show the empty view
                binding.groupInvites.setEmptyView(binding.emptyText);
            }
            updateParentCount();
        } else {
            showSnackbar(response.getMessage());
        }
    }

    private void onLoadError(RetrofitTransformer transformer, Throwable throwable) {
        throwable.printStackTrace();
        // Only an error whose message equals the transformer's network error text gets the
        // error-styled snackbar; every other error gets the plain one.
        if (transformer.getNetworkErrorMessage().equals(throwable.getLocalizedMessage())) {
            showErrorSnackbar(throwable.getLocalizedMessage());
        } else {
            showSnackbar(throwable.getLocalizedMessage());
        }
    }

    private void updateParentCount() {
        // The count is reported only when hosted inside the invite tabs; under any other parent it
        // is skipped.
        if (getParentFragment() != null && getParentFragment() instanceof GroupInviteTabsFragment)
            ((GroupInviteTabsFragment) getParentFragment()).setInviteCount(adapter.getItemCount());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the pending invite in bundle.
        if (pendingInvite != null)
            outState.putParcelable("state_join_group_invite", Parcels.wrap(pendingInvite));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_invites_list
                , container, false);

        binding.groupInvites.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.groupInvites.setHasFixedSize(true);
        binding.groupInvites.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider_padding_left_72dp));
        binding.groupInvites.setAdapter(adapter);

        //If the adapter is already in loaded state.
        if (adapter.isLoaded()) binding.groupInvites.setEmptyView(binding.emptyText);

        // Pull-to-refresh is disabled; the layout serves only as a loading indicator driven by
        // updateRefreshing.
        binding.swipeRefresh.setEnabled(false);

        // update loading state if subscription is active
        postRefreshState();
        return binding.getRoot();
    }

    private void postRefreshState() {
        // With no view there is nothing to update; onCreateView calls this again once the binding
        // exists.
        if (binding != null)
            binding.swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    updateRefreshing();
                }
            });
    }

    final void updateRefreshing() {
        binding.swipeRefresh.setRefreshing(subscription != null && !subscription.isUnsubscribed());
    }

    private void respondToInvite(GroupInvite invite, int responseCode) {
        // Code 1 comes from onAccept and 2 from onDecline. Only accepting an invite that has a
        // join form goes through the form; declining the same invite is sent straight away with a
        // null form value.
        if (responseCode == 1 && invite.hasJoinForm()) {
            pendingInvite = invite;
            requestJoinForm();
        } else {
            sendInviteResponse(invite, responseCode, null);
        }
    }

    //region Join form
    private void requestJoinForm() {
        // Only one join-form or invite-response request runs at a time; a tap while one is in
        // flight is ignored, and doOnTerminate clears the container so the next tap can proceed.
        if (subscriptions.hasSubscriptions()) return;
        subscriptions.add(api.getGroupJoinForm(pendingInvite.getData().getGroupId())
                .compose(new RetrofitTransformer())
                .doOnTerminate(this::cancelJoinRequest)
                .subscribe(o -> openJoinForm((RestResponse) o)
                        , o -> onJoinFormError((Throwable) o)));
    }

    final void cancelJoinRequest() {
        subscriptions.clear();
    }

    private void openJoinForm(RestResponse response) {
        Intent intent = new Intent(getActivity(), FillGroupJoinFormActivity.class)
                .putExtra("extra_join_form", Parcels.wrap(response.getData()))
                .putExtra("extra_group_name", pendingInvite.getGroupName())
                .putExtra("extra_group_id", pendingInvite.getGroupId());
        // When nested, the parent fragment starts the activity, so the request-11 result goes to
        // the parent's onActivityResult rather than straight here.
        if (getParentFragment() == null) startActivityForResult(intent, 11);
        else getParentFragment().startActivityForResult(intent, 11);
    }

    private void onJoinFormError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }
    //endregion

    private void sendInviteResponse(GroupInvite invite, int responseCode, CustomFormV2 value) {
        // Shares the single-request guard with requestJoinForm, so an answer cannot be sent while
        // a join form is still loading.
        if (subscriptions.hasSubscriptions()) return;
        subscriptions.add(api.respondToUserInvitation(new GroupInviteResponseRequest(invite.getId(), responseCode, value))
                .compose(new RetrofitTransformer())
                .doOnTerminate(this::cancelInviteResponse)
                .subscribe(o -> onInviteResponded(invite, responseCode, (RestResponse) o)
                        , o -> onResponseError((Throwable) o)));
    }

    final void cancelInviteResponse() {
        subscriptions.clear();
    }

    private void onInviteResponded(GroupInvite invite, int responseCode, RestResponse response) {
        // removeInvite matches by equals; an invite no longer in the list leaves it unchanged.
        adapter.removeInvite(invite);
        updateParentCount();
        // Listeners on the bus learn which invite was answered and with which code.
        eventBus.postOnHandler(new GroupInviteEvent(invite, responseCode));
    }

    //region ErrorFunction
    private void onResponseError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the join-form request from openJoinForm; the returned form and its filled values
        // are merged into a GroupJoinFormDataResponse and converted to the CustomFormV2 that the
        // response request carries.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            CustomFormValue value = Parcels.unwrap(data.getParcelableExtra("extra_form_value"));
            CustomForm joinForm = Parcels.unwrap(data.getParcelableExtra("extra_join_form"));

            GroupJoinFormDataResponse response = new GroupJoinFormDataResponse();
            response.setForm(joinForm);
            response.setValue(value);

            CustomFormV2 customFormV2 = CustomFormConverter.toCustomFormV2(response);
            // If pendingInvite is null the filled form is dropped without sending anything.
            if (pendingInvite != null)
                sendInviteResponse(pendingInvite, 1, customFormV2);
        } else
            if (requestCode == 12 && resultCode == 105) {
                loadInvites();   //Reload the invites
            }
    }

    //region GroupInviteEvent
    public void onGroupInviteEvent(GroupInviteEvent event) {
        // Only a response code of 0 reloads; the events this fragment posts itself carry 1 or 2
        // and so do not trigger a reload.
        if (event.inviteResponse == 0) loadInvites();
    }
    //endregion

    //region Visibility Listener methods
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration follows both page visibility and onResume/onPause; registerEventBus checks
        // isPending, so the two paths never register twice.
        if (isVisibleToUser) {
            // register for events
            registerEventBus();
            // isVisible guards against the hint arriving before the fragment is actually shown.
            if (isVisible()) cancelNotifications();
        } else {
            // unregister from event as user is on different screen
            unregisterEventBus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus();
    }

    private void registerEventBus() {
        // register for event bus
        if (eventBus != null && !eventBus.isPending(String.valueOf(201))) {
            // The same key string is used here and in unregisterEventBus, so both calls refer to
            // one registration.
            eventBus.addPendingAndDeliver(String.valueOf(201), this);
        }
    }

    private void unregisterEventBus() {
        if (eventBus != null) {
            eventBus.removePendingAndDeliver(String.valueOf(201), this);
        }
    }
    //endregion

    private void cancelNotifications() {
        // Cancels by the id invite.getId().hashCode(). This clears only notifications posted
        // under that same id.
        if (adapter != null) for (GroupInvite invite : adapter.invites)
            notificationManager.cancel(invite.getId().hashCode());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the list load so its callbacks are not delivered after detach; requests in the
        // inherited subscriptions container are not touched here.
        if (subscription != null) subscription.unsubscribe();
    }

    //region Adapter
    class InvitesAdapter extends RecyclerView.Adapter<InviteViewHolder>
    {
        /**
         * The inflater comes from the activity when the adapter is built, so the adapter must be
         * created after attach, as onCreate does.
         */
        final private LayoutInflater inflater = LayoutInflater.from(getActivity());
        final private List<GroupInvite> invites = new ArrayList<>();

        private boolean loaded = false;

        @Override
        public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_group_invite, parent, false);
            return new InviteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InviteViewHolder viewHolder, int position) {
            bindInvite(viewHolder, position);
        }

        /**
         * Replaces rather than appends; loaded becomes true even for an empty list, which lets
         * onCreateView show the empty view.
         */
        void setInvites(List<GroupInvite> invites) {
            this.invites.clear();
            this.invites.addAll(invites);
            notifyDataSetChanged();
            loaded = true;
        }

        boolean isLoaded() {
            return loaded;
        }

        public void bindInvite(InviteViewHolder holder, int position) {
            final GroupInvite invite = invites.get(position);
            holder.binding.setVariable(BR.limit, invite);
            holder.binding.executePendingBindings();

            // Builds "invitee text group", e.g. invitee "Ann" and group "Chess" give "Ann <invite
            // text> Chess", with the text chosen by whether the invite is for a group or a topic.
            SpannableString message = new SpannableString(invite.getInviteeDisplayName() + " " +
                    getString(invite.getData().isGroup() ? R.string.title_group_invite_formatted : R.string.title_topic_invite_formatted) +
                    " " + invite.getGroupName());

            PrimaryColorSpan primaryColorSpanInvitedBy = new PrimaryColorSpan(getContext()) {
                @Override
                public void onClick(View widget) {
                    final String userId = invite.getData().getInviteeId();
                    // Only the id is set on the BasicUser passed to the profile screen.
                    BasicUser basicUser = new BasicUser();
                    basicUser.setId(userId);
                    Intent intent = new Intent(InvitesFragment.this.getContext(), UserProfileActivity.class)
                            .putExtra("extra_basic_user", Parcels.wrap(basicUser));
                    startActivity(intent);


                }
            };

            PrimaryColorSpan primaryColorSpanGroup = new PrimaryColorSpan(getContext()) {
                @Override
                public void onClick(View widget) {
                    final String groupId = invite.getData().getGroupId();
                    Intent intent = new Intent(getActivity(), GroupOverviewActivity.class);
                    intent.putExtra("group_id", groupId);
                    // Started from this fragment with code 12, whose result onActivityResult
                    // handles.
                    startActivityForResult(intent, 12);
                }
            };

            // The spans cover the first and last words: with "Ann" the inviter span is 0..3, and
            // with "Chess" closing a 20-character message the group span is 15..20.
            // LinkMovementMethod below makes them clickable.
            message.setSpan(primaryColorSpanInvitedBy, 0, invite.getInviteeDisplayName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(primaryColorSpanGroup, message.length() - invite.getGroupName().length(), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.nameText.setText(message);
            holder.binding.nameText.setMovementMethod(LinkMovementMethod.getInstance());
            // The display name must be non-empty, or substring(0, 1) throws.
            holder.binding.subtitleText.setText(invite.getInviteeDisplayName().substring(0, 1).toUpperCase());
        }

        @Override
        public int getItemCount() {
            return invites.size();
        }

        public void removeInvite(GroupInvite invite) {
            int index = invites.indexOf(invite);
            // indexOf returns -1 for an invite not in the list, so nothing is removed or notified.
            if (index >= 0 && index < invites.size()) {
                invites.remove(index);
                notifyItemRemoved(index);
            }
        }
    }
    //endregion

    //region Viewholder
    class InviteViewHolder extends RecyclerView.ViewHolder {

        GroupInviteItemBinding binding;

        public InviteViewHolder(View itemView) {
            super(itemView);
            // Listeners are set once per holder; the invite is looked up at click time from the
            // current position, so a recycled holder acts on the row it now shows.
            binding = DataBindingUtil.bind(itemView);

            binding.acceptButton.setOnClickListener(this::onAccept);
            binding.rejectButton.setOnClickListener(this::onDecline);
        }

        final void onAccept(View view) {
            // NO_POSITION means the row was removed or the data changed since layout, and the tap
            // is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                GroupInvite invited = adapter.invites.get(getAdapterPosition());
                respondToInvite(invited, 1);
            }
        }

        final void onDecline(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                GroupInvite invited = adapter.invites.get(position);
                respondToInvite(invited, 2);
            }
        }
    }
    //endregion
}
