/*
 * Shows the home screen for one fixed group. It first sends the user to login, history restore or
 * group loading when one of those steps is still needed. Otherwise it builds a four-column grid of
 * module tiles, first from a cached JSON list and then from a fresh server list. Each tile tap is
 * routed by its numeric module id to another screen, a sub-menu popup, an external app or a web
 * view. Unread, mention and invite counts live in fields and are redrawn by notifying the adapter;
 * bus events and restarts refresh them. Referral candidates, pending or from the launch URI, open
 * a group overview.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.data.api.model.event.GroupThemeUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.service.SyncSettingsService;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.feedback.FeedbackActivity;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.group.GroupSubscriberActivity;
import quaridor.connectlybase.ui.group.SubgroupActivity;
import quaridor.connectlybase.ui.message.FilteredMessagesActivity;
import quaridor.connectlybase.ui.message.MediaActivity;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.resources.ResourcesActivity;
import quaridor.connectlybase.ui.user.AppUpdateAlertActivity;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.PermissionRequester;
import quaridor.referboss.Candidate;
import quaridor.referboss.ReferBoss;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quaridor.premiumapp.PremiumApp;
import com.quaridor.premiumapp.data.api.model.ModuleCategory;
import com.quaridor.premiumapp.databinding.ActivityMainBinding;
import com.quaridor.premiumapp.databinding.LayoutHomeFooterBinding;
import com.quaridor.premiumapp.databinding.LayoutHomeTitleBinding;
import com.quaridor.premiumapp.databinding.LayoutSubMenuPopupBinding;
import com.quaridor.premiumapp.databinding.MenuItemHomeBinding;
import com.quaridor.premiumapp.databinding.MenuItemHomeHeaderBinding;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import in.bizbrain.connectly.taxorigin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements the permission listener so that the requester created in onCreate can report the
 * grant or denial of permission group 8 back to onGranted and onDenied.
 */
public class MainActivity extends BaseActivity implements PermissionRequester.PermissionListener {

    @Inject
    UserSession session;
    @Inject
    User currentUser;
    @Inject
    NotificationHelper tracker;
    @Inject
    RestoreHistoryHelper loginHandler;
    @Inject
    ChatProvider chatProvider;
    @Inject
    GroupProvider groupProvider;
    @Inject
    HandlerBus eventBus;
    @Inject
    MessageProvider messageCountProvider;
    @Inject
    ConnectlyApi api;
    @Inject
    SharedPreferences prefs;
    @Inject
    ChatThemeProvider chatThemeProvider;
    @Inject
    AppPreferences updateChecker;

    /**
     * Assigned only when onCreate reaches the full home layout, that is when the user is logged
     * in, history is enabled and the group exists.
     */
    private ActivityMainBinding binding;
    private PermissionRequester dialogHelper;
    /**
     * Created at field initialisation, so the span lookup, the module callbacks and the event
     * handlers can all reach it without a null check.
     */
    private HomeAdapter adapter = new HomeAdapter();
    /**
     * Badge values read by bindMenuItem: unreadCount for module id 1, mentionCount for id 2 and
     * inviteCount for id 7. Each change is followed by notifyDataSetChanged so the tiles redraw.
     */
    private long mentionCount;
    private long unreadCount;
    private long inviteCount;

    /**
     * Set by loadGroup from a fixed id and reloaded in onRestart. It is null when that group is
     * not stored locally.
     */
    private BasicGroup group;
    /**
     * The group's chat, read synchronously in onCreate. Its chat-on id keys the unread and mention
     * counts and the bus message matching.
     */
    private Chat chat;
    /**
     * True when the current user may not chat in the group. It is passed to the filtered message
     * screens.
     */
    private boolean chatBlocked;
    /**
     * Stays null until loadChatTheme delivers a theme. loadChatTheme runs from onRestart and theme
     * events, not from onCreate, so screens opened before then receive a null theme.
     */
    private ChatTheme chatTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the user is logged out, no injection happens and every @Inject field stays null;
        // openLogin also finishes this activity.
        if (!getAppComponent().getDataStore().isLoggedIn()) {
            openLogin();
        } else {
            // Injection must come before any @Inject field is read, and every branch below reads
            // one.
            HomeComponent.builder().setComponent(ConnectlyBase.getInstance().getSession()).build().injectMainActivity(this);

            // While history is not enabled, the restore flow takes over and this activity closes
            // without building its UI.
            if (!loginHandler.isHistoryEnabled()) {
                loginHandler.startRestoreHistory(this);
                finish();
            } else {
                // Syncs the user again when the session reports no GCM registration.
                if (!session.isGcmRegistered()) {
                    session.syncUser();
                }

                loadGroup();
                // Without the fixed group stored locally there is nothing to show, so the
                // group-loading screen replaces this one.
                if (group == null) {
                    openPremiumGroupLoad();
                } else {
                    // Chat type 3 is requested for a root group and 2 otherwise.
                    // toBlocking().first() waits on the main thread until the provider emits.
                    chat = chatProvider.getChat(group.getId(), group.isRoot() ? 3 : 2).toBlocking().first();
                    chatBlocked = !group.canGroupChat(currentUser.getId());

                    binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

                    // Four columns. Module tiles (view type 2) take one span each and every other
                    // row takes all four. Example: a category with six tiles gives a full-width
                    // header, then a line of four tiles and a line of two.
                    GridLayoutManager manager = new GridLayoutManager(this, 4);
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int itemType = adapter.getItemViewType(position);
                            return itemType == 2 ? 1 : 4;
                        }
                    });
                    binding.moduleItems.setLayoutManager(manager);
                    binding.moduleItems.setAdapter(adapter);

