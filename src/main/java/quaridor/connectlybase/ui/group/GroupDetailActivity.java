/*
 * Hosts a group's chat in a ChatFragment and serves as its ChatHost, wiring the toolbar, search
 * bar, drawer and menu to it. Dependencies are injected in beforeCreate, ahead of onCreate, which
 * uses them. onCreate loads the group, finishes if it is missing, then either fetches the chat
 * synchronously and adds the fragment, or finds the restored fragment. Views and requests report
 * back through small listener classes that call the static entry points at the end, which forward
 * to private handlers. The chat theme loads on the first onStart; while started, event-bus events
 * reload the group or its theme.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupThemeUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.databinding.ActivityGroupDetailBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.message.ChatFragment;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ViewDrawableUtils;
import quaridor.referboss.Candidate;
import quaridor.referboss.ReferBoss;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.otto.Subscribe;
import java.util.List;
import javax.inject.Inject;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The group (or topic) chat screen: a ChatFragment for the group's chat under a toolbar with the
 * group's name, message search, favourite, a referral link to share, clear chat and the group's
 * chat theme. Started with "group_id";
 * "shared_text_message" prefills the input. The title opens GroupOverviewActivity.
 */
public class GroupDetailActivity extends BaseActivity implements ChatFragment.ChatHost {

    @Inject ChatProvider chatProvider;
    @Inject GroupProvider groupProvider;
    /**
     * Used here only to delete the locally stored messages of the group once a clear succeeds.
     */
    @Inject MessageProvider unreadProvider;
    @Inject ConnectlyApi apiService;
    @Inject HandlerBus eventBus;
    @Inject User currentUser;
    /**
     * Its clearAll is called on every onStart.
     */
    @Inject NotificationHelper sessionTracker;
    @Inject ChatThemeProvider chatThemeProvider;
    @Inject UserSession sessionStore;

