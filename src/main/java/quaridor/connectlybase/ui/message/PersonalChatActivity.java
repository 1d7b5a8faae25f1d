/*
 * Runs the one-to-one chat screen. onCreate loads the chat synchronously, creates or recovers the
 * ChatFragment that shows the messages, and starts loading the other user for the title. Search
 * mode swaps the toolbar for a search bar: typing highlights matches in the fragment, and the
 * buttons or the keyboard's search action step through them. Favourite, block and clear-chat each
 * ask the server first and change local state or the fragment only on success, then invalidate the
 * menu so onPrepareOptionsMenu re-derives which items show. The fragment calls back through
 * ChatHost to set the subtitle, toggle clear-chat and report action mode.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.databinding.PersonalChatBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.user.UserProfileDialogFragment;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The one-to-one chat with the user named by extra_user_id: the user's name and online state in
 * the toolbar, in-chat search, favourite, block and clear-chat. The messages are a ChatFragment.
 */
public class PersonalChatActivity extends BaseActivity implements ChatFragment.ChatHost {
    @Inject
    ChatProvider chatProvider;
    @Inject
    UserRepository userProvider;
    @Inject
    MessageProvider messageProvider;
    @Inject
    NotificationHelper sessionManager;
    @Inject
    UserStatusRepository typingProvider;
    @Inject
    HandlerBus eventBus;
    @Inject
    ConnectlyApi chatApi;

    private PersonalChatBinding binding;
    private ChatFragment messageFragment;
    /**
     * The other user's id; it keys the chat, the user and status lookups and every server call
     * here.
     */
    private String userId;
    private boolean allowProfileDetails;
    /**
     * Null until the user lookup delivers, which keeps add-favourite hidden until then.
     */
    private BasicUser user;
    private Chat chat;
    /**
     * Kept from onPrepareOptionsMenu so onMessagesAvailable can toggle clear-chat; null until the
     * menu is first prepared, and calls made before that are ignored.
     */
    private Menu menu;
    /**
     * Remembered so setSubtitle can restore the status line after typing text.
     */
    private CharSequence statusText = "";
    /**
     * Local copy of the favourite state, set from the loaded user and changed only after a
     * favourite request succeeds.
     */
    private boolean favourite;

