/*
 * Shows the message feed of one fixed group as a chat screen. onCreate injects dependencies, loads
 * the group (finishing if it is absent), resolves its chat and adds a ChatFragment. onStart
 * registers for bus events, requests a permission group and loads the chat theme the first time. A
 * search mode swaps the main toolbar for a search toolbar whose text drives highlighting and
 * searching in the fragment. Menu items open search, prefill a mention search or clear the chat
 * through the API after confirmation, and bus events reload the group or re-theme the screen.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupThemeUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.message.ChatFragment;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.PermissionRequester;
import quaridor.connectlybase.utils.ViewDrawableUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quaridor.premiumapp.databinding.ActivityFeedBinding;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.otto.Subscribe;

import in.bizbrain.connectly.taxorigin.R;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedActivity extends BaseActivity implements ChatFragment.ChatHost,
        PermissionRequester.PermissionListener {

    /**
     * Asks for the permission group in onStart; a denial of group 8 reported to onDenied finishes
     * the activity.
     */
    private PermissionRequester screenController;

    private BasicGroup group;

    /**
     * Set in loadGroup as the negation of canGroupChat for the current user, then passed to
     * ChatFragment.newInstance and to setBlocked.
     */
    private boolean canPost;
    /**
     * Parsed from the "discussion_message" extra on a fresh start and handed to the fragment's
     * onComment in the next onStart. It is then cleared so it is delivered once.
     */
    private Message pendingMessage;
    private ChatTheme chatTheme;
    /**
     * Guards loadChatTheme so onStart loads the theme only the first time; later changes arrive
     * through GroupThemeUpdatedEvent.
     */
    private boolean initialized = false;
    private ChatFragment messageFragment;
    /**
     * Captured in onPrepareOptionsMenu so onMessagesAvailable can toggle the clear-chat item; it
     * stays null until the menu is prepared.
     */
    private Menu menu;
    private Chat chat;

    @Inject
    HandlerBus eventBus;

    @Inject
    ChatProvider discussionProvider;

    @Inject
    MessageProvider groupStore;

    @Inject
    ChatThemeProvider chatThemeProvider;

    @Inject
    GroupProvider groupProvider;

    @Inject
    User currentUser;

    @Inject
    NotificationHelper sessionTracker;

    @Inject
    ConnectlyApi chatApi;

    private ActivityFeedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed);
        // Injection must come before loadGroup, which reads groupProvider and currentUser.
        HomeComponent.builder()
                .setComponent(ConnectlyBase.getInstance().getSession())
                .build()
                .injectFeedActivity(this);

        // Without the group nothing else can be built, so the screen closes; the return skips the
        // setup below, which dereferences group.
        if (!loadGroup()) {
            finish();
            return;
        }

        screenController = new PermissionRequester(this);
        screenController.setListener(this);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.secondaryText.setText(R.string.title_feed);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // toBlocking().first() blocks the main thread until the provider emits its first chat. The
        // second argument is 3 for a root group and 2 otherwise.
        chat = discussionProvider.getChat(group.getId(), group.isRoot() ? 3 : 2).toBlocking().first();

        // Both branches set messageFragment: a fresh start creates and adds it, and a recreated
        // activity fetches the instance the fragment manager restored.
        if (savedInstanceState == null) {
            messageFragment = ChatFragment.newInstance(chat, null, canPost, true, null, false);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, messageFragment).commit();

            String pendingMessageStr = getIntent().getStringExtra("discussion_message");
            pendingMessage = JsonUtils.<Message>fromJson(pendingMessageStr, Message.class);
        } else {
            messageFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        binding.titleContainer.setOnClickListener(FeedBackClickListener.create(this));

        setupListeners();
    }

    /**
     * Opens the group overview only if the group allows the current user to view its info;
     * otherwise the click does nothing.
     */
    final void onGroupInfoClick(View view) {
        if (group.canViewGroupInfo(currentUser.getId())) {
            openGroupOverview();
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbarContainer};
    }

    @Override
    protected boolean isTrackingDisabled() {
        if (group != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), group.getId());
            return true;
        }

        return false;
    }

    /**
     * Looks up the group by the fixed id in the local provider. On a hit it caches the group,
     * recomputes canPost and pushes the value to the fragment if one exists. It runs in onCreate,
     * when the fragment is still null, and again on every GroupsUpdatedEvent.
     */
    private boolean loadGroup() {
        BasicGroup loaded = groupProvider.getGroupById("d33cd179b71fd29fe4afbd3705786f19");

        if (loaded != null) {
            group = loaded;
            canPost = group.canGroupChat(currentUser.getId()) == false;
            if (messageFragment != null) {
                messageFragment.setBlocked(canPost);
            }

            return true;
        }

        return false;
    }

    void onSearchCloseClick(View view) {
        setSearchMode(false);
    }

    private void setupListeners() {
        binding.searchToolbar.setNavigationOnClickListener(FeedRefreshClickListener.create(this));
        subscriptions.add(RxTextView.textChanges(binding.searchField)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FeedCharSequenceHandler.create(this)));

        binding.searchField.setOnEditorActionListener(FeedEditorActionListener.create(this));
        binding.searchBackward.setOnClickListener(FeedSearchClickListener.create(this));
        binding.searchForward.setOnClickListener(FeedMenuClickListener.create(this));
    }

    /**
     * Highlights the trimmed query in the fragment, so a query of only spaces is passed on as an
     * empty string.
     */
    void onSearchTextChanged(CharSequence sequence) {
        messageFragment.setSearchHighlight(sequence.toString().trim());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feed, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu so onMessagesAvailable can reach the clear-chat item later.
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_search) {
            // Search shows the search toolbar, focuses its field and raises the keyboard.
            // My-mentions instead prefills the field with "@" followed by the user's first name.
            setSearchMode(true);
            binding.searchField.requestFocus();

            showKeyboard();
        } else if (itemId == R.id.action_my_mentions) {
            setSearchMode(true);
            binding.searchField.setText("@" + currentUser.getFirstName());
        } else if (itemId == R.id.action_clear_chat) {
            confirmClearChat();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The two toolbars are shown one at a time. Leaving search mode also empties the field and
     * hides the keyboard, so the next search starts blank.
     */
    private void setSearchMode(boolean searchMode) {
        if (searchMode) {
            binding.toolbar.setVisibility(View.GONE);
            binding.searchToolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.searchToolbar.setVisibility(View.GONE);

            binding.searchField.setText("");
            hideKeyboard();
        }
    }

    final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The keyboard's search key runs a search with 3 as the second argument and consumes the
        // action; any other action returns false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            messageFragment.searchMessage(binding.searchField.getText().toString().trim(), 3);
            hideKeyboard();
            return true;
        }

        return false;
    }

    void onSecondarySendClick(View view) {
        // The two search buttons differ from the keyboard action only in the second searchMessage
        // argument: 2 here and 1 in onPrimarySendClick.
        messageFragment.searchMessage(binding.searchField.getText().toString().trim(), 2);
        hideKeyboard();
    }

    void onPrimarySendClick(View view) {
        messageFragment.searchMessage(binding.searchField.getText().toString().trim(), 1);
        hideKeyboard();
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; with nothing focused it
        // is left as it is.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so this only shows it when it is currently
        // hidden.
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    private void confirmClearChat() {
        // Yes goes through the dialog listener to onClearChatConfirmed; No just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear_chat)
                .setMessage(R.string.warning_clear_chat)
                .setPositiveButton(R.string.action_yes, FeedDialogListener.create(this))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    final void onClearChatConfirmed(DialogInterface dialog, int button) {
        clearChat();
    }

    private void clearChat() {
        // Deletes the messages on the server for the chat's getChatOnId. The local copy is removed
        // only after a successful response, in onClearChatResponse.
        subscriptions.add(chatApi.deleteMessagesByReceiver(chat.getChatOnId())
                .compose(new RetrofitTransformer())
                .subscribe(
                        FeedResponseHandler.create(this),
                        FeedThrowableHandler.create(this)));
    }

    private void openGroupOverview() {
        Intent intent = new Intent(this, GroupOverviewActivity.class);
        // The overview gets the group id and flags: leaving the group is blocked and opening the
        // chat from there is disallowed.
        intent.putExtra("group_id", group.getId());
        intent.putExtra("block_leave", true);
        intent.putExtra("allow_open_chat", false);

        startActivity(intent);
    }

    void onClearChatResponse(RestResponse response) {
        // Only a successful response deletes the local messages for the group and reloads the
        // fragment; a failed response changes nothing.
        if (response.isSuccess()) {
            groupStore.deleteMessagesForReceiver(group.getId());
            messageFragment.reloadMessages();
        }
    }

    void onClearChatError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public void onBackPressed() {
        if (binding.searchToolbar.getVisibility() == View.VISIBLE) {
            setSearchMode(false);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(fragment instanceof Condition) || !((Condition) fragment).isSatisfied()) {
                if (AppUtils.isActivityOnTop(this)) {
                    Intent intent = new Intent(AppConfig.homeAction).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering here pairs with unregistering in onStop, so bus events arrive only while the
        // screen is started. Notifications are cleared each time the screen starts.
        eventBus.register(this);
        sessionTracker.clearAll();

        screenController.requestPermissionGroup(8);

        if (!initialized) {
            loadChatTheme();

            initialized = true;
        }

        // The pending message is handed over at most once and cleared afterwards, so later onStart
        // calls skip it.
        if (pendingMessage != null) {
            messageFragment.onComment(pendingMessage);

            pendingMessage = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Subscribe
    public void onGroupUpdatedEvent(GroupsUpdatedEvent event) {
        loadGroup();
    }

    @Subscribe
    public void onGroupThemeUpdatedEvent(GroupThemeUpdatedEvent event) {
        // Only a theme event for this group's id matters. Its theme id is copied onto the cached
        // group before reloading, because loadChatTheme reads the id from the group.
        if (event.getGroupTheme() != null && event.getGroupTheme().getId().equals(group.getId())) {
            group.setThemeId(event.getGroupTheme().getThemeId());

            loadChatTheme();
        }
    }

    private void loadChatTheme() {
        // With no theme id, a default ChatTheme is applied at once. Otherwise the theme is fetched
        // on an io thread and handled on the main thread, with errors going to ThrowablePrinter.
        if (TextUtils.isEmpty(group.getThemeId())) {
            chatTheme = new ChatTheme();
            chatTheme.setId("");

            applyThemeToViews();
        } else {
            subscriptions.add(chatThemeProvider.getTheme(group.getThemeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FeedChatThemeHandler.create(this),
                            ThrowablePrinter.getInstance()));
        }
    }

    void applyChatTheme(ChatTheme chatTheme) {
        // Repaints only when there is no current theme or the incoming id differs. For example, a
        // default theme followed by a fetched theme with another id repaints, while the same theme
        // delivered twice does not.
        if (this.chatTheme == null || !this.chatTheme.getId().equals(chatTheme.getId())) {
            this.chatTheme = chatTheme;

            applyThemeToViews();
        }
    }

    private void applyThemeToViews() {
        // Paints the toolbar gradient from the theme's resolved start and end colors and loads the
        // background image with bg_chat_4 as the fallback resource. It passes the theme to the
        // fragment only once the fragment exists.
        if (chatTheme != null) {
            ViewDrawableUtils.setGradientColors(binding.toolbarContainer,
                    chatTheme.resolveToolbarStartColor(this),
                    chatTheme.resolveToolbarEndColor(this));

            ImageBindings.loadUrlWithResource(binding.chatBackground,
                    chatTheme.getBackgroundImage(),
                    R.drawable.bg_chat_4);

            if (messageFragment != null) {
                messageFragment.applyTheme(chatTheme);
            }
        }
    }

    @Override
    public void setSubtitle(String message) {
        // TextUtils.isEmpty covers null and "", and in both cases primaryText is hidden rather
        // than left as a blank line.
        if (TextUtils.isEmpty(message)) {
            binding.primaryText.setVisibility(View.GONE);
        } else {
            binding.primaryText.setText(message);
            binding.primaryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TouchInterceptorLayout getTouchInterceptor() {
        // No touch interceptor is offered to the chat fragment.
        return null;
    }

    @Override
    public void onMessagesAvailable(boolean visible) {
        // Clear-chat is visible only while the fragment reports messages; a report that comes
        // before the menu is prepared is dropped.
        if (menu != null) {
            menu.findItem(R.id.action_clear_chat).setVisible(visible);
        }
    }

    @Override
    public void onActionModeChanged(boolean hidden) {
        // When action mode takes over, search mode is closed first and the main toolbar is made
        // INVISIBLE, which unlike GONE keeps its space in the layout.
        if (hidden) {
            setSearchMode(false);
            binding.toolbar.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGranted(int permGroup) {

    }

    @Override
    public void onDenied(int permGroup) {
        // Permission group 8 is the one requested in onStart; without it the screen closes, and
        // other groups are ignored.
        if (permGroup == 8) {
            finish();
        }
    }
}