    private ActivityGroupDetailBinding binding;
    private String groupId;
    /**
     * The group as last loaded from GroupProvider. Each successful reload replaces it, and nearly
     * every handler reads it, so it must be set before any of them run.
     */
    private BasicGroup group;
    private Chat chat;
    private ChatTheme chatTheme;
    private ChatFragment messageFragment;
    /**
     * Captured in onPrepareOptionsMenu. It stays null until the menu is first prepared, and
     * onMessagesAvailable does nothing before then.
     */
    private Menu menu;
    /**
     * Set on the first onStart, so the theme is loaded once for each instance rather than on every
     * return; later changes arrive through the theme event.
     */
    private boolean initialized;
    /**
     * The chat clearing is kept apart from the other requests and the search, so that its end
     * cancels none of them.
     */
    private final rx.subscriptions.CompositeSubscription clearChatSubscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Must run before onCreate, which already uses groupProvider, chatProvider and
        // currentUser.
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail);
        groupId = getIntent().getStringExtra("group_id");
        // A missing id or an unknown group finishes the screen before any view is set up.
        if (!loadGroup()) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            // Root groups ask for chat type 3 and other groups for type 2. toBlocking().first()
            // waits on the main thread for the chat.
            chat = chatProvider.getChat(group.getId(), group.isRoot() ? 3 : 2).toBlocking().first();
            // The fragment starts blocked when the current user may not chat in the group, and the
            // shared text is passed as the input's starting text.
            messageFragment = ChatFragment.newInstance(chat, getIntent().getStringExtra("shared_text_message"),
                    !group.canGroupChat(currentUser.getId()), true, null, false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, messageFragment).commit();
        } else {
            // After recreation the chat is looked up without waiting, and the restored fragment is
            // reused rather than added again.
            chat = chatProvider.findChat(group.getId());
            messageFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        // The drawer may intercept a touch only when shouldDrawerIntercept allows it.
        binding.drawerLayout.setTouchInterceptRestrictor(GroupDetailDrawerTouchListener.create(this));
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.navigation.setNavigationItemSelectedListener(GroupDetailNavigationListener.create(this));
        binding.titleContainer.setOnClickListener(GroupDetailClickListener.create(this));
        binding.searchToolbar.setNavigationOnClickListener(GroupDetailSearchCloseClickListener.create(this));
        // Every change of the search text updates the fragment's highlight on the main thread. The
        // subscription goes into subscriptions, not clearChatSubscriptions.
        subscriptions.add(RxTextView.textChanges(binding.searchText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupDetailDataListener.create(this)));
        binding.searchText.setOnEditorActionListener(GroupDetailEditorActionListener.create(this));
        binding.searchBackward.setOnClickListener(GroupDetailSearchBackwardClickListener.create(this));
        binding.searchForward.setOnClickListener(GroupDetailSearchForwardClickListener.create(this));
        bindGroup();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbarContainer};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // With a group id, the screen is recorded with that id and true is returned; without one,
        // false is returned.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    private boolean loadGroup() {
        if (groupId == null) return false;
        BasicGroup loaded = groupProvider.getGroupById(groupId);
        if (loaded == null) return false;
        group = loaded;
        // On the first load the fragment does not exist yet and gets its blocked state through
        // newInstance; later reloads update it here.
        if (messageFragment != null) {
            messageFragment.setBlocked(!group.canGroupChat(currentUser.getId()));
        }
        return true;
    }

    private void bindGroup() {
        binding.titleText.setText(group.getName());
    }

    private void openGroupOverview(View view) {
        Intent intent = new Intent(this, GroupOverviewActivity.class);
        intent.putExtra("group_id", group.getId());
        // Opens the overview with allow_open_chat set to false.
        intent.putExtra("allow_open_chat", false);
        startActivity(intent);
    }

    //region search
    private void setSearchMode(boolean searchMode) {
        if (searchMode) {
            binding.toolbar.setVisibility(View.GONE);
            binding.searchToolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.searchToolbar.setVisibility(View.GONE);
            // Clearing the text also fires the text listener, which clears the fragment's
            // highlight.
            binding.searchText.setText("");
            hideKeyboard();
        }
    }

    private void onSearchClose(View view) {
        setSearchMode(false);
    }

    private void onSearchTextChanged(CharSequence text) {
        if (messageFragment != null) {
            messageFragment.setSearchHighlight(text.toString().trim());
        }
    }

    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search key sends direction 3, the backward button 1 and the forward button 2.
            messageFragment.searchMessage(binding.searchText.getText().toString().trim(), 3);
            hideKeyboard();
            return true;
        }
        return false;
    }

    private void onSearchBackward(View view) {
        messageFragment.searchMessage(binding.searchText.getText().toString().trim(), 1);
        hideKeyboard();
    }

    private void onSearchForward(View view) {
        messageFragment.searchMessage(binding.searchText.getText().toString().trim(), 2);
        hideKeyboard();
    }

    private void hideKeyboard() {
        // The soft keyboard is hidden only when some view has focus, because the window token
        // comes from that view.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_detail, menu);
        // Exactly one of the add and remove favourite items is visible, chosen from the group's
        // state when the menu is inflated. Each item's listener gets the menu so it can flip both
        // items later.
        menu.findItem(R.id.action_add_favourite).setVisible(!group.isFavourite())
                .setOnMenuItemClickListener(GroupDetailMenuItemClickListener.create(this, menu));
        menu.findItem(R.id.action_remove_favourite).setVisible(group.isFavourite())
                .setOnMenuItemClickListener(GroupDetailMenuItemListener.create(this, menu));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu for onMessagesAvailable, which shows or hides the clear-chat item.
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.action_search) {
            setSearchMode(true);
            binding.searchText.requestFocus();
            return true;
        } else if (itemId == R.id.action_my_mentions) {
            setSearchMode(true);
            // Opens search with "@" plus the user's first name, which the text listener then
            // highlights.
            binding.searchText.setText("@" + currentUser.getFirstName());
            return true;
        } else if (itemId == R.id.action_share) {
            shareGroup();
            return true;
        } else if (itemId == R.id.action_clear_chat) {
            return onClearChatItemSelected(this, item);
        }
        return super.onOptionsItemSelected(item);
    }

    //region clear chat
    static boolean onClearChatItemSelected(GroupDetailActivity activity, MenuItem item) {
        // Yes runs onClearChatConfirmed through GroupDetailDialogClickListener; No just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.clear_chat)
                .setMessage(R.string.warning_clear_chat)
                .setPositiveButton(R.string.action_yes, GroupDetailDialogClickListener.create(activity))
                .setNegativeButton(R.string.action_no, null)
                .show();
        return true;
    }

    private void onClearChatConfirmed(DialogInterface dialog, int which) {
        // doOnTerminate runs GroupDetailRefreshAction on success and on error alike. The response
        // goes to onChatCleared, and a failure goes to onRequestError.
        clearChatSubscriptions.add(apiService.deleteMessagesByReceiver(group.getId())
                .compose(new RetrofitTransformer())
                .doOnTerminate(GroupDetailRefreshAction.create(this))
                .subscribe(GroupDetailChatClearedListener.create(this), GroupDetailErrorListener.create(this)));
    }

    private void onChatCleared(RestResponse response) {
        // Local messages are deleted and the fragment reloaded only after the server reports
        // success; otherwise the chat stays as it was.
        if (response.isSuccessful()) {
            unreadProvider.deleteMessagesForReceiver(group.getId());
            messageFragment.reloadMessages();
        }
    }
    //endregion

    final void unsubscribeAll() {
        clearChatSubscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes a clear request that is still running, so its callbacks do not reach a
        // destroyed activity.
        clearChatSubscriptions.clear();
        super.onDestroy();
    }

    private void onRequestError(Throwable throwable) {
        // Request errors are shown in a snackbar using the throwable's localized message.
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * A referral link to the group (type 11) from the current user (type 12): whoever opens it is
     * brought to the group's overview.
     */
    private void shareGroup() {
        // The link is built on the io scheduler and delivered on the main thread to
        // onShareLinkReady, or to the share error listener.
        subscriptions.add(ReferBoss.refer(AppConfig.shareUrl, new Candidate(11, group.getId()), new Candidate(12, currentUser.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupDetailShareLinkListener.create(this), GroupDetailShareErrorListener.create(this)));
    }

    /**
     * Shares the group's link as plain text.
     */
    final void onShareLinkReady(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
        // The chooser is titled with the group's name.
        startActivity(Intent.createChooser(intent, group.getName()));
    }

    /**
     * Un-favourites the group; the menu is updated when the server answers.
     */
    final boolean onRemoveFavouriteSelected(Menu menu, MenuItem item) {
        setFavourite(menu, false);
        return true;
    }

    private boolean onAddFavouriteSelected(Menu menu, MenuItem item) {
        setFavourite(menu, true);
        return true;
    }

    private void setFavourite(Menu menu, boolean favourite) {
        // The menu items flip in onFavouriteChanged only after a successful response; on failure
        // the error listener runs and the menu stays as it was. The group object's favourite flag
        // is not changed here.
        subscriptions.add(groupProvider.setFavourite(group.getId(), favourite)
                .compose(new RetrofitTransformer())
                .subscribe(GroupDetailMenuResponseListener.create(this, menu, favourite),
                        GroupDetailFavouriteErrorListener.create(this)));
    }

    private void onFavouriteChanged(Menu menu, boolean favourite, RestResponse response) {
        // The menu and both items are checked for null before they are used.
        if (response.isSuccessful() && menu != null) {
            MenuItem add = menu.findItem(R.id.action_add_favourite);
            MenuItem remove = menu.findItem(R.id.action_remove_favourite);
            if (add != null) add.setVisible(!favourite);
            if (remove != null) remove.setVisible(favourite);
        }
    }

    //region theme
    private void loadChatTheme() {
        // With no theme id, a blank theme with an empty id is applied at once, without a request.
        if (TextUtils.isEmpty(group.getThemeId())) {
            chatTheme = new ChatTheme();
            chatTheme.setId("");
            applyThemeToViews();
        } else {
            // Otherwise the theme is fetched on the io scheduler, and applyChatTheme receives it
            // on the main thread.
            subscriptions.add(chatThemeProvider.getTheme(group.getThemeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GroupDetailChatThemeListener.create(this), GroupDetailChatThemeErrorListener.create(this)));
        }
    }

    private void applyChatTheme(ChatTheme chatTheme) {
        // A theme is applied only when it is non-null and its id differs from the current one;
        // with the current id t1, a loaded t2 is applied and a second t2 is skipped.
        if (chatTheme != null && (this.chatTheme == null || !TextUtils.equals(this.chatTheme.getId(), chatTheme.getId()))) {
            this.chatTheme = chatTheme;
            applyThemeToViews();
        }
    }

    private void applyThemeToViews() {
        ViewDrawableUtils.setGradientColors(binding.toolbarContainer,
                chatTheme.resolveToolbarStartColor(this),
                chatTheme.resolveToolbarEndColor(this));
        // Without a background image in the theme, bg_chat_4 is shown.
        ImageBindings.loadUrlWithResource(binding.chatBackground, chatTheme.getBackgroundImage(), R.drawable.bg_chat_4);
        if (messageFragment != null) {
            // The fragment gets the same theme, when it exists.
            messageFragment.applyTheme(chatTheme);
        }
    }
    //endregion

    private void onGroupReloaded(RestResponse response) {
        // The title is rebound only if the request succeeded and the group is still found;
        // loadGroup also refreshes the fragment's blocked state.
        if (response.isSuccessful() && loadGroup()) {
            bindGroup();
        }
    }

    private void onMembersLoaded(List members) {
        // Shows the member count as the subtitle; a list of 12 members formats the string with 12.
        setSubtitle(getString(R.string.group_members_count, String.valueOf(members.size())));
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then leaves search, then lets the fragment take the press;
        // only when none of these applies does the screen close.
        if (binding.drawerLayout.isDrawerOpen(binding.navigation)) {
            binding.drawerLayout.closeDrawer(binding.navigation);
        } else if (binding.searchToolbar.getVisibility() == View.VISIBLE) {
            setSearchMode(false);
        } else if (messageFragment == null || !messageFragment.isSatisfied()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
        // Clears the notifications on every start.
        sessionTracker.clearAll();
        if (!initialized) {
            loadChatTheme();
            initialized = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onGroupUpdatedEvent(GroupsUpdatedEvent event) {
        // Reloads the group from the provider on any groups event, and rebinds the title if the
        // group is still found.
        if (loadGroup()) {
            bindGroup();
        }
    }

    @Subscribe
    public void onGroupThemeUpdatedEvent(GroupThemeUpdatedEvent event) {
        // Only events for this group's id count. The new theme id is stored on the group before
        // the theme is reloaded.
        if (event.getGroupTheme() != null && event.getGroupTheme().getId().equals(group.getId())) {
            group.setThemeId(event.getGroupTheme().getThemeId());
            loadChatTheme();
        }
    }

    //region ChatHost
    @Override
    public void setSubtitle(String text) {
        // An empty subtitle hides the view instead of showing blank text.
        if (TextUtils.isEmpty(text)) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setText(text);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TouchInterceptorLayout getTouchInterceptor() {
        return binding.toolbarContainer;
    }

    @Override
    public void onMessagesAvailable(boolean available) {
        if (menu != null) {
            // The clear-chat item is shown only while there are messages to clear.
            menu.findItem(R.id.action_clear_chat).setVisible(available);
        }
    }

    @Override
    public void onActionModeChanged(boolean active) {
        // Action mode first closes search, then hides the toolbar while keeping its space.
        if (active) {
            setSearchMode(false);
            binding.toolbar.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    /**
     * The drawer may take a touch only when it falls outside the chat's input.
     */
    private boolean shouldDrawerIntercept(MotionEvent event) {
        // With no fragment the drawer may always intercept.
        return messageFragment == null || messageFragment.isTouchOutsideInput(event);
    }

    static boolean onDrawerItemSelected(GroupDetailActivity activity, MenuItem item) {
        // Any drawer item just closes the drawer and counts as handled.
        activity.binding.drawerLayout.closeDrawer(activity.binding.navigation);
        return true;
    }

    // Bridges for the listener classes of this screen.
    static void access$2800(GroupDetailActivity activity, int position, View view) {
        // The title and other overview entry points all open the same overview screen, whatever
        // their extra arguments.
        activity.openGroupOverview(view);
    }

    static void access$2900(GroupDetailActivity activity, int position, ImageView imageView, View view) {
        activity.openGroupOverview(view);
    }

    static void access$3000(GroupDetailActivity activity, RestResponse response) {
        activity.onChatCleared(response);
    }

    static void access$3100(GroupDetailActivity activity, ChatTheme theme) {
        activity.applyChatTheme(theme);
    }

    static void access$3200(GroupDetailActivity activity, DialogInterface dialog, int which) {
        activity.onClearChatConfirmed(dialog, which);
    }

    static void access$3300(GroupDetailActivity activity, Menu menu, boolean favourite, RestResponse response) {
        activity.onFavouriteChanged(menu, favourite, response);
    }

    static void access$3400(GroupDetailActivity activity, View view) {
        activity.openGroupOverview(view);
    }

    static void access$3500(GroupDetailActivity activity, CharSequence text) {
        activity.onSearchTextChanged(text);
    }

    static void access$3700(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }

    static void access$3800(GroupDetailActivity activity, List members) {
        activity.onMembersLoaded(members);
    }

    static boolean access$4000(GroupDetailActivity activity, MenuItem item) {
        // Gives listener classes the same confirmation dialog that the options menu opens.
        return onClearChatItemSelected(activity, item);
    }

    static boolean access$4100(GroupDetailActivity activity, MotionEvent event) {
        // Lets the drawer's touch listener ask whether a touch falls outside the chat input.
        return activity.shouldDrawerIntercept(event);
    }

    static boolean access$4200(GroupDetailActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.onSearchEditorAction(view, actionId, event);
    }

    static void access$4300(GroupDetailActivity activity, RestResponse response) {
        // Several response listeners share this same reload path through separate entry points.
        activity.onGroupReloaded(response);
    }

    static void access$4400(GroupDetailActivity activity, View view) {
        activity.onSearchClose(view);
    }

    static void access$4500(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }

    static boolean access$4600(GroupDetailActivity activity, Menu menu, MenuItem item) {
        return activity.onAddFavouriteSelected(menu, item);
    }

    static void access$4800(GroupDetailActivity activity, RestResponse response) {
        activity.onGroupReloaded(response);
    }

    static void access$4900(GroupDetailActivity activity, View view) {
        activity.onSearchBackward(view);
    }

    static void access$5000(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }

    static void access$5200(GroupDetailActivity activity, RestResponse response) {
        activity.onGroupReloaded(response);
    }

    static void access$5300(GroupDetailActivity activity, View view) {
        activity.onSearchForward(view);
    }

    static void access$5400(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }

    static boolean access$5500(GroupDetailActivity activity, MenuItem item) {
        return onDrawerItemSelected(activity, item);
    }

    static void access$5600(GroupDetailActivity activity, View view) {
        activity.openGroupOverview(view);
    }

    static void access$5700(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }

    static void access$5800(GroupDetailActivity activity, Throwable throwable) {
        activity.onRequestError(throwable);
    }
}