    @Override
    protected void beforeCreate() {
        MessageComponent.builder().appComponent(getDataComponent()).build().injectPersonalChat(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_chat);
        userId = getIntent().getStringExtra("extra_user_id");
        // Defaults to true; when false, tapping the title or View profile does nothing.
        allowProfileDetails = getIntent().getBooleanExtra("allow_profile_details", true);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // toBlocking().first() waits on the calling thread for the first chat emitted, so chat is
        // set before the fragment is built from it.
        chat = chatProvider.getChat(userId, Chat.TYPE_P2P).toBlocking().first();
        if (savedInstanceState == null) {
            // The shared text and blocked flag are passed only on first creation; after recreation
            // the restored fragment keeps its own state.
            messageFragment = ChatFragment.newInstance(chat,
                    getIntent().getStringExtra("shared_text_message"), false, userProvider.isBlocked(userId));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.chatContainer, messageFragment).commit();
        } else {
            messageFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chatContainer);
        }

        // These handlers are each built from this activity; the search buttons and keyboard action
        // end in the search methods further down.
        binding.titleContainer.setOnClickListener(ChatViewClickHandler.create(this));
        binding.searchToolbar.setNavigationOnClickListener(view -> setSearchMode(false));
        subscriptions.add(RxTextView.textChanges(binding.searchBox)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatTitleHandler.create(this)));
        binding.searchBox.setOnEditorActionListener(ChatEditorActionHandler.create(this));
        binding.searchBackward.setOnClickListener(ChatMenuClickHandler.create(this));
        binding.searchForward.setOnClickListener(ChatAttachClickHandler.create(this));

        // Failure to load the user only shows a snackbar, leaving the title empty and user null.
        subscriptions.add(userProvider.getUser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatUserLoadHandler.create(this), ChatStatusFailureHandler.create(this)));
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbarContainer};
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so bus events reach this activity
        // only while it is started. clearAll then runs through the injected NotificationHelper
        // each time the chat comes into view.
        eventBus.register(this);
        sessionManager.clearAll();
        subscriptions.add(typingProvider.getStatus(userId, 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatUserStatusHandler.create(this), Throwable::printStackTrace));
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    final void updateUserInfo(BasicUser user) {
        this.user = user;
        // The favourite flag is taken from the server copy of the user and then kept locally.
        favourite = user.isFavourite();
        binding.titleText.setText(user.getFullName());
        invalidateOptionsMenu();
    }

    final void updateUserStatus(UserStatus status) {
        if (status.isOnline()) {
            // For example, offline with a last-seen time gives the last-seen string around a
            // relative span such as "5 minutes ago"; the value is read as epoch milliseconds, and
            // zero or below leaves the line empty.
            statusText = getString(R.string.status_online);
        } else if (status.getLastSeen() > 0) {
            statusText = getString(R.string.msg_last_seen,
                    DateUtils.getRelativeTimeSpanString(status.getLastSeen()));
        } else {
            statusText = "";
        }
        binding.subtitleText.setText(statusText);
    }

    final void onProfileClicked(View view) {
        // The user is fetched again on each tap, so the profile dialog shows the latest copy.
        if (allowProfileDetails) {
            subscriptions.add(userProvider.getUser(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChatUserHandler.create(this), ChatStatusFailureHandler.create(this)));
        }
    }

    final void startUserProfile(BasicUser user) {
        UserProfileDialogFragment dialogFragment = UserProfileDialogFragment.newInstance(user, null, false, false);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    final void onProfileError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal_chat, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Block state is read from the provider on every prepare, so block and unblock swap only
        // once the provider reports the new state.
        boolean blocked = userProvider.isBlocked(userId);
        menu.findItem(R.id.action_add_favourite).setVisible(user != null && !favourite);
        // Unlike add-favourite, this item does not wait for the user to load; favourite starts
        // false, so it stays hidden until set.
        menu.findItem(R.id.action_remove_favourite).setVisible(favourite);
        menu.findItem(R.id.action_block_user).setVisible(!blocked);
        menu.findItem(R.id.action_unblock_user).setVisible(blocked);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_search) {
            setSearchMode(true);
            binding.searchBox.requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Opens the keyboard for the search box that just took focus.
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (itemId == R.id.action_view_profile) {
            onProfileClicked(null);
        } else if (itemId == R.id.action_add_favourite || itemId == R.id.action_remove_favourite) {
            // This local favourite shadows the field, which is set only in onFavouriteChanged
            // after the server accepts.
            boolean favourite = itemId == R.id.action_add_favourite;
            subscriptions.add(userProvider.updateFavourite(userId, favourite)
                    .compose(new RetrofitTransformer())
                    .subscribe(response -> onFavouriteChanged(favourite, (RestResponse) response),
                            ChatRefreshFailureHandler.create(this)));
        } else if (itemId == R.id.action_block_user || itemId == R.id.action_unblock_user) {
            boolean block = itemId == R.id.action_block_user;
            // Nothing is sent until the user confirms; the no button has no listener and just
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(block ? R.string.msg_confirm_block_user : R.string.msg_confirm_unblock_user)
                    .setPositiveButton(R.string.action_yes, ChatDialogConfirmHandler.create(this, block))
                    .setNegativeButton(R.string.action_no, null)
                    .show();
        } else if (itemId == R.id.action_clear_chat) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.clear_chat)
                    .setMessage(R.string.warning_clear_chat)
                    .setPositiveButton(R.string.action_yes, ChatDialogClickHandler.create(this))
                    .setNegativeButton(R.string.action_no, null)
                    .show();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void onFavouriteChanged(boolean favourite, RestResponse response) {
        // On failure response nothing changes, so the menu keeps offering the same action.
        if (response.isSuccess()) {
            this.favourite = favourite;
            showSnackbarRes(favourite ? R.string.msg_add_favourite_success : R.string.msg_remove_favourite_success);
            invalidateOptionsMenu();
        }
    }

    final void onFavouriteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    final void onBlockConfirmed(boolean block, DialogInterface dialog, int which) {
        // dialog and which come from the dialog click and are not needed; only block decides the
        // request.
        subscriptions.add(userProvider.updateBlocked(userId, block)
                .compose(new RetrofitTransformer())
                .subscribe(ChatResponseFlagHandler.create(this, block), ChatFailureHandler.create(this)));
    }

    final void onBlockStateChanged(boolean block, RestResponse response) {
        if (response.isSuccess()) {
            // The fragment learns the new state only after the server accepts it, then the menu
            // swaps block and unblock.
            messageFragment.setBlocked(block);
            invalidateOptionsMenu();
        }
    }

    final void onBlockError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    final void onClearChatConfirmed(DialogInterface dialog, int which) {
        subscriptions.add(chatApi.deleteMessagesByReceiver(userId)
                .compose(new RetrofitTransformer())
                .subscribe(PersonalChatResponseHandler.create(this), ChatSendFailureHandler.create(this)));
    }

    static void onChatCleared(PersonalChatActivity activity, RestResponse response) {
        // Forwards to the instance overload so the handler can hold the activity.
        activity.onChatCleared(response);
    }

    /**
     * The local messages are deleted only after the server reports success.
     */
    final void onChatCleared(RestResponse response) {
        if (response.isSuccess()) {
            messageProvider.deleteMessagesForReceiver(userId);
            messageFragment.reloadMessages();
        }
    }

    final void onClearChatError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void setSearchMode(boolean searchMode) {
        if (searchMode) {
            binding.toolbar.setVisibility(View.GONE);
            binding.searchToolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.searchToolbar.setVisibility(View.GONE);
            // Clearing the text fires textChanges, which calls filterMessages with an empty string
            // and removes the highlight.
            binding.searchBox.setText("");
            hideKeyboard();
        }
    }

    final void filterMessages(CharSequence text) {
        // Runs on every text change, so the highlight follows each keystroke; surrounding spaces
        // are trimmed first.
        messageFragment.setSearchHighlight(text.toString().trim());
    }

    final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard's search action, the back button and the other search button pass 3, 2
            // and 1 as the second argument; all trim the query and then hide the keyboard.
            messageFragment.searchMessage(binding.searchBox.getText().toString().trim(), 3);
            hideKeyboard();
            return true;
        }
        return false;
    }

    final void onSearchBackClicked(View view) {
        messageFragment.searchMessage(binding.searchBox.getText().toString().trim(), 2);
        hideKeyboard();
    }

    final void onSendAltClicked(View view) {
        messageFragment.searchMessage(binding.searchBox.getText().toString().trim(), 1);
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode, then lets the chat close its open menus.
        if (binding.searchToolbar.getVisibility() == View.VISIBLE) {
            setSearchMode(false);
        } else if (messageFragment == null || !messageFragment.isSatisfied()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSubtitle(String text) {
        // The typing text replaces the status line while it is shown; null brings the status back.
        binding.subtitleText.setText(TextUtils.isEmpty(text) ? statusText : text);
    }

    @Override
    public TouchInterceptorLayout getTouchInterceptor() {
        return binding.toolbarContainer;
    }

    @Override
    public void onMessagesAvailable(boolean available) {
        // The item keeps its last set visibility; onPrepareOptionsMenu does not touch it.
        if (menu != null) {
            menu.findItem(R.id.action_clear_chat).setVisible(available);
        }
    }

    @Override
    public void onActionModeChanged(boolean active) {
        if (active) {
            // Leaving search mode first matters: it makes the toolbar visible, and the next line
            // then hides it while keeping its space.
            setSearchMode(false);
            binding.toolbar.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }
}