                    // Must run after chat is set, because both counts are looked up by
                    // chat.getChatOnId().
                    refreshBadges();

                    dialogHelper = new PermissionRequester(this);
                    dialogHelper.setListener(this);

                    // The null savedInstanceState check opens invites only on first creation, not
                    // again when the activity is recreated with saved state.
                    if (savedInstanceState == null && getIntent().getBooleanExtra("show_invites", false)) {
                        openInvites();
                    }

                    tracker.clearAll();

                    // Fills the module grid: cached modules show at once, then a server request
                    // replaces them.
                    applyWindowInsets();

                    // Handles referral candidates that ReferBoss already holds.
                    if (ReferBoss.hasCandidates()) {
                        loadReferralCandidates();
                    }

                    // A launch URI with a referrer query parameter loads the candidates for that
                    // reference; a URI without the parameter is ignored.
                    if (getIntent().getData() != null) {
                        // referralIntent
                        String reference = getIntent().getData().getQueryParameter("referrer");
                        if (reference != null) {
                            loadReferralsByReferenceId(reference);
                        }
                    }

                    // Opens the update alert on top of the home screen when the update preference
                    // asks for it.
                    if (updateChecker.isShowAppUpdate()) {
                        startActivity(AppUpdateAlertActivity.createCompulsoryIntent(this, false));
                    }
                }
            }
        }
    }

    /**
     * Calls loadCachedModules first so the grid is filled before the network answers. On success
     * onModulesLoaded rebuilds the rows; on error a snackbar appears and the cached rows stay.
     */
    private void applyWindowInsets() {
        loadCachedModules();
        PremiumApp
                .get(this)
                .getComponent()
                .getPremiumGroupApi()
                .getAppModules(group.getId())
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onModulesLoaded, this::showLoadError);
    }

    /**
     * The raw response is serialised before filterModules runs. This matters because filtering
     * removes items from these same lists, and the cache has to keep every module so that
     * permission checks run again on each load.
     */
    void onModulesLoaded(RestResponse<List<ModuleCategory>> response) {
        if (response.isSuccessful()) {
            prefs.edit().putString("modules_json", JsonUtils.toJson(response.getData())).apply();
            List<ModuleCategory> categories = filterModules(response.getData());
            adapter.buildRows(categories);
        }
    }

    /**
     * Shows the throwable's localized message in a snackbar.
     */
    final void showLoadError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    // Drops modules that are invalid or that the current user cannot use.
    private List<ModuleCategory> filterModules(List<ModuleCategory> categories) {
        // Removes items in place from each category's module list and returns the same list
        // object. After a removal, i-- makes the loop look again at the index that the next
        // element moved into. Example: with [A, B invalid, C], B is removed at i=1, i drops to 0,
        // then the loop increment brings it back to 1, where C now sits.
        for (ModuleCategory category : categories) {
            for (int i = 0; i < category.getModules().size(); i++) {
                ModuleCategory.ModuleItem item = category.getModules().get(i);

                if (!item.isValidModule()) {
                    category.getModules().remove(item);
                    i--;
                } else if (item.getModuleIdValue() == 11 && !group.canViewMemberDirectory(currentUser.getId())) {
                    category.getModules().remove(item);
                    i--;
                } else if (item.getModuleIdValue() == 15 && item.getModuleObject() != null && !groupProvider.groupExists(item.getModuleObject())) {
                    category.getModules().remove(item);
                    i--;
                }
            }
        }
        return categories;
    }

    /**
     * Rebuilds the grid from the JSON saved by onModulesLoaded. A missing or empty value, or JSON
     * that parses to null, leaves the current rows as they are.
     */
    private void loadCachedModules() {
        String json = prefs.getString("modules_json", null);
        if (!TextUtils.isEmpty(json)) {
            List<ModuleCategory> categories = JsonUtils.fromJson(json, new TypeToken<List<ModuleCategory>>() {
            });
            if (categories != null) {
                // Filtering runs again on each cached load because permissions and local groups
                // may have changed since the JSON was saved.
                categories = filterModules(categories);
                adapter.buildRows(categories);
            }
        }
    }

    /**
     * finish() removes this screen so Back from login does not return to a home screen with no
     * session.
     */
    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Also finishes, so the load screen is not stacked on top of an empty home screen.
     */
    private void openPremiumGroupLoad() {
        startActivity(new Intent(this, PremiumGroupLoadActivity.class));
        finish();
    }

    private void refreshBadges() {
        refreshUnreadCount();
        refreshMentionCount();
    }

    /**
     * Opened from the title header. It forbids leaving the group and opening its chat from the
     * overview.
     */
    private void openGroupOverview() {
        Intent intent = new Intent(this, GroupOverviewActivity.class);
        intent.putExtra("group_id", group.getId());
        intent.putExtra("block_leave", true);
        intent.putExtra("allow_open_chat", false);
        startActivity(intent);
    }

    private void openFeed() {
        startActivity(new Intent(this, FeedActivity.class));
    }

    private void openChatList() {
        startActivity(new Intent(this, ChatListActivity.class));
    }

    private void openSubgroup() {
        startActivity(new Intent(this, SubgroupActivity.class).putExtra("extra_group_id", group.getId()));
    }

    private void openSubscribers() {
        startActivity(new Intent(this, GroupSubscriberActivity.class).putExtra("extra_group_id", group.getId()));
    }

    private void openResources() {
        startActivity(new Intent(this, ResourcesActivity.class).putExtra("extra_chat_on_id", group.getId()));
    }

    private void openMedia() {
        startActivity(new Intent(this, MediaActivity.class)
                .putExtra("extra_chat_on_id", group.getId())
                .putExtra("allow_add_to_resources", true));
    }

    private void openFavourites() {
        startActivity(new Intent(this, FavouritesActivity.class));
    }

    /**
     * The polls, events and announcements screens all receive the same chat, block flag and theme;
     * only the message types, title and empty text differ.
     */
    private void openPolls() {
        startActivity(new Intent(this, FilteredMessagesActivity.class)
                .putExtra("extra_chat", Parcels.wrap(chat))
                .putExtra("extra_message_types", Message.Type.POLL_TYPES)
                .putExtra("extra_title", getString(R.string.title_group_polls))
                .putExtra("empty_message", getString(R.string.empty_polls))
                .putExtra("extra_is_chat_blocked", chatBlocked)
                .putExtra("extra_chat_theme", chatTheme));
    }

    private void openEvents() {
        // Passes the single message type code 70 to the filtered message screen.
        startActivity(new Intent(this, FilteredMessagesActivity.class)
                .putExtra("extra_chat", Parcels.wrap(chat))
                .putExtra("extra_message_types", new int[]{70})
                .putExtra("extra_title", getString(R.string.title_events))
                .putExtra("empty_message", getString(R.string.empty_events))
                .putExtra("extra_is_chat_blocked", chatBlocked)
                .putExtra("extra_chat_theme", chatTheme));
    }

    private void openAnnouncements() {
        // Passes the single message type code 20 to the filtered message screen.
        startActivity(new Intent(this, FilteredMessagesActivity.class)
                .putExtra("extra_chat", Parcels.wrap(chat))
                .putExtra("extra_message_types", new int[]{20})
                .putExtra("extra_title", getString(R.string.title_announcements))
                .putExtra("empty_message", getString(R.string.empty_announcements))
                .putExtra("extra_is_chat_blocked", chatBlocked)
                .putExtra("extra_chat_theme", chatTheme));
    }

    private void openInvites() {
        startActivity(new Intent(this, AllInvitesActivity.class));
    }

    /**
     * Request code 111 is checked in onActivityResult, which reloads currentUser after a
     * successful edit.
     */
    private void openProfile() {
        startActivityForResult(new Intent(this, UserProfileActivity.class)
                .putExtra("extra_user", Parcels.wrap(session.getUser()))
                .putExtra("extra_group_profile_id", group.getId()), 111);
    }

    private void openFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    private void openGroupSettings() {
        startActivity(new Intent(this, PremiumGroupSettingsActivity.class).putExtra("group_id", group.getId()));
    }

    /**
     * An empty package name does nothing. An installed package is launched. Otherwise the store
     * app's details page is tried, and if no activity handles the market scheme, the same page
     * opens as a web URL.
     */
    private void launchOrInstallApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                this.startActivity(launchIntent);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        }
    }

    /**
     * Opens the detail screen only for a non-empty id of a group stored locally; any other id is
     * ignored without feedback.
     */
    private void openGroupDetail(String groupId) {
        if (!TextUtils.isEmpty(groupId) && groupProvider.groupExists(groupId)) {
            startActivity(new Intent(this, GroupDetailActivity.class).putExtra("group_id", groupId));
        }
    }

    /**
     * Passes the user's token and the JSON data string to the web view screen along with the url.
     */
    private void openWebUrl(String title, String url, String data) {
        Log.d("data::::", data);
        startActivity(WebUrlViewActivity.createIntent(this, url, currentUser.getToken(), data));
    }

    /**
     * Only the positive button acts; the negative button passes a null listener, so it just closes
     * the dialog.
     */
    private void confirmLogout() {
        new AlertDialog.Builder(this).setTitle(R.string.logout).setMessage(R.string.msg_logout_confirmation)
                .setPositiveButton(R.string.action_yes, this::onLogoutConfirmed)
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    /**
     * Clears the session and then opens login, which also finishes this activity.
     */
    void onLogoutConfirmed(DialogInterface dialog, int which) {
        session.logout();
        openLogin();
    }

    /**
     * The invite badge sums two requests, group invites and then user invites. Example: 2 group
     * invites and 3 user invites give inviteCount 5. If either request fails, or the first one is
     * not successful, the badge keeps its previous value.
     */
    private void loadInvites() {
        subscriptions.add(api.getGroupInvites()
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onInvitesLoaded, MainActivity::ignoreInviteError));
    }

    void onInvitesLoaded(RestResponse response) {
        if (response.isSuccessful()) {
            // A one-element array lets the lambda below add to a count captured from this method.
            int[] count = new int[]{((List) response.getData()).size()};
            subscriptions.add(api.getUserInvites()
                    .compose(new RetrofitTransformer<>())
                    .subscribe(result -> accumulateInviteCount(count, result), MainActivity::ignoreError));
        }
    }

    /**
     * Updates the badge only after both responses have arrived, so the tile never shows the
     * partial first count.
     */
    void accumulateInviteCount(int[] count, RestResponse response) {
        if (response.isSuccessful()) {
            count[0] += ((List) response.getData()).size();
            inviteCount = count[0];
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Invite load errors are ignored on purpose; the badge simply keeps its last value.
     */
    static void ignoreInviteError(Throwable error) {
    }

    static void ignoreError(Throwable error) {
    }

    /**
     * A message whose other party is this group's chat id refreshes the unread count. Any other
     * message refreshes the mention count, unless its status is 3.
     */
    @Subscribe
    public void onMessageEvent(NewMessageEvent event) {
        if (event.message != null) {
            if (event.message.getOtherParty(currentUser.getId()).equals(chat.getChatOnId())) {
                refreshUnreadCount();
            } else if (event.message.getStatus() != 3) {
                refreshMentionCount();
            }
        }
    }

    /**
     * Any invite event fetches both invite lists again to recount the badge.
     */
    @Subscribe
    public void onGroupInviteEvent(GroupInviteEvent event) {
        loadInvites();
    }

    /**
     * Filters the cached modules again, because a module with id 15 depends on whether its group
     * exists locally.
     */
    @Subscribe
    public void onUpdateGroup(GroupsUpdatedEvent event) {
        loadCachedModules();
    }

    /**
     * Feeds the badge of module id 1.
     */
    private void refreshUnreadCount() {
        unreadCount = messageCountProvider.getUnreadCountForReceiver(chat.getChatOnId());
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the provider's visible unread count for this chat and feeds the badge of module id 2.
     */
    private void refreshMentionCount() {
        mentionCount = messageCountProvider.getUnreadCountVisible(chat.getChatOnId());
        adapter.notifyDataSetChanged();
    }

    /**
     * Reacts only to this group's theme. It copies the new theme id into the group and then
     * fetches the matching theme.
     */
    @Subscribe
    public void onGroupThemeUpdatedEvent(GroupThemeUpdatedEvent event) {
        if (event.getGroupTheme() != null && event.getGroupTheme().getId().equals(group.getId())) {
            group.setThemeId(event.getGroupTheme().getThemeId());
            loadChatTheme();
        }
    }

    /**
     * The bus is registered here and unregistered in onStop, so the subscriber methods receive
     * events only between these two calls. The permission request and the invite reload run on
     * every start.
     */
    @Override
    protected void onStart() {
        super.onStart();

        eventBus.register(this);

        dialogHelper.requestPermissionGroup(8);

        loadInvites();
    }

    /**
     * Group data, cached modules, counts and theme are refreshed when the user returns. Modules
     * come only from the cache here; the server is asked again only in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadGroup();

        loadCachedModules();

        refreshUnreadCount();
        refreshMentionCount();
        loadChatTheme();
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Looks up the single group this screen serves by a fixed id. The result is null when that
     * group is not stored locally.
     */
    private void loadGroup() {
        group = groupProvider.getGroupById("d33cd179b71fd29fe4afbd3705786f19");
    }

    /**
     * Clears the theme first, so a stale theme is not passed on while the new one loads or when
     * the group has no theme id. The lookup runs on the IO scheduler and the result is delivered
     * on the main thread.
     */
    private void loadChatTheme() {
        setChatTheme(null);
        if (group != null && !TextUtils.isEmpty(group.getThemeId())) {
            subscriptions.add(chatThemeProvider.getTheme(group.getThemeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setChatTheme, Throwable::printStackTrace));
        }
    }

    void setChatTheme(ChatTheme theme) {
        chatTheme = theme;
    }

    /**
     * Errors appear as a snackbar; success goes to hireCandidates.
     */
    private void loadReferralCandidates() {
        subscriptions.add(ReferBoss
                .getCandidates()
                .compose(new RetrofitTransformer<>())
                .subscribe(this::hireCandidates, this::showReferralError));
    }

    /**
     * Each candidate of type 11 is hired and removed, then the first candidate of type 12 is
     * hired, removed and used as the shared_by value. The overview then opens for the type-11
     * candidate's group. Candidates of any other type are only logged and stay in the list. An
     * empty list does nothing.
     */
    void hireCandidates(List<Candidate> candidates) {
        if (!candidates.isEmpty()) {
            for (int i = 0; i < candidates.size(); i++) {
                Candidate candidate = candidates.get(i);

                if (candidate.getType() == 11) {
                    ReferBoss.hire(Arrays.asList(candidate));
                    candidates.remove(candidate);
                    i--;

                    String group2 = null;

                    for (Candidate optional : candidates) {
                        if (optional.getType() == 12) {
                            group2 = optional.stringValue();
                            ReferBoss.hire(Arrays.asList(optional));
                            candidates.remove(optional);
                            i--;
                            break;
                        }
                    }

                    openSharedGroup(candidate.stringValue(), group2);
                } else {
                    Timber.w("Unknown candidate arrived with type %d", candidate.getType());
                }
            }
        }
    }

    void showReferralError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void loadReferralsByReferenceId(String reference) {
        subscriptions.add(ReferBoss.getCandidatesByReferenceId(reference)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::hireReferredCandidates, this::showCandidateError));
    }

    /**
     * Applies the same type 11 and type 12 pairing as hireCandidates to the candidates found for
     * the launch URI's referrer.
     */
    void hireReferredCandidates(List<Candidate> candidates) {
        if (!candidates.isEmpty()) {
            for (int i = 0; i < candidates.size(); i++) {
                Candidate candidate = candidates.get(i);

                if (candidate.getType() == 11) {
                    ReferBoss.hire(Arrays.asList(candidate));
                    candidates.remove(candidate);
                    i--;

                    String group2 = null;

                    for (Candidate optional : candidates) {
                        if (optional.getType() == 12) {
                            group2 = optional.stringValue();
                            ReferBoss.hire(Arrays.asList(optional));
                            candidates.remove(optional);
                            i--;
                            break;
                        }
                    }

                    openSharedGroup(candidate.stringValue(), group2);
                } else {
                    Timber.w("Unknown candidate arrived with type %d", candidate.getType());
                }
            }
        }
    }

    void showCandidateError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * reference may be null when no type 12 candidate was found; it is passed as the shared_by
     * extra.
     */
    private void openSharedGroup(String id, String reference) {
        Intent intent = new Intent(this, GroupOverviewActivity.class);
        intent.putExtra("group_id", id);
        intent.putExtra("shared_by", reference);
        startActivity(intent);
    }

    /**
     * Results go to the permission requester first, so that it sees results for its own requests
     * before the request code switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialogHelper.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    // A successful profile edit (request 111) reloads the user, so the next web
                    // view call sends the current token.
                    currentUser = session.getUser();
                }
                break;
        }
    }

    /**
     * When group 8 is granted, the settings sync service starts unless the restore helper reports
     * that it can restore.
     */
    @Override
    public void onGranted(int group) {
        if (group == 8) {
            if (!loginHandler.canRestore()) {
                startService(new Intent(this, SyncSettingsService.class));
            }
        }
    }

    /**
     * Denying group 8 closes the home screen; it is requested again on the next onStart.
     */
    @Override
    public void onDenied(int group) {
        if (group == 8) {
            finish();
        }
    }

    /**
     * Routes a tile tap by module id, from 1 to 19; any other id does nothing. v is the tapped
     * view and serves only as the popup anchor for id 18.
     */
    private void onMenuItemClicked(View v, ModuleCategory.ModuleItem item) {
        switch (item.getModuleIdValue()) {
            case 1:
                openFeed();
                break;
            case 2:
                openChatList();
                break;
            case 3:
                openFavourites();
                break;
            case 4:
                openPolls();
                break;
            case 5:
                openEvents();
                break;
            case 6:
                openAnnouncements();
                break;
            case 7:
                openInvites();
                break;
            case 8:
                openMedia();
                break;
            case 9:
                openResources();
                break;
            case 10:
                openSubgroup();
                break;
            case 11:
                openSubscribers();
                break;
            case 12:
                openProfile();
                break;
            case 13:
                openFeedback();
                break;
            case 14:
                openGroupSettings();
                break;
            case 15:
                openGroupDetail(item.getModuleObject());
                break;
            case 16:
                launchOrInstallApp(item.getModuleObject());
                break;
            case 17:
                // For web modules a null data object becomes an empty string, so the web screen
                // always gets a string.
                Object object = item.getData();
                String data = object != null ? JsonUtils.toJson(object) : "";
                openWebUrl(item.getName(), item.getModuleObject(), data);
                break;

            case 18:
                // Module id 18 is a folder, and its child modules appear in a popup anchored at
                // the tapped tile.
                showSubMenu(v, item);
                break;
            case 19:
                Object object1 = item.getData();
                String data1 = object1 != null ? JsonUtils.toJson(object1) : "";
                // Every occurrence of the text SESSION in the module URL is replaced with the
                // current user's token before the web view opens.
                openWebUrl(item.getName(), item.getModuleObject().replaceAll("SESSION", currentUser.getToken()), data1);
                break;
        }
    }

    /**
     * The popup lists the items in the same category whose parent id equals this item's id. The
     * touch interceptor view is shown while the popup is open and hidden 100 ms after it closes.
     */
    private void showSubMenu(View anchor, ModuleCategory.ModuleItem item) {
        LayoutSubMenuPopupBinding windowBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_sub_menu_popup, null, false);
        windowBinding.setTitle(item.getName());

        PopupWindow subMenuWindow = new PopupWindow(windowBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable and outside touchability let a touch outside the popup dismiss it.
        subMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subMenuWindow.setOutsideTouchable(true);
        subMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.touchInterceptorView.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });

        for (ModuleCategory.ModuleItem menu : adapter.findItemsByTarget(adapter.findCategory(item.getCategoryId()), item.getId())) {
            addSubMenuItem(subMenuWindow, windowBinding.container, menu);
        }

        binding.touchInterceptorView.setVisibility(View.VISIBLE);
        subMenuWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) anchor.getX(), (int) anchor.getY());
    }

    /**
     * The grid's binding code is reused for the popup tile, so icons and badges match the grid.
     * Fixed widths of 64 dp for the icon and 70 dp for the title lay the tiles out in the flow
     * layout.
     */
    private void addSubMenuItem(final PopupWindow subMenuWindow, FlowLayout container, final ModuleCategory.ModuleItem item) {
        final MenuItemHomeBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.menu_item_home, null, false);
        adapter.bindMenuItem(itemBinding, item);

        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) itemBinding.icon.getLayoutParams();
        iconParams.width = AppUtils.dpToPx(this, 64);
        itemBinding.icon.setLayoutParams(iconParams);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) itemBinding.subtitleView.getLayoutParams();
        titleParams.width = AppUtils.dpToPx(this, 70);
        itemBinding.subtitleView.setLayoutParams(titleParams);

        itemBinding.getRoot().setOnClickListener(view -> onSubMenuItemClicked(itemBinding, item, subMenuWindow, view));

        container.addView(itemBinding.getRoot());
    }

    /**
     * The tap runs the same dispatch as a grid tile before the popup is dismissed.
     */
    final void onSubMenuItemClicked(MenuItemHomeBinding itemBinding, ModuleCategory.ModuleItem item, PopupWindow subMenuWindow, View view) {
        onMenuItemClicked(itemBinding.getRoot(), item);
        subMenuWindow.dismiss();
    }

    /**
     * One row of the home list. Type 0 is the title header and type 3 is the version footer, and
     * neither carries data. Type 1 holds a category and type 2 holds one module item.
     */
    private static final class MenuRow {
        final int type;
        final ModuleCategory category;
        final ModuleCategory.ModuleItem item;

        MenuRow(int type) {
            this.type = type;
            this.category = null;
            this.item = null;
        }

        MenuRow(ModuleCategory category) {
            this.type = 1;
            this.category = category;
            this.item = null;
        }

        MenuRow(ModuleCategory.ModuleItem item) {
            this.type = 2;
            this.item = item;
            this.category = null;
        }
    }

    /**
     * Turns categories into a flat row list. Stable ids let the RecyclerView match rows across the
     * full rebuilds done by buildRows.
     */
    class HomeAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<MenuRow> rows = new ArrayList<>();
        private List<ModuleCategory> categories = new ArrayList<>();

        public HomeAdapter() {
            setHasStableIds(true);
        }

        /**
         * A null list is ignored and keeps the old rows. The rows become the title, then each
         * category's header and its top-level items, then the footer. A category with no visible
         * top-level item gets no header.
         */
        void buildRows(List<ModuleCategory> categories) {
            if (categories != null) {
                this.categories = categories;

                rows.clear();
                rows.add(new MenuRow(0));

                for (ModuleCategory category : categories) {

                    List<MenuRow> temp = new ArrayList<>();

                    for (ModuleCategory.ModuleItem item : category.getModules()) {
                        if (item.hasNoParent()) {
                            // A folder (id 18) is shown only when it has at least one child.
                            // Example: a top-level A, a childless folder B and a child C of A give
                            // a header row and A alone.
                            if (item.getModuleIdValue() != 18 || !findItemsByTarget(category, item.getId()).isEmpty()) {
                                temp.add(new MenuRow(item));
                            }
                        }
                    }

                    if (!temp.isEmpty()) {
                        rows.add(new MenuRow(category));
                        rows.addAll(temp);
                    }
                }

                rows.add(new MenuRow(3));

                notifyDataSetChanged();
            }
        }

        /**
         * Searches only the categories from the last buildRows call and returns null when none
         * match.
         */
        ModuleCategory findCategory(String id) {
            for (ModuleCategory category : categories) {
                if (category.getCategoryId().equals(id)) {
                    return category;
                }
            }
            return null;
        }

        /**
         * Returns the category's items whose parent id equals id. A null category gives an empty
         * list, which in turn gives an empty popup.
         */
        List<ModuleCategory.ModuleItem> findItemsByTarget(ModuleCategory category, String id) {
            List<ModuleCategory.ModuleItem> found = new ArrayList<>();
            if (category != null) {
                for (ModuleCategory.ModuleItem item : category.getModules()) {
                    if (!item.hasNoParent() && item.getParentId().equals(id)) {
                        found.add(item);
                    }
                }
            }
            return found;
        }

        /**
         * Category and item rows use the hash of their string id. The title and footer rows use
         * their position, which is always 0 for the title and the last index for the footer.
         */
        @Override
        public long getItemId(int position) {
            MenuRow row = rows.get(position);
            long id;
            switch (row.type) {
                case 1:
                    id = row.category.getCategoryId().hashCode();
                    break;
                case 2:
                    id = row.item.getId().hashCode();
                    break;
                default:
                    id = position;
                    break;
            }
            return id;
        }

        /**
         * The span lookup in onCreate also reads this type.
         */
        @Override
        public int getItemViewType(int position) {
            MenuRow row = rows.get(position);
            return row.type;
        }

        /**
         * One layout per row type from 0 to 3; any other type yields a null holder.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    LayoutHomeTitleBinding titleBinding = LayoutHomeTitleBinding.inflate(LayoutInflater.from(MainActivity.this), parent, false);
                    holder = new HeaderViewHolder(titleBinding);
                    break;
                case 1:
                    MenuItemHomeHeaderBinding headerBinding = MenuItemHomeHeaderBinding.inflate(LayoutInflater.from(MainActivity.this), parent, false);
                    holder = new CategoryViewHolder(headerBinding);
                    break;
                case 2:
                    MenuItemHomeBinding itemBinding = MenuItemHomeBinding.inflate(LayoutInflater.from(MainActivity.this), parent, false);
                    holder = new MenuItemViewHolder(itemBinding);
                    break;
                case 3:
                    LayoutHomeFooterBinding footerBinding = LayoutHomeFooterBinding.inflate(LayoutInflater.from(MainActivity.this), parent, false);
                    holder = new VersionViewHolder(footerBinding);
                    break;
            }
            return holder;
        }

        /**
         * Title and footer rows need no per-position binding, because their holders set the
         * listeners and the version text in their constructors.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    bindCategory((CategoryViewHolder) holder, position);
                    break;
                case 2:
                    bindMenuItem(((MenuItemViewHolder) holder).binding, rows.get(position).item);
                    break;
            }
        }

        void bindCategory(CategoryViewHolder holder, int position) {
            ModuleCategory category = rows.get(position).category;
            holder.binding.titleView.setText(category.getCategoryName());
        }

        /**
         * Custom modules load a remote icon as a circle. For id 15 this is the referenced group's
         * image when the group exists locally, and the custom drawable is shown as placeholder.
         * Other modules resolve the icon name as a drawable resource in this package, with the
         * custom drawable as the error image.
         */
        void bindMenuItem(MenuItemHomeBinding binding, ModuleCategory.ModuleItem item) {
            binding.setSubtitle(item.getName());
            if (item.isCustomModule()) {
                String url = item.getIcon();
                if (item.getModuleIdValue() == 15) {
                    BasicGroup group = groupProvider.getGroupById(item.getModuleObject());
                    if (group != null) {
                        url = group.getImageUrl();
                    }
                }
                ImageBindings.loadCircleUrlWithDrawable(binding.icon, url, ContextCompat.getDrawable(MainActivity.this, R.drawable.custom));
            } else {
                int drawableResId = MainActivity.this.getResources().getIdentifier(item.getIcon(),
                        "drawable",
                        MainActivity.this.getPackageName());
                Glide.with(MainActivity.this)
                        .load(drawableResId)
                        .error(R.drawable.custom)
                        .into(binding.icon);
            }

            // Only module ids 1, 2 and 7 show a badge; every other tile is set to 0.
            switch (item.getModuleIdValue()) {
                case 1:
                    binding.setCount(unreadCount);
                    break;
                case 2:
                    binding.setCount(mentionCount);
                    break;
                case 7:
                    binding.setCount(inviteCount);
                    break;
                default:
                    binding.setCount(0);
                    break;
            }
            // Applies the bound values now rather than on the next frame, so a recycled tile never
            // shows the previous item's text or count.
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * The footer row, which shows the version text set once when the holder is created.
     */
    class VersionViewHolder extends ViewHolder {
        final LayoutHomeFooterBinding binding;

        public VersionViewHolder(LayoutHomeFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setVersion("1.1.4");
        }
    }

    /**
     * The title tap opens the group overview only when the user may view group info. The logout
     * icon shows the confirmation dialog.
     */
    class HeaderViewHolder extends ViewHolder {
        final LayoutHomeTitleBinding binding;

        public HeaderViewHolder(LayoutHomeTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.titleContainer.setOnClickListener(this::onLeaveGroupClicked);
            binding.logoutIcon.setOnClickListener(this::onLogoutClicked);
        }

        final void onLeaveGroupClicked(View view) {
            if (group.canViewGroupInfo(currentUser.getId())) {
                openGroupOverview();
            }
        }

        final void onLogoutClicked(View view) {
            confirmLogout();
        }
    }

    class CategoryViewHolder extends ViewHolder {
        final MenuItemHomeHeaderBinding binding;

        public CategoryViewHolder(MenuItemHomeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    class MenuItemViewHolder extends ViewHolder {
        MenuItemHomeBinding binding;

        public MenuItemViewHolder(MenuItemHomeBinding item) {
            super(item.getRoot());
            this.binding = item;
            item.getRoot().setOnClickListener(view -> onItemClicked(item, view));
        }

        final void onItemClicked(MenuItemHomeBinding b, View view) {
            // getAdapterPosition is NO_POSITION while the row is being removed or rebound, and
            // such taps are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                MainActivity.this.onMenuItemClicked(b.getRoot(), adapter.rows.get(position).item);
            }
        }
    }

}
