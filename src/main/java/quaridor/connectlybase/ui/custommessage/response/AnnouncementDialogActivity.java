/*
 * Shows one announcement message from the launching intent on a dialog-style screen. It binds the
 * message, its sender, its group (for any chat type other than 1) and the announcement body into
 * the layout. The sender comes from the user cache; on a cache miss an async load calls bindUser
 * on the main thread to bind it later. The acknowledge button only finishes the activity, and
 * onStop passes the message to the chat event handler for the announcement response.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.AnnouncementDialogBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class AnnouncementDialogActivity extends BaseActivity{

    AnnouncementDialogBinding binding;

    @Inject
    UserRepository userProvider;

    @Inject
    GroupProvider groupProvider;

    @Inject
    ChatEventHandler messageHandler;

    @Inject
    User currentUser;


    private Message message;

    @Override
    protected void beforeCreate() {
        // Fills the @Inject fields from the shared data component; userProvider, groupProvider and
        // currentUser are all read later, during onCreate and tracking.
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_dialog);
        // The message has to be loaded first, because applyWindowInsets binds nothing while it is
        // null.
        loadMessage(getIntent());
        applyWindowInsets();
    }

    private void loadMessage(Intent intent) {
        // The key must match the one the sender of this intent used, and the value is read through
        // Parceler.
        message = Parcels.unwrap(intent.getParcelableExtra("announcement_message"));
    }

    private void applyWindowInsets() {
        // With no message, no views are bound and the acknowledge button gets no click listener.
        if (message != null) {
            binding.setMessage(message);
            BasicUser sender = userProvider.getCachedUser(message.getSender());
            if (sender == null) {
                // sender not cached yet, bind it once it has been loaded
                subscriptions.add(userProvider.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::bindUser, Throwable::printStackTrace));
            }
            // Binds whatever the cache returned, which can be null; bindUser overwrites it once
            // the async load delivers.
            binding.setSender(sender);
            // For chat type 1 no group is bound; for any other type the receiver id is looked up
            // as a group.
            if (message.getChatType() != 1) {
                BasicGroup basicGroup = groupProvider.getGroupById(message.getReceiver());
                binding.setGroup(basicGroup);
            }
            binding.setAnnouncement(message.getMessageAs(AnnouncementMessage.class));
            // Applies the bound values to the views now instead of on the next frame.
            binding.executePendingBindings();
            binding.ackButton.setOnClickListener(this::onCloseClicked);
        }
    }

    void bindUser(BasicUser basicUser) {
        // A null result leaves the current sender binding as it is.
        if (basicUser != null) {
            binding.setSender(basicUser);
            binding.executePendingBindings();
        }
    }

    void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Returns true only after it has tracked the screen with the id of the other party;
        // without a message it tracks nothing and returns false.
        boolean isTracked = false;
        if (message != null) {
            String userId = message.getOtherParty(currentUser.getId());
            EventTracker.trackScreenWithId(getClass().getSimpleName(), userId);
            isTracked = true;
        }
        return isTracked;
    }

    @Override
    protected void onStop() {
        // This runs on every stop, both after the acknowledge button finishes the activity and
        // when the screen only moves to the background.
        messageHandler.sendAnnouncementResponse(message);
        super.onStop();
    }

}
