/*
 * Runs one chat screen: it loads stored messages of a chat into a ChatAdapter list, sends text,
 * attachment, voice and custom messages, and reacts to bus events for new, updated, typing and
 * status changes. newInstance packs the arguments, onCreate reads them, builds the adapter and
 * points every adapter listener back at this fragment, and onCreateView binds views, input streams
 * and scroll listeners around that adapter. Each onResume creates a MediaPlayer, reloads the
 * latest page and registers with the event bus for this chat id, and onPause undoes all three.
 * Plain and custom messages go through sendMessage (save, add to list, emit), while picked files
 * are saved and handed to the AttachmentDownloader. Responses to polls, events, forms and
 * introductions are emitted with an ack whose callback stores the new response and posts a row
 * refresh to the main handler.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.MessageLikeEvent;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.UserSearchQuery;
import quaridor.connectlybase.data.api.model.event.AttachmentTaskProgressEvent;
import quaridor.connectlybase.data.api.model.event.AutoDestructMessageEvent;
import quaridor.connectlybase.data.api.model.event.ChatClearEvent;
import quaridor.connectlybase.data.api.model.event.GroupSubscriberAddRemoveEvent;
import quaridor.connectlybase.data.api.model.event.MessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.event.TypingEvent;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.event.UserMentionSearchResultEvent;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.PanelMessage;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.data.api.model.message.UserIntroductionMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.MessageTypeNames;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.databinding.FragmentChatBinding;
import quaridor.connectlybase.databinding.ListItemMentionUserBinding;
import quaridor.connectlybase.databinding.MessageInfoActionTitleBinding;
import quaridor.connectlybase.databinding.MessageLoadMoreBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.PickMultipleImagesActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.ui.custommessage.AttachAggregationActivity;
import quaridor.connectlybase.ui.custommessage.AttachAnnouncementActivity;
import quaridor.connectlybase.ui.custommessage.AttachCustomFormActivity;
import quaridor.connectlybase.ui.custommessage.AttachEventActivity;
import quaridor.connectlybase.ui.custommessage.AttachLikeDislikeActivity;
import quaridor.connectlybase.ui.custommessage.AttachPostActivity;
import quaridor.connectlybase.ui.custommessage.AttachSingleMultiChoiceActivity;
import quaridor.connectlybase.ui.custommessage.AttachTaskActivity;
import quaridor.connectlybase.ui.custommessage.response.AggregationDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.CustomFormResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.MultiChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.connectlybase.ui.group.DiscussionActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.group.GroupSubscriberActivity;
import quaridor.connectlybase.ui.group.setting.GroupSettingsActivity;
import quaridor.connectlybase.ui.feedback.FeedbackActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.ui.resources.AddResourceActivity;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.ui.user.UserProfileDialogFragment;
import quaridor.connectlybase.ui.view.SimpleAnimatorListener;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.ContactUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.PermissionRequester;
import quaridor.connectlybase.utils.ScrollDirectionListener;
import quaridor.connectlybase.utils.SoundPlayer;
import quaridor.connectlybase.utils.TimeUtils;
import quaridor.connectlybase.utils.ViewDrawableUtils;
import quaridor.connectlybase.utils.VoiceRecorder;
import quaridor.customformfield.model.CustomFieldValue;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.schedulers.Schedulers;

/**
 * Implements the adapter's row callbacks, the voice bar, permission, picker and selection
 * callbacks, so every user action in the list or input ends up in a method of this class.
 */
public class ChatFragment extends BaseToolbarFragment implements ChatBottomLayout.VoiceMessageEventListener,
        ChatAdapter.LocationClickListener,
        ChatAdapter.MessageStatusListener,
        ChatAdapter.LinkClickListener,
        ChatAdapter.ImagePageClickListener,
        ChatAdapter.VoteListener,
        ChatAdapter.PostAttachmentClickListener,
        ChatAdapter.ForwardListener,
        ChatAdapter.MessageMenuListener,
        ChatAdapter.MessageOpenListener,
        ChatAdapter.ResponsesListener,
        ChatAdapter.UserClickListener,
        ChatAdapter.AggregationResponseListener,
        ChatAdapter.UpdateAppListener,
        ChatAdapter.FileActionListener,
        ChatAdapter.ContactClickListener,
        ChatAdapter.FormResponseListener,
        ChatAdapter.IntroductionListener,
        ChatAdapter.EventResponseListener,
        ChatAdapter.AttachmentClickListener,
        ChatAdapter.ExternalLinkListener,
        ChatAdapter.LikeListener,
        ChatAdapter.CommentListener, PermissionRequester.PermissionListener, AttachmentPicker.FilePickListener, com.belvitro.SelectionCallback {

    private static final Pattern MENTION_END_PATTERN = Pattern.compile("@(\\w*$)");

    private static final Pattern MENTION_WORDS_PATTERN = Pattern.compile("@(\\w+\\s*\\w*)");

    private static final Pattern MENTION_PATTERN = Pattern.compile("@(\\w+)");

    /**
     * Stack-from-end manager of the message list; the floating date, the page buttons and
     * addMessageToList read visible positions from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Set when the view is built so the first onScrolled call refreshes the floating date even for
     * a tiny scroll; cleared after that refresh.
     */
    private boolean forceDateUpdate;

    /**
     * Handles photo, video, audio and file picking; it sees every onActivityResult first, reports
     * picked images through onImagePicked and carries its state through onSaveInstanceState and
     * onActivityCreated.
     */
    private AttachmentPicker mediaPicker;

    /**
     * Overload that passes no default text, keeps simple-only mode off and the chat unblocked.
     */
    public static ChatFragment newInstance(Chat chat, boolean allowCustomMessages,
                                           boolean allowAddToResources, ChatTheme chatTheme, boolean setBackgroundImage) {
        return newInstance(chat, null,
                false, allowCustomMessages, false, allowAddToResources, chatTheme, setBackgroundImage);
    }
    /**
     * Overload that always allows custom messages and takes the blocked state from the caller.
     */
    public static ChatFragment newInstance(Chat chat, String defaultMessageText,
                                           boolean isChatBlocked, boolean allowAddToResources,
                                           ChatTheme chatTheme, boolean setBackgroundImage) {
        return newInstance(chat, defaultMessageText, false,
                true, isChatBlocked, allowAddToResources, chatTheme, setBackgroundImage);
    }

    /**
     * Overload without a theme: resources are off and the background image is on.
     */
    public static ChatFragment newInstance(Chat chat, String defaultMessageText, boolean allowCustomMessages, boolean isChatBlocked) {
        return newInstance(chat, defaultMessageText, false,
                allowCustomMessages, isChatBlocked, false, null, true);
    }

    /**
     * Full factory that every other overload calls; everything goes into the argument Bundle so it
     * survives fragment re-creation and is read back by readArguments and onCreateView.
     */
    public static ChatFragment newInstance(Chat chat, String defaultMessageText,
                                           boolean allowOnlySimpleMessage,
                                           boolean allowCustomMessages, boolean isChatBlocked,
                                           boolean allowAddToResources, ChatTheme chatTheme, boolean setBackgroundImage) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putParcelable("chat", Parcels.wrap(chat));
        // The key is written only for non-null text, because onCreateView tests the key's presence
        // to decide whether to prefill the input.
        if(defaultMessageText != null) {
            args.putString("default_message_text", defaultMessageText);
        }
        args.putBoolean("allow_only_simple_message", allowOnlySimpleMessage);
        args.putBoolean("allow_custom_messages", allowCustomMessages);
        args.putBoolean("is_chat_blocked", isChatBlocked);
        args.putBoolean("allow_add_to_resources", allowAddToResources);
        // Stored as Serializable and read back with getSerializable in onCreateView; a null theme
        // is stored as null and applyTheme then uses the default background and colors.
        args.putSerializable("chat_theme", chatTheme);
        args.putBoolean("set_background_image", setBackgroundImage);
        fragment.setArguments(args);
        return fragment;
    }

    protected FragmentChatBinding binding;
    protected Chat chat;
    /**
     * Its id decides which messages are outgoing, which get acknowledged, which side of a message
     * is the other party, and who may star or moderate.
     */
    @Inject
    protected User currentUser;
    @Inject
    protected MessageProvider messageProvider;
    @Inject
    SocketManager socket;
    @Inject
    UserRepository userRepository;
    @Inject
    GroupProvider groupProvider;
    @Inject
    ChatProvider chatProvider;
    @Inject
    DatabaseHelper databaseHelper;
    /**
     * Built once in onCreate and kept across view re-creation; holds messages, date headers, the
     * unread panel and the load-more header as list items.
     */
    protected ChatAdapter messageAdapter;
    /**
     * When true the next displayMessages jumps to the last item; set at creation and after saving
     * a message that is not added to the list here (locations, contacts, picked files).
     */
    boolean pendingScrollToEnd;
    private boolean allowOnlySimpleMessage;
    private boolean allowCustomMessages;
    private boolean setBackgroundImage;
    /**
     * Playback state shared with the adapter: title holds the playing message id, text the local
     * file path, plus progress, max and an active flag that rows read to draw the player.
     */
    private ChatAdapter.UploadProgress audioState;
    /**
     * Ticker driving playback progress every 250 ms; replaced whenever playback starts and
     * unsubscribed in onDestroy.
     */
    private rx.Subscription progressSubscription;
    /**
     * One-second ticker for the recording time; kept so onVoiceFinished can take it out of
     * subscriptions.
     */
    private rx.Subscription recordingTimerSubscription;
    /**
     * Created in onResume and released in onPause, so it can be used only while the fragment is
     * resumed.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onAttach and reset in onDetach to either the activity as ChatHost or ChatHost.NO_OP,
     * so calls on it need no null check.
     */
    private ChatHost hostListener;
    /**
     * Custom view of the selection action mode; its title shows how many messages are selected.
     */
    private MessageInfoActionTitleBinding selectionBarBinding;
    /**
     * Last hit of searchMessage; its time is the anchor when the next search moves in a direction.
     */
    private Message searchResultMessage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Activities that do not implement ChatHost get the no-op host, so subtitle, interceptor
        // and action-mode calls are silently dropped.
        if(context instanceof ChatHost) {
            hostListener = (ChatHost) context;
        } else {
            hostListener = ChatHost.NO_OP;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Back to the no-op host so late callbacks, such as the typing debounce or a finishing
        // load, do not reach a detached activity.
        hostListener = ChatHost.NO_OP;
    }

    @Override
    protected void setUp() {
        // Fills the @Inject fields from the app component; onCreate builds the adapter from
        // several of them.
        MessageComponent.builder().appComponent(getDataService()).build().injectChatFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: everything below reads chat, and readArguments throws when the chat
        // argument is missing.
        readArguments(getArguments());
        setHasOptionsMenu(true);
        // The adapter gets the attachment manager so rows can show transfer state.
        messageAdapter = new ChatAdapter(getActivity(), currentUser, userRepository, groupProvider, attachmentManager);
        messageAdapter.attach(getToolbarActivity(), this);
        messageAdapter.setAttachmentClickListener(this);
        messageAdapter.setLocationClickListener(this);
        messageAdapter.setContactClickListener(this);
        messageAdapter.setUserClickListener(this);
        messageAdapter.setLikeListener(this);
        messageAdapter.setVoteListener(this);
        messageAdapter.setAggregationResponseListener(this);
        messageAdapter.setLinkClickListener(this);
        messageAdapter.setEventResponseListener(this);
        messageAdapter.setExternalLinkListener(this);
        messageAdapter.setMessageOpenListener(this);
        messageAdapter.setCommentListener(this);
        messageAdapter.setImagePageClickListener(this);
        messageAdapter.setPostAttachmentClickListener(this);
        messageAdapter.setForwardListener(this);
        messageAdapter.setIntroductionListener(this);
        messageAdapter.setMessageStatusListener(this);
        messageAdapter.setMessageMenuListener(this);
        messageAdapter.setUpdateAppListener(this);
        messageAdapter.setResponsesListener(this);
        messageAdapter.setFormResponseListener(this);
        // Needs the adapter, so it follows its creation; the member count is set before any row is
        // bound.
        updateChatHeader();
        // The load-more view becomes the adapter header, the first item of the list.
        setupLoadMoreView();

        mediaPicker = new AttachmentPicker(this);
        mediaPicker.setListener(this);
        // The first load after creation lands at the bottom of the list.
        pendingScrollToEnd = true;

        permissionRequester = new PermissionRequester(this);
        permissionRequester.setListener(this);
        // Crawler for link previews; results come back through linkPreviewCallback.
        linkPreviewManager = new com.leocardz.link.preview.library.TextCrawler();
        audioState = new ChatAdapter.UploadProgress();

        messageAdapter.setFileActionListener(this);
        // The same UploadProgress object is read by the adapter and changed by the playback
        // methods here, so rows need only a redraw to follow playback.
        messageAdapter.setUploadProgress(audioState);

        // Show the typing indicator on each typing event and hide it after 2 seconds without one
        typingSubject.doOnNext(this::showTypingIndicator).debounce(2000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::hideTypingIndicator, throwable -> throwable.printStackTrace());
    }

    /**
     * Called for each typing event through typingSubject's doOnNext; one-to-one chats show a
     * generic line, other chats name the typist.
     */
    void showTypingIndicator(String name) {
        String message;
        if(chat.isP2P()) {
            message = getString(R.string.personal_user_typing);
        } else {
            message = getString(R.string.group_user_typing, name);
        }
        hostListener.setSubtitle(message);
    }

    /**
     * Reached through the 2-second debounce, once no typing event has arrived for that long; the
     * name argument is not used.
     */
    void hideTypingIndicator(String name) {
        hostListener.setSubtitle(null);
    }

    /**
     * Sets the member count the adapter shows: 2 for a one-to-one chat, else the group's count. A
     * discussion chat's id is a message id, so its group is the other party of that stored
     * message; when the message or group is not stored, the count is left as it was.
     */
    private void updateChatHeader() {
        if (chat.isP2P()) {
            messageAdapter.setMemberCount(2);
        } else {
            String groupId = chat.getChatOnId();
            if (chat.isDiscussion()) {
                Message message = messageProvider.getMessage(chat.getChatOnId());
                if (message != null) {
                    groupId = message.getOtherParty(currentUser.getId());
                }
            }
            BasicGroup group = groupProvider.getGroupById(groupId);
            if (group != null) {
                messageAdapter.setMemberCount(group.getMemberCount());
            }
        }
    }

    private void setupLoadMoreView() {
        // Inflated without a parent because the adapter, not a layout, places it.
        loadMoreBinding = (MessageLoadMoreBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R
                .layout.layout_message_load_more, null, false);
        messageAdapter.addHeader(loadMoreBinding.getRoot());
        // A tap loads a larger page rather than paging separately.
        loadMoreBinding.getRoot().setOnClickListener(this::onLoadMoreClicked);
    }

    void onLoadMoreClicked(View view) {
        // Asks for 100 more messages than are shown, with no unread offset: 150 shown gives a
        // request for 250.
        loadMessages(messageAdapter.getMessageCount() + 100, 0L);
    }

    /**
     * Toggles the header's loading look, not its visibility, which displayMessages sets; pending
     * bindings run at once so the spinner changes immediately.
     */
    private void setLoadMoreVisible(boolean visible) {
        loadMoreBinding.setLoading(visible);
        loadMoreBinding.executePendingBindings();
    }

    /**
     * Sizes the page so every unread message plus 100 earlier ones fit: 7 unread gives a request
     * for 107 with messageCountAfter 7, which displayMessages uses to place the unread panel.
     * Called on resume and on clear or auto-destruct events.
     */
    protected void loadLatestMessages(){
        long messageCountAfter = messageProvider.getUnreadCount(chat.getChatOnId(), chat.getChatType());
        loadMessages(100L + messageCountAfter, messageCountAfter);
    }

    protected MessageLoadMoreBinding loadMoreBinding;
    /**
     * Reloads as many messages as are shown, with no unread panel; used after deleting and
     * clearing.
     */
    public void reloadMessages(){
        loadMessages(messageAdapter.getMessageCount(), 0L);
    }
    /**
     * Reads the stored total and the first unread message on the calling thread, then streams the
     * history on a new thread, where enrichMessages and acknowledgeMessages run, and shows it on
     * the main thread. loadingMessages stays true until displayMessages or handleLoadError, and
     * updates arriving meanwhile are queued in pendingUpdateIds.
     */
    protected void loadMessages(long count, long messageCountAfter) {
        loadingMessages = true;
        setLoadMoreVisible(true);
        // Stored total captured before the load; displayMessages hides load-more when the result
        // holds at least this many.
        long messageCountBefore = messageProvider.getStoredCountForReceiver(chat.getChatOnId());
        // Read before the acknowledgements below mark messages as read, so it still points at the
        // first unread message.
        Message lastReadMessage = messageProvider.getFirstUnread(chat.getChatOnId(), chat.getChatType());
        subscriptions.add(messageProvider.observeChatHistory(chat, 0L, count).map(this::enrichMessages)
                .doOnNext(messages -> acknowledgeMessages(messageCountAfter, messages))
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(messages -> onMessagesLoaded(messageCountBefore, messageCountAfter, lastReadMessage, messages),
                        this::handleLoadError));

    }

    /**
     * True while a load is in flight; onUpdateMessage and onMessageStatusChange queue ids while it
     * is set.
     */
    boolean loadingMessages = false;
    /**
     * For each message attaches the newest message, stored count and unread count (chat type 4)
     * kept under that message's id, the id a discussion chat uses. Changes and returns the same
     * list on the loading thread.
     */
    List enrichMessages(List messages) {
        for(Message message : (List<Message>) messages) {
            message.setLastMessage(messageProvider.getNewestMessage(message.getId()));
            message.setMessageCount(messageProvider.getStoredCountForReceiver(message.getId()));
            message.setUnreadCount(messageProvider.getUnreadCount(message.getId(), 4));
        }
        return messages;
    }

    /**
     * Collects ids of incoming messages whose status is not 3. If fewer are found than were
     * counted unread, say 3 found against 5 counted, every stored message of the chat is
     * acknowledged instead; otherwise only the collected ids are.
     */
    void acknowledgeMessages(long messageCountAfter, List<Message> messageList) {
        //Send ack and update in db
        ArrayList<String> messageIds = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            if (!messageList.get(i).isSentBy(currentUser.getId()) &&
                    messageList.get(i).getStatus() != 3) {
                messageIds.add(messageList.get(i).getId());
            }
        }
        if (messageIds.size() < messageCountAfter) {
            acknowledgeAllUnread();
        } else {
            sendAcks(messageIds.toArray(new String[messageIds.size()]));
        }
    }

    void onMessagesLoaded(long messageCountBefore, long messageCountAfter,
                                  Message lastReadMessage, List<Message> messageList) {
        // Refreshes the chat record first, so displayMessages reads its current history flag.
        refreshChat();
        displayMessages(messageList, messageCountBefore, messageCountAfter, lastReadMessage);
    }

    /**
     * Network failures (an IOException, or a ConnectException as cause) get a snackbar; any
     * failure ends the loading state and the spinner.
     */
    void handleLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if ((throwable instanceof IOException) || (throwable.getCause() instanceof ConnectException)) {
            showSnackbar(R.string.msg_network_error);
        }
        loadingMessages = false;
        setLoadMoreVisible(false);
    }

    /**
     * Puts a loaded page into the adapter and picks the scroll target: near the unread panel when
     * there are unread messages, the bottom when pendingScrollToEnd is set, else the message that
     * was first visible, so loading older messages above does not move the view. Afterwards it
     * reapplies updates queued during the load and tells the host whether any messages exist.
     */
    protected void displayMessages(List<Message> messages, long messageCountBefore,
                                   long messageCountAfter, Message lastReadMessage) {
        setLoadMoreVisible(false);
        // Load-more is hidden only when the chat has history available and the page covers the
        // stored count: 80 stored and 80 loaded hides it, 250 stored and 100 loaded shows it.
        loadMoreBinding.getRoot().setVisibility(chat.isHistoryAvailable() && messages.size() >= messageCountBefore ? View.GONE : View.VISIBLE);
        String firstMessageId = null;
        // Insert an unread-messages panel before the first unread message
        if (messageCountAfter != 0) {
            pendingScrollToEnd = false;
            int panelPosition;
            if(lastReadMessage != null) {
                // indexOf yields -1 when the first unread message is not in the page, which the
                // range check below turns into no panel.
                panelPosition = messages.indexOf(lastReadMessage);
            } else {
                // Without a known first unread message the panel goes messageCountAfter items from
                // the end: 100 loaded with 7 unread gives index 93.
                panelPosition = (int) (messages.size() - messageCountAfter);
            }
            Message panel = null;
            // Index 0 or out of range adds no panel; the panel borrows the first unread message's
            // time.
            if(panelPosition > 0 && panelPosition < messages.size()) {
                panel = createUnreadPanel(messages.get(panelPosition).getTimeFor(currentUser.getId()), messageCountAfter);
                messages.add(panelPosition, panel);
            }
            messageAdapter.setMessages(messages);
            if(panel != null) {
                // Targets two items past the panel, capped at the last index, so a panel near the
                // end still scrolls to a valid row.
                scrollToPosition(Math.min(messageAdapter.getItemCount() - 1,
                        messageAdapter.indexOfItem(panel)+2));
            } else {
                scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else if(pendingScrollToEnd){
            messageAdapter.setMessages(messages);
            scrollToPosition(messageAdapter.getItemCount() - 1);
            pendingScrollToEnd = false;
        } else {
            // The first visible message is remembered only when the message count changed, and
            // found again by id after the new list is set.
            if(messageAdapter.getMessageCount() != messages.size()) {
                firstMessageId = getFirstVisibleMessageId();
            }
            messageAdapter.setMessages(messages);
            if(firstMessageId != null) {
                int index = messageAdapter.indexOfItem(new Message(firstMessageId));
                if(index != -1) {
                    scrollToPosition(index);
                }
            }
        }

        loadingMessages = false;
        // setMessages replaced the rows that earlier updates targeted, so the queued ids are
        // reread from the store and applied again.
        for(String messageId : pendingUpdateIds) {
            messageAdapter.updateMessage(messageProvider.getMessage(messageId));
        }
        pendingUpdateIds.clear();
        hostListener.onMessagesAvailable(messageAdapter.getMessageCount() > 0);
    }

    private void refreshChat() {
        // Replaces the chat with the stored record for the same id, refreshing flags such as
        // history availability.
        this.chat = chatProvider.findChat(chat.getChatOnId());
    }

    /**
     * Builds a type 9 message wrapping a PanelMessage with the unread text; here it is only
     * inserted into the list, not saved or sent.
     */
    private Message createUnreadPanel(long messageSentOn, long unreadCount) {
        String unreadMessage = getString(R.string.panel_unread_message, unreadCount);
        Message message = new Message(chat.getChatOnId(), currentUser.getId(), messageSentOn, 9, chat.getChatType());
        message.setMessage(JsonUtils.toJson(new PanelMessage(unreadMessage, 1)));
        return message;
    }

    /**
     * Starts at the first completely visible position and steps past non-message items such as
     * headers to the first Message; returns null when nothing is fully visible or the position is
     * not below the message count.
     */
    private String getFirstVisibleMessageId() {
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if(firstVisibleItemPosition < 0 || firstVisibleItemPosition >= messageAdapter.getMessageCount()) {
            return null;
        }
        while (firstVisibleItemPosition < messageAdapter.getItemCount()) {
            Object item = messageAdapter.getItemAt(firstVisibleItemPosition);
            if (item instanceof Message) {
                return ((Message) item).getId();
            } else {
                firstVisibleItemPosition++;
            }
        }
        return null;
    }
    /**
     * Text for the floating date: the first visible message's relative date with its first letter
     * raised ("yesterday" becomes "Yesterday") or a DateHeader's own text. Returns null when
     * nothing is visible, there are no messages, or every item is on screen, since then nothing
     * scrolls.
     */
    private String getFloatingDateHeader() {
        String header = null;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if(firstVisibleItemPosition < 0 || firstVisibleItemPosition >= messageAdapter.getItemCount()
                || messageAdapter.getMessageCount() == 0 || (lastVisibleItemPosition - firstVisibleItemPosition + 1 == messageAdapter.getItemCount())) {
            return null;
        }
        Object item = messageAdapter.getItemAt(firstVisibleItemPosition);
        if (item instanceof Message) {
            String dateHeader = DateTimeUtils.formatRelativeDate(((Message) item).getTimeFor(currentUser.getId()));
            dateHeader = dateHeader.substring(0, 1).toUpperCase() + dateHeader.substring(1);
            header = dateHeader;
        } else if (item instanceof ChatAdapter.DateHeader) {
            header = ((ChatAdapter.DateHeader) item).text;
        }
        return header;
    }

    /**
     * Throws IllegalArgumentException without a chat, so the fragment must come from newInstance.
     * Missing flags default to custom messages and background image on, blocked and resources off.
     */
    private void readArguments(Bundle arguments) {
        chat = (Chat) Parcels.unwrap(arguments.getParcelable("chat"));
        if(chat == null) {
            throw new IllegalArgumentException();
        }
        allowOnlySimpleMessage = arguments.getBoolean("allow_only_simple_message");
        allowCustomMessages = arguments.getBoolean("allow_custom_messages", true);
        isChatBlocked = arguments.getBoolean("is_chat_blocked", false);
        allowAddToResources = arguments.getBoolean("allow_add_to_resources", false);
        setBackgroundImage = arguments.getBoolean("set_background_image", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything after this touches the binding, so inflation comes first.
        binding = FragmentChatBinding.inflate(inflater, container, false);
        // Runs before the layout manager below is made; with a theme it installs its own manager,
        // which the next lines then replace.
        applyTheme((ChatTheme) getArguments().getSerializable("chat_theme"));
        setupInputListeners();
        binding.bottomLayout.setVoiceMessageEventListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        // Stack from end keeps a short list pinned to the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.setAdapter(messageAdapter);

        RecyclerView.ItemAnimator itemAnimator = binding.messageList.getItemAnimator();
        // Change animations are off so frequent notifyMessageChanged calls, such as playback
        // progress every 250 ms and transfer progress, redraw rows without cross-fading them.
        if(itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Shows a jump button in the direction of travel: page-down while more than 5 items remain
        // below the last visible one, page-up once the first visible is past position 5; with 40
        // items and last visible 30, page-down shows.
        binding.messageList.addOnScrollListener(new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                binding.pageUp.setVisibility(View.INVISIBLE);
                binding.pageDown.setVisibility(layoutManager.findLastVisibleItemPosition() < messageAdapter.getItemCount() - 5 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onScrollUp() {
                binding.pageDown.setVisibility(View.INVISIBLE);
                binding.pageUp.setVisibility(layoutManager.findFirstVisibleItemPosition() > 5 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        binding.pageDown.setOnClickListener(this::onScrollToBottomClicked);
        binding.pageUp.setOnClickListener(this::onScrollToTopClicked);
        // Without custom messages the tools button goes and the input gets a 16 px left margin in
        // its place.
        if (allowOnlySimpleMessage || !allowCustomMessages) {
            binding.attachCustom.setVisibility(View.GONE);
            LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) binding.messageInput.getLayoutParams();
            editParams.leftMargin = 16;
            binding.messageInput.setLayoutParams(editParams);
        } else {
            binding.attachCustom.setVisibility(View.VISIBLE);
            binding.attachCustom.setOnClickListener(this::onToolsClicked);
        }

        // Attachment and tools menu buttons are wired only when more than simple messages are
        // allowed.
        if (!allowOnlySimpleMessage) {
            setupAttachmentButtons();
        }

        // Applies the blocked flag from the arguments, hiding the input bar when blocked.
        setBlocked(isChatBlocked);

        // Prefills only on first creation, so a re-created view keeps what the user typed instead
        // of the default text.
        if(savedInstanceState == null && getArguments().containsKey("default_message_text")) {
            binding.messageInput.setText(getArguments().getString("default_message_text"));
            binding.messageInput.requestFocus();
        }

        setupScrollHandling();
        forceDateUpdate = true;
        // Inflated once per view; onCreateActionMode installs it as the action mode's custom view.
        selectionBarBinding = MessageInfoActionTitleBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    void onScrollToBottomClicked(View view) {
        scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    void onScrollToTopClicked(View view) {
        scrollToPosition(0);
    }

    void onToolsClicked(View view) {
        // The keyboard goes first so the tools menu is not hidden behind it.
        AppUtils.hideKeyboard(getActivity());
        showToolsMenu();
    }


    /**
     * Shows the header with fresh text and restarts its hide timer, or hides it when no header
     * applies.
     */
    private void updateFloatingDate() {
        String dateHeader = getFloatingDateHeader();
        if (dateHeader != null) {
            binding.dateHeader.setDate(dateHeader);
            binding.executePendingBindings();
            showDateHeader();
        } else {
            hideDateHeader();
        }
    }

    private boolean isDateHeaderVisible() {
        return binding.dateHeader.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Posts the delayed hide of the date header; removing its callbacks restarts the delay.
     */
    private Handler handler = new Handler();
    private Runnable hideDateHeaderRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a binding that is gone by the time the delay fires.
            if (binding != null) {
                hideDateHeader();
            }
        }
    };

    /**
     * Cancels any pending hide and schedules a new one, so the header stays while scrolling
     * continues and goes 2 seconds after the last update.
     */
    private void showDateHeader() {
        View v = binding.dateHeader.getRoot();
        v.setVisibility(View.VISIBLE);
        v.clearAnimation();
        handler.removeCallbacks(hideDateHeaderRunnable);
        handler.postDelayed(hideDateHeaderRunnable, 2000);
    }

    /**
     * Slides the header up by twice its height over 500 ms, then makes it invisible and resets the
     * translation so the next show starts in place; skipped when already invisible.
     */
    private void hideDateHeader() {
        final View header = binding.dateHeader.getRoot();
        if (header.getVisibility() != View.INVISIBLE) {
            header.clearAnimation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(header, "translationY", 0, -(header.getMeasuredHeight() * 2));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    header.setVisibility(View.INVISIBLE);
                    header.setTranslationY(0);
                }
            });
            animator.start();
        }
    }

    /**
     * Refreshes the floating date on scroll steps over 20 dp, while the header is already shown,
     * or once after view creation; small scrolls with the header hidden leave it hidden.
     */
    public void setupScrollHandling() {
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Converted once when the listener is made; at a density of 3 this is 60 px.
            private final int threshold = AppUtils.dpToPx(getActivity(), 20);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) > threshold ||
                        isDateHeaderVisible() || forceDateUpdate) {
                    updateFloatingDate();
                    forceDateUpdate = false;
                }
            }
        });
    }

    //Voice recording support
    private PermissionRequester permissionRequester;

    /**
     * Asked before recording starts; without audio permission it starts a request with code 7 and
     * refuses this attempt, so the user presses again after granting.
     */
    @Override
    public boolean isRecordingAllowed() {
        boolean allowed = permissionRequester.hasAudioPermission();
        if (!allowed) {
            permissionRequester.request(7);
        }
        return allowed;
    }

    @Override
    public void onVoiceStarted() {
        startRecordingTimer();
    }

    /**
     * Starts the recorder and a ticker emitting 0, 1, 2 and so on each second from the start,
     * which is the elapsed time shown.
     */
    private void startRecordingTimer() {
        recordingHelper.start();
        subscriptions.add(recordingTimerSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateRecordingTime, throwable -> throwable.printStackTrace()));
    }

    void updateRecordingTime(Long duration) {
        binding.voiceDuration.setText(FileUtils.formatDuration(duration.intValue()));
    }

    /**
     * A cancel discards the recording; a normal finish stops it and sends the file when a path
     * exists. The timer leaves subscriptions either way. onPause calls this with cancel, so a
     * recording in progress is dropped when the screen pauses.
     */
    @Override
    public void onVoiceFinished(boolean cancel) {
        if (cancel) {
            recordingHelper.cancel();
        } else if (recordingHelper.isRecording()) {
            recordingHelper.stop();
            if (recordingHelper.getOutputPath() != null) {
                sendVoiceRecording(recordingHelper.getOutputPath());
            }
        }
        if (recordingTimerSubscription != null) {
            subscriptions.remove(recordingTimerSubscription);
            recordingTimerSubscription = null;
        }
    }

    public boolean isTouchOutsideInput(MotionEvent event) {
        // True unless the touch's raw x lies over the voice icon.
        return !binding.bottomLayout.isOverVoiceIcon(event.getRawX());
    }

    /**
     * Saves locally before showing and emitting under the given event name, so the message is
     * stored even if the emit does not go out; in chats of type 4 it may also mark the parent post
     * as followed.
     */
    private void sendMessage(Message message, String type) {
        saveMessage(message);
        addMessageToList(message);
        Log.d("New Message :::", JsonUtils.toJson(message));
        socket.emit(type, message);
        if(chat.getChatType() == 4) {
            markPostCommented(message);
        }
    }

    /**
     * Also routes touches on the content area and the host's touch interceptor to close an open
     * menu.
     */
    private void setupAttachmentButtons() {
        binding.video.getRoot().setOnClickListener(this::onVideoClicked);
        binding.camera.getRoot().setOnClickListener(this::onCameraClicked);
        binding.gallery.getRoot().setOnClickListener(this::onGalleryClicked);
        binding.audio.getRoot().setOnClickListener(this::onAudioClicked);
        binding.file.getRoot().setOnClickListener(this::onFileClicked);
        binding.contact.getRoot().setOnClickListener(this::onContactClicked);
        binding.location.getRoot().setOnClickListener(this::onLocationClicked);
        binding.announcement.getRoot().setOnClickListener(this::onAnnouncementClicked);
        binding.poll.getRoot().setOnClickListener(this::onPollClicked);
        binding.aggregation.getRoot().setOnClickListener(this::onAggregationClicked);
        binding.event.getRoot().setOnClickListener(this::onEventClicked);
        binding.post.getRoot().setOnClickListener(this::onPostClicked);
        binding.task.getRoot().setOnClickListener(this::onTaskClicked);
        binding.customForm.getRoot().setOnClickListener(this::onCustomFormClicked);
        binding.contentLayout.setOnTouchListener(this::onTouchOutsideMenu);
        if(hostListener.getTouchInterceptor() != null) {
            hostListener.getTouchInterceptor().setOnTouchListener(this::onTouchOutsideMenuAlt);
        }
    }

    /**
     * Each attachment button closes the attachment menu, starts its picker and logs the chosen
     * kind; the custom-message buttons further down close the tools menu instead.
     */
    private void onVideoClicked(View v) {
        hideAttachmentMenu();
        mediaPicker.recordVideo();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "video");
    }

    private void onCameraClicked(View v) {
        hideAttachmentMenu();
        mediaPicker.takePhoto();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "camera");
    }

    private void onGalleryClicked(View v) {
        hideAttachmentMenu();
        openPhotoPicker();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "gallery");
    }

    private void onAudioClicked(View v) {
        hideAttachmentMenu();
        mediaPicker.pickAudio();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "audio");
    }

    private void onFileClicked(View v) {
        hideAttachmentMenu();
        mediaPicker.pickFiles();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "file");
    }

    private void onContactClicked(View v) {
        hideAttachmentMenu();
        pickContact();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "contact");
    }

    private void onLocationClicked(View v) {
        hideAttachmentMenu();
        requestLocationPick();
        AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "location");
    }

    private void onAnnouncementClicked(View v) {
        hideToolsMenu();
        openAnnouncement();
    }

    private void onPollClicked(View v) {
        hideToolsMenu();
        showPollTypeDialog();
    }

    private void onAggregationClicked(View v) {
        hideToolsMenu();
        openAggregation();
    }

    private void onEventClicked(View v) {
        hideToolsMenu();
        openEvent();
    }

    private void onPostClicked(View v) {
        hideToolsMenu();
        openPost();
    }

    private void onTaskClicked(View v) {
        hideToolsMenu();
        showTaskTypeDialog();
    }

    /**
     * Mute lives with the chat's settings: the group settings screen, or the other user's profile
     * for a one-to-one chat; both ask the time in the mute dialog.
     */
    void onChatMuteClicked(View v) {
        startActivity(chat.isP2P()
                ? new Intent(getActivity(), UserProfileActivity.class).putExtra("extra_basic_user",
                        Parcels.wrap(userRepository.getCachedUser(chat.getChatOnId())))
                : new Intent(getActivity(), GroupSettingsActivity.class).putExtra("group_id", chat.getChatOnId()));
    }

    /**
     * Blocks or unblocks the other user of a one-to-one chat after a confirmation.
     */
    void onChatBlockClicked(View v) {
        if (chat.isP2P()) {
            // The target state is the opposite of the stored one; a successful response applies
            // it, any other response re-applies the current isChatBlocked and leaves the screen as
            // it was.
            boolean block = !userRepository.isBlocked(chat.getChatOnId());
            new AlertDialog.Builder(getActivity())
                    .setMessage(block ? R.string.msg_confirm_block_user : R.string.msg_confirm_unblock_user)
                    .setPositiveButton(R.string.action_yes, (dialog, which) -> subscriptions.add(
                            userRepository.updateBlocked(chat.getChatOnId(), block)
                                    .compose(new RetrofitTransformer<>())
                                    .subscribe(response -> setBlocked(response.isSuccess() ? block : isChatBlocked),
                                            this::onPersonalResourceError)))
                    .setNegativeButton(R.string.action_no, null)
                    .show();
        }
    }

    void onChatReportClicked(View v) {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    /**
     * Leaves the group after a confirmation; its local messages go and the chat screen closes.
     */
    void onChatLeaveGroupClicked(View v) {
        BasicGroup group = groupProvider.getGroupById(chat.getChatOnId());
        if (group != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.msg_confirmation_leave_group, group.getName()))
                    .setPositiveButton(R.string.action_yes, (dialog, which) -> subscriptions.add(
                            chatApi.leaveGroup(group.getId())
                                    .compose(new RetrofitTransformer<>())
                                    .subscribe(response -> {
                                        // Local messages are removed only after the server
                                        // confirms, and then the screen closes.
                                        messageProvider.deleteMessagesForReceiver(group.getId());
                                        getActivity().finish();
                                    }, this::onPersonalResourceError)))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Clears the chat on the server and then locally, after a confirmation.
     */
    void onChatDeleteClicked(View v) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.clear_chat)
                .setMessage(R.string.warning_clear_chat)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> subscriptions.add(
                        chatApi.deleteMessagesByReceiver(chat.getChatOnId())
                                .compose(new RetrofitTransformer<>())
                                .subscribe(response -> {
                                    // The local clear follows server success; the reload then asks
                                    // for the old count from a store that no longer holds those
                                    // messages.
                                    messageProvider.deleteMessagesForReceiver(chat.getChatOnId());
                                    reloadMessages();
                                }, this::onPersonalResourceError)))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    /**
     * One-to-one chats open the other user's profile dialog through onUserClick; groups open the
     * overview with its open-chat action turned off.
     */
    void onChatInfoClicked(View v) {
        if (chat.isP2P()) {
            onUserClick(userRepository.getCachedUser(chat.getChatOnId()));
        } else {
            startActivity(new Intent(getActivity(), GroupOverviewActivity.class)
                    .putExtra("group_id", chat.getChatOnId()).putExtra("allow_open_chat", false));
        }
    }

    /**
     * The search mode is the host's: its toolbar search item is clicked.
     */
    void onSearchClicked(View v) {
        View searchItem = getActivity().findViewById(R.id.action_search);
        if (searchItem != null) searchItem.performClick();
    }

    void onShareClicked(View v) {
        shareMessages(messageAdapter.getSelectedMessages());
    }

    /**
     * Members are added from the group's member list.
     */
    void onAddClicked(View v) {
        if (chat.isGroupOrTopic()) {
            startActivity(new Intent(getActivity(), GroupSubscriberActivity.class)
                    .putExtra(GroupSubscriberActivity.EXTRA_SUBSCRIBING_GROUP_ID, chat.getChatOnId()));
        }
    }

    /**
     * Opens the full image of the other user or the group; nothing opens without an image URL. A
     * non-empty URL with no user means it came from the group, so the group name used as title is
     * present.
     */
    void onChatAvatarClicked(View v) {
        BasicUser user = chat.isP2P() ? userRepository.getCachedUser(chat.getChatOnId()) : null;
        BasicGroup group = chat.isP2P() ? null : groupProvider.getGroupById(chat.getChatOnId());
        String imageUrl = user != null ? user.getImageUrl() : group != null ? group.getImageUrl() : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            startActivity(new Intent(getActivity(), ImageViewActivity.class).putExtra("extra_image_url", imageUrl)
                    .putExtra("extra_title", user != null ? user.getFullName() : group.getName()));
        }
    }

    /**
     * Maps any view inside a row back to its message through the row's adapter position; null when
     * the view is not inside a row.
     */
    private Message getMessageOfRow(View v) {
        View row = binding.messageList.findContainingItemView(v);
        return row == null ? null : messageAdapter.getMessageAt(binding.messageList.getChildAdapterPosition(row));
    }

    /**
     * While messages are selected a tap on a row selects or unselects it.
     */
    void onMessageClicked(View v) {
        View row = binding.messageList.findContainingItemView(v);
        if (row != null && messageAdapter.isActionModeActive()) {
            messageAdapter.toggleSelection(binding.messageList.getChildAdapterPosition(row));
        }
    }

    /**
     * The message menu is the contextual menu that a long press on the row opens.
     */
    void onMessageMenuClicked(View v) {
        View row = binding.messageList.findContainingItemView(v);
        if (row != null) row.performLongClick();
    }

    /**
     * Opens the conversation (discussion) of the row's message.
     */
    static void handleConversationClick(ChatFragment fragment, View view) {
        Message message = fragment.getMessageOfRow(view);
        if (message != null) fragment.onComment(message);
    }

    private void onCustomFormClicked(View v) {
        hideToolsMenu();
        openCustomForm();
    }

    /**
     * Consumes the touch only when it closes a menu, the attachment menu first; otherwise the
     * touch passes on to the content.
     */
    boolean onTouchOutsideMenu(View view, MotionEvent motionEvent) {
        boolean consume = true;
        if (binding.attachmentMenu.getVisibility() == View.VISIBLE) {
            hideAttachmentMenu();
        } else if (binding.toolsMenu.getVisibility() == View.VISIBLE) {
            hideToolsMenu();
        } else {
            consume = false;
        }
        return consume;
    }

    /**
     * Same rule for touches on the host's touch interceptor.
     */
    boolean onTouchOutsideMenuAlt(View view, MotionEvent motionEvent) {
        boolean consume = true;
        if (binding.attachmentMenu.getVisibility() == View.VISIBLE) {
            hideAttachmentMenu();
        } else if (binding.toolsMenu.getVisibility() == View.VISIBLE) {
            hideToolsMenu();
        } else {
            consume = false;
        }
        return consume;
    }

    private void openPhotoPicker() {
        // The result comes back as request 21 with the picked images and their captions.
        Intent intent = PickMultipleImagesActivity.createIntent(getContext(),
                getString(R.string.title_send_photo), null, true);
        startActivityForResult(intent, 21);
    }

    /**
     * Reveals the menu in a circle growing from its top-right corner; the end radius is the
     * diagonal so the circle covers it all, e.g. 300 by 400 px gives 500. Content focusability is
     * off while the menu is open.
     */
    private void showAttachmentMenu() {
        binding.attachmentMenu.setVisibility(View.VISIBLE);
        int hypAttach = (int) Math.sqrt(binding.attachmentMenu.getHeight() * binding.attachmentMenu.getHeight() + binding.attachmentMenu.getWidth() * binding.attachmentMenu.getWidth());
        io.codetail.animation.SupportAnimator animCircle = io.codetail.animation.ViewAnimationUtils.createCircularReveal(binding.attachmentMenu, binding.attachmentMenu.getRight(), binding.attachmentMenu.getTop(), 0, hypAttach);
        animCircle.setDuration(400);
        animCircle.start();
        binding.contentLayout.setFocusable(false);
        if(hostListener.getTouchInterceptor() != null) {
            hostListener.getTouchInterceptor().setFocusable(false);
        }
    }

    /**
     * Reverse reveal from the diagonal down to 0; the menu becomes INVISIBLE only when the 400 ms
     * animation ends, so visibility checks during it still see VISIBLE.
     */
    private void hideAttachmentMenu() {
        int hypAttach = (int) Math.sqrt(binding.attachmentMenu.getHeight() * binding.attachmentMenu.getHeight() + binding.attachmentMenu.getWidth() * binding.attachmentMenu.getWidth());
        io.codetail.animation.SupportAnimator animCircle = io.codetail.animation.ViewAnimationUtils.createCircularReveal(binding.attachmentMenu, binding.attachmentMenu.getRight(), binding.attachmentMenu.getTop(), hypAttach, 0);
        animCircle.setDuration(400);
        animCircle.addListener(new io.codetail.animation.SupportAnimator.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd() {
                binding.attachmentMenu.setVisibility(View.INVISIBLE);
            }
        });
        animCircle.start();
        binding.contentLayout.setFocusable(true);
        if(hostListener.getTouchInterceptor() != null) {
            hostListener.getTouchInterceptor().setFocusable(true);
        }
    }

    /**
     * Same reveal as the attachment menu, anchored at the tools menu's bottom-left corner.
     */
    private void showToolsMenu() {
        binding.toolsMenu.setVisibility(View.VISIBLE);
        int hypAttach = (int) Math.sqrt(binding.toolsMenu.getHeight() * binding.toolsMenu.getHeight() + binding.toolsMenu.getWidth() * binding.toolsMenu.getWidth());
        io.codetail.animation.SupportAnimator animCircle = io.codetail.animation.ViewAnimationUtils.createCircularReveal(binding.toolsMenu, binding.toolsMenu.getLeft(), binding.toolsMenu.getBottom(), 0, hypAttach);
        animCircle.setDuration(400);
        animCircle.start();
        binding.contentLayout.setFocusable(false);
        if(hostListener.getTouchInterceptor() != null) {
            hostListener.getTouchInterceptor().setFocusable(false);
        }
    }

    private void hideToolsMenu() {
        int hypAttach = (int) Math.sqrt(binding.toolsMenu.getHeight() * binding.toolsMenu.getHeight() + binding.toolsMenu.getWidth() * binding.toolsMenu.getWidth());
        io.codetail.animation.SupportAnimator animCircle = io.codetail.animation.ViewAnimationUtils.createCircularReveal(binding.toolsMenu, binding.toolsMenu.getLeft(), binding.toolsMenu.getBottom(), hypAttach, 0);
        animCircle.setDuration(400);
        animCircle.addListener(new io.codetail.animation.SupportAnimator.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd() {
                binding.toolsMenu.setVisibility(View.INVISIBLE);
            }
        });
        animCircle.start();
        binding.contentLayout.setFocusable(true);
        if(hostListener.getTouchInterceptor() != null) {
            hostListener.getTouchInterceptor().setFocusable(true);
        }
    }

    private void requestLocationPick() {
        // Permission code 5; onGranted opens the place picker once location access is given.
        permissionRequester.request(5);
    }

    /**
     * The picked place returns as request 16. A repairable Play services state asks for an error
     * dialog for its status code; a missing Play services shows a snackbar.
     */
    private void launchPlacePicker() {
        com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder();
        try {
            Intent intent = builder.build(getActivity());
            startActivityForResult(intent, 16);
        } catch (GooglePlayServicesRepairableException ex) {
            GooglePlayServicesUtil.getErrorDialog(ex.getConnectionStatusCode(), getActivity(),0);
        } catch (GooglePlayServicesNotAvailableException ex) {
            timber.log.Timber.e(ex, "Google Play Services not available");
            showSnackbar(R.string.msg_play_services_unavailable);
        }
    }

    private void pickContact() {
        // Permission code 6; onGranted opens the contact picker, whose result returns as request
        // 15.
        permissionRequester.request(6);
    }

    private void launchContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 15);
    }

    /**
     * Custom message editors all answer on request 17 with result code 19, handled in
     * onActivityResult.
     */
    protected void openAnnouncement() {
        Intent intent = AttachAnnouncementActivity.createIntent(getContext(), chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    private void openAggregation() {
        Intent intent = AttachAggregationActivity.createIntent(getContext(), chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    /**
     * Three options in fixed order; positions 0, 1 and 2 are the cases of onPollTypeSelected, so
     * the lists and the switch must change together.
     */
    protected void showPollTypeDialog() {
        List<String> titleList = new ArrayList<>();
        List<Drawable> iconList = new ArrayList<>();
        titleList.add(getString(R.string.title_like_dislike_poll));
        iconList.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_thumbs_up_down_grey600_24dp));
        titleList.add(getString(R.string.title_single_opinion_poll));
        iconList.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_single_opinion_poll_grey600_24dp));
        titleList.add(getString(R.string.title_multiple_opinion_poll));
        iconList.add(ContextCompat.getDrawable(getActivity(), R.drawable.ic_multi_opinion_poll_grey600_24dp));
        ImageOptionsAdapter adapter = new ImageOptionsAdapter(getActivity(), titleList, iconList);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_choose_poll_type)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(adapter, this::onPollTypeSelected)
                .show();
    }

    final void onPollTypeSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                openLikeDislikePoll();
                break;
            case 1:
                openSingleChoicePoll();
                break;
            case 2:
                openMultiChoicePoll();
                break;
            default:
                break;
        }
    }

    protected void openEvent() {
        Intent intent = AttachEventActivity.newIntent(getContext(), chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    private void openLikeDislikePoll() {
        Intent intent = AttachLikeDislikeActivity.newIntent(getContext(), chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    private void openSingleChoicePoll() {
        Intent intent = AttachSingleMultiChoiceActivity.createIntent(getContext(), false, chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    private void openMultiChoicePoll() {
        Intent intent = AttachSingleMultiChoiceActivity.createIntent(getContext(), true, chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    protected void openPost() {
        Intent intent = AttachPostActivity.createIntent(getContext(), chat.getChatOnId());
        // Posts use request 111 because one that carries attachments is handed to the attachment
        // manager instead of being emitted directly.
        startActivityForResult(intent, 111);
    }

    /**
     * Position 0, the multi checklist, becomes true for createIntent's flag and position 1 false.
     */
    private void showTaskTypeDialog() {
        String[] options = {getString(R.string.title_multi_checklist),
                getString(R.string.title_single_checklist)};
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_choose_task_type)
                .setNegativeButton(R.string.cancel, null)
                .setItems(options, this::onTaskTypeSelected)
                .show();
    }

    final void onTaskTypeSelected(DialogInterface dialog, int which) {
        Intent intent = AttachTaskActivity.createIntent(getContext(), which == 0, chat.getChatOnId());
        startActivityForResult(intent, 17);
    }

    private void openCustomForm() {
        Intent intent = new Intent(getContext(), AttachCustomFormActivity.class);
        startActivityForResult(intent, 17);
    }

    /**
     * Splits the input's text stream into three paths: each change toggles the send switcher and
     * looks for a mention on an IO thread; at most one typing event per second goes out; and link
     * previews run once typing pauses for a second.
     */
    private void setupInputListeners() {
        String chatId = chat.getChatOnId();
        // Mentions search within the discussion's group, found as the other party of the stored
        // message whose id is the chat id.
        if (chat.isDiscussion()) {
            Message message = messageProvider.getMessage(chat.getChatOnId());
            if (message != null) chatId = message.getOtherParty(currentUser.getId());
        }
        final String finalChatId = chatId;
        // Both subscriptions below share this stream of current input text.
        rx.Observable<String> textObs = com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.messageInput)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(CharSequence::toString);
        // throttleFirst passes the first change and drops the rest for 1000 ms, so steady typing
        // sends about one typing event per second.
        textObs.doOnNext(this::updateInputSwitcher)
                .observeOn(Schedulers.io()).doOnNext(text -> searchMentions(finalChatId, text))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::sendTypingEvent);
        // debounce waits for 1000 ms without changes, so previews are fetched only for settled
        // text.
        textObs.debounce(1000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::processLinkPreview);

        // With enter-to-send the input is single-line and the keyboard's send action sends the
        // message.
        if (settings.isEnterSend()) {
            binding.messageInput.setSingleLine(true);
            binding.messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
            binding.messageInput.setOnEditorActionListener(this::onEditorAction);
        }
        binding.linkPreviewLayout.closeButton.setOnClickListener(this::onLinkPreviewClose);
        binding.send.setOnClickListener(this::onSendClicked);
    }

    void updateInputSwitcher(String text) {
        // Child 0 for text that is blank after trimming, so "  " shows child 0 and "a" child 1.
        binding.sendViewAnimator.setDisplayedChild(text.trim().isEmpty() ? 0 : 1);
    }

    /**
     * Only group, topic and discussion chats search. This runs on an IO thread, so clearing
     * suggestions is posted to the main handler; searchingMentions lets the result handler drop
     * answers that arrive after the mention was finished.
     */
    void searchMentions(String chatId, String text) {
        if (chat.isGroupOrTopic() || chat.isDiscussion()) {
            Matcher matcher = MENTION_END_PATTERN.matcher(text);
            if (matcher.find()) {
                searchingMentions = true;
                // A bare "@" at the end sends an empty query.
                socket.emit("search_user", new UserSearchQuery(matcher.group(1), chatId));
            } else {
                searchingMentions = false;

                mainHandler.post(this::clearSearchResults);

            }
        }
    }

    final void clearSearchResults() {
        binding.mentionedUsers.removeAllViews();
    }

    void sendTypingEvent(String s) {
        // Blank text sends nothing, so clearing the input does not announce typing.
        if (!s.trim().isEmpty()) {
            TypingEvent event = new TypingEvent(chat.getChatOnId(), currentUser.getId(), chat.getChatType());
            socket.emit("typing", event);
        }
    }

    //Link preview support
    private LinkMessage linkPreview;
    private com.leocardz.link.preview.library.TextCrawler linkPreviewManager;
    private com.leocardz.link.preview.library.LinkPreviewCallback linkPreviewCallback = new com.leocardz.link.preview.library.LinkPreviewCallback() {
        @Override
        public void onPre() {
            // Shows loading only while the progress bar is not already visible.
            setLinkPreviewLoading(binding.linkPreviewLayout.progressBar.getVisibility() != View.VISIBLE);
        }

        @Override
        public void onPos(com.leocardz.link.preview.library.SourceContent preview, boolean isNone) {
            // Results for a URL that is no longer the current one are ignored, so a slow crawl
            // cannot overwrite a newer preview.
            if (linkPreview != null &&
                    linkPreview.getOriginalUrl().equals(preview.getUrl())) {
                timber.log.Timber.d("link-preview: %s isEmpty: %s", linkPreview.getOriginalUrl(), String.valueOf(isNone));
                if (!isNone) {
                    linkPreview.setTitle(preview.getTitle());
                    linkPreview.setDescription(preview.getDescription());
                    linkPreview.setCanonicalUrl(preview.getCannonicalUrl());
                    List<String> images = preview.getImages();
                    // Only the first image is kept, and it is dropped unless it contains an http,
                    // https, ftp or file URL.
                    linkPreview.setImage(images != null && images.size() > 0 ? images.get(0) : null);
                    String imageUrl = linkPreview.getImage();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Pattern pattern = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
                        Matcher matcher = pattern.matcher(imageUrl);
                        if (!matcher.find()) linkPreview.setImage(null);
                    }
                } else {
                    linkPreview.clearPreview();
                }
                updateLinkPreview(false);
            }
        }
    };

    void processLinkPreview(String text) {
        String url = AppUtils.extractUrl(text.trim());
        if (!TextUtils.isEmpty(url)) {
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }
            if (linkPreview == null) linkPreview = new LinkMessage(text.trim());
            if (linkPreview.getOriginalUrl() == null || !linkPreview.getOriginalUrl().equals(url)) {
                linkPreview.setOriginalUrl(url);
                linkPreviewManager.makePreview(linkPreviewCallback, url, 1);
            }
        } else if (linkPreview != null) {
            linkPreview = null;
            updateLinkPreview(false);
        }
    }

    /**
     * The send action is consumed even for blank text, which is just not sent.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!binding.messageInput.getText().toString().trim().isEmpty()) {
                sendTextMessage();
            }
            handled = true;
        }
        return handled;
    }

    void onLinkPreviewClose(View view) {
        // Clears the preview's content while keeping the object, so the unchanged URL is not
        // crawled again by the next text change.
        linkPreview.clearPreview();
        updateLinkPreview(false);
    }

    void onSendClicked(View view) {
        sendTextMessage();
    }

    private void updateLinkPreview(boolean loading) {
        binding.linkPreviewLayout.setLinkMessage(linkPreview);
        setLinkPreviewLoading(loading);
    }

    private void setLinkPreviewLoading(boolean loading) {
        binding.linkPreviewLayout.setLoading(loading);
        binding.linkPreviewLayout.executePendingBindings();
    }

    //Send button clicked
    private void sendTextMessage() {
        String text = binding.messageInput.getText().toString().trim();
        if (!text.isEmpty()) {
            if (linkPreview != null && !linkPreview.isTitleEmpty()) {
                linkPreview.setMessage(text);
                Message message = createMessage(JsonUtils.toJson(linkPreview), 12);
                replaceMentions(message);
                message.setStar(2);
                sendMessage(message, "msg_12");
            } else {
                Message message = createMessage(text, 10);
                replaceMentions(message);
                message.setStar(2);
                sendMessage(message, "msg_10");
            }
            binding.messageInput.setText(null);
            linkPreview = null;
            updateLinkPreview(false);
        }
    }

    //mentions support
    private boolean searchingMentions = false;
    /**
     * Full name to user id for names picked from the suggestions; replaceMentions reads and clears
     * it on the next text send.
     */
    private Map<String, String> mentionUserMap = new android.support.v4.util.ArrayMap<>();

    /**
     * Typing names from the bus flow through here into the debounced indicator set up in onCreate.
     */
    private rx.subjects.Subject<String, String> typingSubject = rx.subjects.PublishSubject.create();

    private void replaceMentions(Message message) {
        if (!mentionUserMap.isEmpty()) {
            String message_text;
            // Link messages keep the typed text inside their JSON, so it is read from there.
            if (message.getMessageType() == 12) {
                LinkMessage messageObject = message.getMessageAs(LinkMessage.class);
                message_text = messageObject.getMessage();
            } else {
                message_text = message.getMessage();
            }
            Matcher matcher = MENTION_WORDS_PATTERN.matcher(message_text);
            StringBuilder mention_data = new StringBuilder();
            while (matcher.find()) {
                String mention = matcher.group(1);
                String user_id = mentionUserMap.get(mention);
                if (user_id != null) {
                    mention_data.append(mention)
                            .append("::")
                            .append(user_id)
                            .append(",");
                } else {
                    Matcher matcher_word = MENTION_PATTERN.matcher(matcher.group(0));
                    if (matcher_word.find()) {
                        mention = matcher_word.group(1);
                        user_id = mentionUserMap.get(mention);
                        if (user_id != null) {
                            mention_data.append(mention)
                                    .append("::")
                                    .append(user_id)
                                    .append(",");
                        }
                    }
                }
            }
            if (mention_data.length() != 0) {
                // Drops the trailing comma left by the last pair.
                mention_data.setLength(mention_data.length() - 1);
                message.setMentionedIds(mention_data.toString());
            }
            mentionUserMap.clear();
        }
    }

    /**
     * New outgoing message for this chat stamped now with status 0, flagged as first when nothing
     * is stored for the chat yet.
     */
    private Message createMessage(String messageJson, int type) {
        Message message = new Message(chat.getChatOnId(), currentUser.getId(), TimeUtils.now(), type, chat.getChatType());
        message.setMessage(messageJson);
        message.setStatus(0);
        message.setFirstMessage(messageProvider.getNewestMessage(chat.getChatOnId()) == null);
        return message;
    }

    @Inject
    PersonalResourceProvider personalResourceProvider;

    private void saveMessage(Message message) {
        messageProvider.saveMessage(message);
    }

    /**
     * Scrolls to the bottom for the user's own messages, or when the last completely visible item
     * is among the last two, so incoming messages do not pull a reader away from older history:
     * with 50 items, 48 fully visible scrolls and 40 does not.
     */
    protected void addMessageToList(Message message) {
        messageAdapter.addMessage(message);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messageList.getLayoutManager();
        int i = layoutManager.findLastCompletelyVisibleItemPosition();
        if (message.getSender().equals(currentUser.getId()) || i >= messageAdapter.getItemCount() - 2) {
            scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        hostListener.onMessagesAvailable(messageAdapter.getMessageCount() > 0);
    }

    /**
     * Hides both jump buttons because the jump lands on a known place.
     */
    private void scrollToPosition(int position) {
        binding.messageList.scrollToPosition(position);
        binding.pageUp.setVisibility(View.INVISIBLE);
        binding.pageDown.setVisibility(View.INVISIBLE);
    }

    @Inject
    HandlerBus eventBus;

    @com.squareup.otto.Subscribe
    public void onNewMessage(NewMessageEvent event) {
        // Only messages whose other party is this chat are added, acknowledged at once and may
        // sound a tone.
        if (event.message != null &&
                event.message.getOtherParty(currentUser.getId()).equals(chat.getChatOnId())) {
            addMessageToList(event.message);
            acknowledgeMessage(event.message);
            // Tones need the setting and at least 500 ms since the last tone, so a burst of
            // messages sounds at most twice a second.
            if (settings.isConversationTones() && isSoundCooldownOver()) {
                soundPlayer.playIncomingMessage();
                lastSoundTime = TimeUtils.now();
            }
        }
    }

    private long lastSoundTime;

    /**
     * lastSoundTime starts at 0, so the first check passes.
     */
    private boolean isSoundCooldownOver() {
        return TimeUtils.now() - lastSoundTime > 500;
    }

    /**
     * Ids updated while a load was running; displayMessages reapplies and clears them.
     */
    List<String> pendingUpdateIds = new ArrayList<>();
    @Inject
    AppPreferences settings;

    /**
     * Skips messages already at status 3; otherwise queues an ack under a random id and stores
     * status 3 locally.
     */
    protected void acknowledgeMessage(Message message) {
        if (message.getStatus() != 3) {
            Message.Ack ack = new Message.Ack(3, message.getId());
            socket.emitQueued(AppUtils.randomId(), "msg_ack", ack);
            message.setStatus(3);
            messageProvider.updateMessage(message);
        }
    }

    /**
     * Sends acks in batches of at most 100 ids and marks each batch read in the store: 250 ids
     * give batches of 100, 100 and 50.
     */
    protected void sendAcks(String[] messageIds) {
        if (messageIds != null && messageIds.length != 0) {
            for (int i = 0; i < messageIds.length; i += 100) {
                int end = Math.min(100, messageIds.length - i);
                String[] ackIds = new String[end];
                System.arraycopy(messageIds, i, ackIds, 0, end);
                Message.Ack ack = new Message.Ack(3, ackIds);
                socket.emitQueued(AppUtils.randomId(), "msg_ack", ack);
                messageProvider.markMessagesRead(ackIds);
            }
        }
    }

    /**
     * Loads all stored messages of the chat on an IO thread and acknowledges every one, for pages
     * that did not hold every unread message.
     */
    private void acknowledgeAllUnread() {
        messageProvider.observeMessagesForReceiver(chat.getChatOnId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(this::acknowledgeList);
    }

    void acknowledgeList(List response) {
        String[] messageIds = new String[response.size()];
        for (int i = 0; i < response.size(); i++) {
            messageIds[i] = ((Message) response.get(i)).getId();
        }
        sendAcks(messageIds);
    }

    /**
     * Applies the update at once and, during a load, also queues the id so displayMessages applies
     * it again after the new list replaces the rows.
     */
    @com.squareup.otto.Subscribe
    public void onUpdateMessage(UpdateMessageEvent event) {
        timber.log.Timber.d("onUpdateMessage : " + JsonUtils.toJson(event.message)) ;
        messageAdapter.updateMessage(event.message);
        if(chat.getChatType() == 4) {
            markPostCommented(event.message);
        }
        if (loadingMessages) {
            pendingUpdateIds.add(event.message.getId());
        }
    }

    @com.squareup.otto.Subscribe
    public void onMessageStatusChange(MessageStatusChangeEvent event) {
        // Status 1 plays a tick when conversation tones are on.
        if (event.message.getStatus() == 1 && settings.isConversationTones()) {
            soundPlayer.playTick();
        }
        messageAdapter.updateMessage(event.message);
        if (loadingMessages) {
            pendingUpdateIds.add(event.message.getId());
        }
    }

    @Inject
    Handler mainHandler;
    @Inject
    AttachmentDownloader attachmentManager;
    @Inject
    SoundPlayer soundPlayer;
    @Inject
    VoiceRecorder recordingHelper;

    /**
     * Writes transfer progress into the message JSON and redraws the row. A type 11 message holds
     * either a file list (attachment type 8), where only the file with the event's id changes, or
     * a single file that changes whatever the file id; type 92 posts change the matching
     * attachment. Only messages loaded in the adapter are touched.
     */
    @com.squareup.otto.Subscribe
    public void onAttachmentTaskProgress(AttachmentTaskProgressEvent event) {
        Message message = messageAdapter.findMessageById(event.messageId);
        if (message != null) {
            if (message.getMessageType() == 11) {
                // Parsed once with a generic body just to read the attachment type, then again
                // with its concrete shape.
                int type = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
                }).getAttachmentType();
                if (type == 8) {
                    AttachmentMessage<List<AttachmentMessage.File>> list
                            = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                    });
                    for (AttachmentMessage.File file : list.getAttachment()) {
                        if (event.fileId != null && event.fileId.equals(file.getId())) {
                            file.setProgress(event.progress);
                        }
                    }
                    message.setMessage(JsonUtils.toJson(list));
                } else {
                    AttachmentMessage<AttachmentMessage.File> singleFile = JsonUtils.fromJson(message.getMessage(), new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                    });
                    singleFile.getAttachment().setProgress(event.progress);
                    message.setMessage(JsonUtils.toJson(singleFile));
                }
            } else if (message.getMessageType() == 92) {
                PostMessage postMessage = message.getMessageAs(PostMessage.class);
                for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                    if (event.fileId != null && event.fileId.equals(attachment.getId())) {
                        attachment.setProgress(event.progress);
                    }
                }
                message.setMessage(JsonUtils.toJson(postMessage));
            }
            messageAdapter.updateMessage(message);
        }
    }

    @com.squareup.otto.Subscribe
    public void onTypingEvent(TypingEvent event) {
        // Only events whose recipient is this chat feed the typing indicator.
        if (chat.getChatOnId().equals(event.getRecipient())) {
            typingSubject.onNext(event.userName);
        }
    }

    @com.squareup.otto.Subscribe
    public void onChatClearEvent(ChatClearEvent event) {
        loadLatestMessages();
    }

    @com.squareup.otto.Subscribe
    public void onAutoDestructMessagesEvent(AutoDestructMessageEvent event) {
        // Auto-destruct reloads only for this chat.
        if (event.chat.getChatOnId().equals(chat.getChatOnId())) {
            loadLatestMessages();
        }
    }

    @com.squareup.otto.Subscribe
    public void onUserMentionSearchResultEvent(UserMentionSearchResultEvent event) {
        binding.mentionedUsers.removeAllViews();
        if (searchingMentions) {
            for (BasicUser user : event.getUsers()) {
                ListItemMentionUserBinding userBinding = ListItemMentionUserBinding.inflate(getActivity().getLayoutInflater(),
                        binding.mentionedUsers, false);
                userBinding.setUser(user);
                userBinding.getRoot().setOnClickListener(view -> insertMention(user, view));
                binding.mentionedUsers.addView(userBinding.getRoot());
            }
        }
    }

    void insertMention(BasicUser user, View view) {
        Matcher matcher = MENTION_END_PATTERN.matcher(binding.messageInput.getText().toString());
        if (matcher.find()) {
            mentionUserMap.put(user.getFullName(), user.getId());
            String text = matcher.replaceFirst("@" + user.getFullName() + " ");
            binding.messageInput.setText(text);
            binding.messageInput.setSelection(text.length());
        }
    }

    /**
     * The member count is refreshed only for events about this chat's group, resolved through the
     * stored message for discussions.
     */
    @com.squareup.otto.Subscribe
    public void onGroupSubscriberAddRemoveEvent(GroupSubscriberAddRemoveEvent event) {
        String chatId = chat.getChatOnId();
        if (chat.isDiscussion()) {
            Message message = messageProvider.getMessage(chat.getChatOnId());
            if (message != null) chatId = message.getOtherParty(currentUser.getId());
        }
        if (chatId != null && event.getGroupId().equals(chatId)) {
            updateChatHeader();
        }
    }

    @Override
    protected boolean isScreenTracked() {
        // Logs the screen with the chat id when a chat exists.
        if (chat != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), chat.getChatOnId());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // Each resume makes a new player, reloads so the unread panel and counts are current, and
        // registers this fragment for the chat id through addPendingAndDeliver.
        super.onResume();
        setupMediaPlayer();
        loadLatestMessages();
        eventBus.addPendingAndDeliver(chat.getChatOnId(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback state resets before the player is released, so rows stop drawing progress; an
        // ongoing recording is cancelled and bus delivery for this chat stops.
        audioState.reset();
        releasePlayer();
        onVoiceFinished(true);
        eventBus.removePendingAndDeliver(chat.getChatOnId(), this);
    }

    private void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
    }

    /**
     * The finished message id is read before reset, so that row can be redrawn.
     */
    void onPlaybackComplete(MediaPlayer mp) {
        String messageId = audioState.getTitle();
        audioState.reset();
        messageAdapter.notifyMessageChanged(messageId);
    }

    @Override
    public void onDestroy() {
        // The playback ticker is not taken back in onPause, so it is dropped here.
        if(progressSubscription != null){
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * After release the player cannot be used; onResume makes a new one.
     */
    private void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    protected void onUserHidden() {
        // Ends any selection and hides the keyboard when the fragment is hidden from the user.
        if(messageAdapter != null) {
            messageAdapter.finishActionMode();
            AppUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public boolean isSatisfied() {
        // Closes an open menu and reports true; otherwise the base class decides.
        boolean consume = true;
        if (binding.attachmentMenu.getVisibility() == View.VISIBLE) {
            hideAttachmentMenu();
        } else if (binding.toolsMenu.getVisibility() == View.VISIBLE) {
            hideToolsMenu();
        } else {
            consume = super.isSatisfied();
        }
        return consume;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mediaPicker != null) {
            // Lets the picker carry its pending state across re-creation; onActivityCreated
            // restores it.
            mediaPicker.saveState(outState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mediaPicker != null) {
            mediaPicker.restoreState(savedInstanceState);
        }
    }

    /**
     * The picker sees every result first; then each request code is checked: 15 contact, 16 place,
     * 17 custom message, 111 post, 18 forward, 21 images, 22 and 23 resource additions, 24 form
     * answers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mediaPicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 &&
                resultCode == Activity.RESULT_OK) {
            AttachmentMessage.Contact contact = ContactUtils.readContact(getActivity(), data.getData());
            if (contact != null) {
                sendContact(contact);
            }
        }
        if (requestCode == 16 &&
                resultCode == Activity.RESULT_OK) {
            sendLocation(com.google.android.gms.location.places.ui.PlacePicker.getPlace(data, getActivity()).getLatLng());
        }
        //Create Custom messages
        if (requestCode == 17 &&
                resultCode == 19) {
            // Custom editors return the type, JSON body and optional options; missing options
            // become Options(1), and the socket event name comes from MessageTypeNames for the
            // type.
            int messageType = data.getIntExtra("custom_message_type", -1);
            String messageJson = data.getStringExtra("custom_message");
            Message.Options options = (Message.Options) Parcels.unwrap(data.getParcelableExtra("custom_message_options"));
            if (options == null) options = new Message.Options(1);
            Message message = new Message(chat.getChatOnId(), currentUser.getId(), TimeUtils.now(), messageType, chat.getChatType());
            message.setMessage(messageJson);
            message.setMessageOptions(JsonUtils.toJson(options));
            message.setFirstMessage(messageProvider.getNewestMessage(chat.getChatOnId()) == null);
            sendMessage(message, MessageTypeNames.nameOf(messageType));
        }
        //create post - has attachments
        if (requestCode == 111 &&
                resultCode == 19) {
            int messageType = data.getIntExtra("custom_message_type", -1);
            String messageJson = data.getStringExtra("custom_message");
            Message message = new Message(chat.getChatOnId(), currentUser.getId(), TimeUtils.now(), messageType, chat.getChatType());
            message.setMessage(messageJson);
            message.setStar(2);
            message.setMessageOptions(JsonUtils.toJson(new Message.Options(1)));
            message.setFirstMessage(messageProvider.getNewestMessage(chat.getChatOnId()) == null);
            // Posts with attachments are saved and handed to attachmentManager.handleMessage
            // instead of being emitted here; posts without attachments go through sendMessage.
            PostMessage post = message.getMessageAs(PostMessage.class);
            if(!post.getAttachments().isEmpty()) {
                saveMessage(message);
                attachmentManager.handleMessage(message);
                pendingScrollToEnd = true;
            } else {
                sendMessage(message, MessageTypeNames.nameOf(messageType));
            }
        }
        if (requestCode == 18
                && resultCode == Activity.RESULT_OK) {
            // A forward result ends the selection and closes the activity.
            messageAdapter.finishActionMode();
            getActivity().finish();
        }

        //pick images
        if (requestCode == 21
                && resultCode == Activity.RESULT_OK && data != null) {
            Message message = null;
            // Several images become one type 11 message with attachment type 8 holding a file
            // list, leaving out files that fail to copy; one image becomes a single-file
            // attachment. The message is then saved and handed to the attachment manager, not
            // emitted here.
            ArrayList<PickMultipleImagesActivity.PickedImage> images = (ArrayList<PickMultipleImagesActivity.PickedImage>) data
                    .getSerializableExtra("result_picked_images");
            if (images != null && !images.isEmpty()) {
                if (images.size() > 1) {
                    List<AttachmentMessage.File> fileList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        AttachmentMessage<AttachmentMessage.File> fileAttachment = buildFileAttachment(images.get(i).getPath(), images.get(i).getCaption());
                        if(fileAttachment != null && fileAttachment.getAttachment() != null) {
                            fileList.add(fileAttachment.getAttachment());
                        }
                    }
                    message = createMessage(JsonUtils.toJson(new AttachmentMessage<List<AttachmentMessage.File>>(8, fileList)),
                            11);
                } else if (images.size() == 1) {
                    AttachmentMessage<AttachmentMessage.File> fileAttachment = buildFileAttachment(images.get(0).getPath(), images.get(0).getCaption());
                    if (fileAttachment != null) {
                        message = createMessage(JsonUtils.toJson(fileAttachment),
                                11);
                    }
                }

                if(message != null) {
                    message.setFirstMessage(messageProvider.getNewestMessage(chat.getChatOnId()) == null);
                    message.setStar(2);
                    saveMessage(message);
                    attachmentManager.handleMessage(message);
                    pendingScrollToEnd = true;
                }
            }
        }
        //message added to resources
        if(requestCode == 22 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string.msg_added_to_resources);
        }
        //message added to personal resources
        if(requestCode == 23 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string.msg_added_to_personal_resources);
        }
        //create custom form response
        if(requestCode == 24 &&
                resultCode == Activity.RESULT_OK) {
            // Answers and message id come back from the form screen and are sent by
            // submitCustomForm.
            List<CustomFieldValue> response = (List<CustomFieldValue>) Parcels.unwrap(data.getParcelableExtra("extra_custom_field_values"));
            String messageId = data.getStringExtra("extra_message_id");
            submitCustomForm(messageId, response);
        }
    }

    /**
     * Copies the recording into attachment storage under the new attachment's id, reads its
     * duration and sends it as attachment type 7, added to the list at once; a duration below 1
     * deletes the source file and shows a hint instead. Any failure shows an invalid-file
     * snackbar.
     */
    public void sendVoiceRecording(String file) {
        try {
            File inputFile = new File(file);
            AttachmentMessage.File attachment = new AttachmentMessage.File();
            File storeFile = new File(attachmentManager.getFilePath(inputFile.getName(), attachment.getId()));
            FileUtils.copyFile(inputFile, storeFile);
            String fileSavedPath = storeFile.getAbsolutePath();
            attachment.setOfflinePath(fileSavedPath);
            attachment.setName(inputFile.getName());
            long duration = FileUtils.getDuration(fileSavedPath);
            attachment.setLength(duration);

            if (attachment.getLength() < 1) {
                inputFile.delete();
                Toast.makeText(getActivity(), R.string.voice_record_instructions, Toast.LENGTH_SHORT).show();
            } else {
                AttachmentMessage<AttachmentMessage.File> fileAttachment =
                        new AttachmentMessage<>(7, attachment);
                Message message = createMessage(JsonUtils.toJson(fileAttachment), 11);
                message.setStar(2);
                message.setFirstMessage(messageProvider.getNewestMessage(chat.getChatOnId()) == null);
                saveMessage(message);
                addMessageToList(message);
                attachmentManager.handleMessage(message);
                AnalyticsEvents.logPickAttachment(chat.getChatOnId(), "voice");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showSnackbar(R.string.msg_invalid_file);
        }
    }

    /**
     * Copies the file into attachment storage and picks the attachment type from its MIME type:
     * images 1, scaled to at most 1280 px with the new size as length, video 2, audio or
     * application/ogg 4 with the duration as length, anything else 3 with the byte size. Returns
     * null after a snackbar on any failure.
     */
    private AttachmentMessage<AttachmentMessage.File> buildFileAttachment(String file, String extra) {
        AttachmentMessage<AttachmentMessage.File> fileAttachment = null;
        try {
            String mimeType = FileUtils.getMimeType(file);
            File inputFile = new File(file);
            AttachmentMessage.File attachment = new AttachmentMessage.File();
            File storeFile = new File(attachmentManager.getFilePath(inputFile.getName(), attachment.getId()));
            FileUtils.copyFile(inputFile, storeFile);
            String fileSavedPath = storeFile.getAbsolutePath();
            attachment.setOfflinePath(fileSavedPath);
            attachment.setName(inputFile.getName());
            attachment.setCaptionName(extra);
            attachment.setLength(inputFile.length());
            int type = 3;
            if (mimeType != null) {
                if (mimeType.startsWith("image")) {
                    ImageUtils.scaleImage(fileSavedPath, fileSavedPath, 1280); // scale image to max 1280 px
                    attachment.setLength(new File(fileSavedPath).length());
                    type = 1;
                } else if (mimeType.startsWith("video")) {
                    type = 2;
                } else if (mimeType.startsWith("audio") || mimeType.equals("application/ogg")) {
                    type = 4;
                    long duration = FileUtils.getDuration(fileSavedPath);
                    attachment.setLength(duration);
                }
            }
            fileAttachment = new AttachmentMessage<>(type, attachment);
        } catch (Exception ex) {
            ex.printStackTrace();
            showSnackbar(R.string.msg_invalid_file);
        }
        return fileAttachment;
    }

    /**
     * Saved and emitted on "msg_common" without adding it to the list here; pendingScrollToEnd
     * makes the next load jump to the bottom.
     */
    public void sendLocation(LatLng latLng) {
        AttachmentMessage.Location location = new AttachmentMessage.Location();
        location.setLat(latLng.latitude);
        location.setLng(latLng.longitude);

        Message message = createMessage(JsonUtils.toJson(new AttachmentMessage<>(5, location)), 11);
        saveMessage(message);
        pendingScrollToEnd = true;
        socket.emit("msg_common", message);
    }

    /**
     * Same path as locations, with the contact as attachment type 6.
     */
    public void sendContact(AttachmentMessage.Contact contact) {
        Message message = createMessage(JsonUtils.toJson(new AttachmentMessage<>(6, contact)), 11);
        message.setStar(2);
        saveMessage(message);
        pendingScrollToEnd = true;
        socket.emit("msg_common", message);
    }

    @Override
    public void onImagePicked(String file) {
        AttachmentMessage<AttachmentMessage.File> fileAttachment = buildFileAttachment(file, null);
        if(fileAttachment != null) {
            Message message = createMessage(JsonUtils.toJson(fileAttachment), 11);
            message.setStar(2);
            saveMessage(message);
            attachmentManager.handleMessage(message);
            pendingScrollToEnd = true;
        }
    }

    /**
     * A tap cancels a running transfer. Otherwise, when the file has a source on this side, an
     * available file opens as image preview (type 1) or in an external app, audio (4) and voice
     * (7) being left to the inline player, and a missing file gets a dialog; without a source,
     * outgoing messages go back to handleMessage and incoming ones download.
     */
    @Override
    public void onAttachmentClick(Message message, AttachmentMessage<AttachmentMessage.File> attachmentMessage) {
        AttachmentMessage.File file = attachmentMessage.getAttachment();
        if (attachmentManager.isDownloadable(file.getId())) {
            //Transfer in progress: cancel and update
            attachmentManager.cancelDownload(file.getId());
            messageAdapter.notifyMessageChanged(message.getId());
        } else {
            boolean outgoing = message.isSentBy(currentUser.getId());
            if (file.hasSource(outgoing)) {
                if (file.isOfflineAvailable()) {
                    if (attachmentMessage.getAttachmentType() != 4 && attachmentMessage.getAttachmentType() != 7) {
                        Intent intent;
                        if (attachmentMessage.getAttachmentType() == 1) {
                            intent = ImagePreviewActivity.createIntent(getActivity(), message, chat.getChatOnId());
                        } else {
                            intent = FileUtils.getOpenIntent(getContext(), file.getOfflinePath());
                        }
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            showSnackbar(R.string.msg_file_format_not_supported);
                        }
                    }
                } else {
                    //Handle File does not exist
                    String message1;
                    if (attachmentMessage.getAttachmentType() == 1 ||
                            attachmentMessage.getAttachmentType() == 4 ||
                            attachmentMessage.getAttachmentType() == 2) {
                        message1 = getString(R.string.msg_media_file_not_exist);
                    } else {
                        message1 = getString(R.string.msg_file_not_exist);
                    }
                    new AlertDialog.Builder(getActivity())
                            .setMessage(message1)
                            .setPositiveButton(R.string.ok, ChatFragment::onDialogDismissed)
                            .show();
                }
            } else {
                if (outgoing) {
                    attachmentManager.handleMessage(message);
                } else {
                    attachmentManager.downloadAttachment(message);
                }
                messageAdapter.notifyMessageChanged(message.getId());
            }
        }
    }

    /**
     * Positive-button handlers that only let the dialog close.
     */
    static void onDialogDismissed(DialogInterface dialog, int which) {
        //do nothing
    }

    static void onDialogIgnored(DialogInterface dialog, int which) {
        //do nothing
    }

    static void onDialogClosed(DialogInterface dialog, int which) {
        //do nothing
    }

    private boolean allowAddToResources;

    /**
     * Same choice as onAttachmentClick for one page of a multi-file message at the given index,
     * using removeFile or enqueueFile for that single file when it has no source.
     */
    @Override
    public void onImagePageClick(Message message, int position) {
        AttachmentMessage.File file =
                message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {})
                        .getAttachment().get(position);
        if (attachmentManager.isDownloadable(file.getId())) {
            attachmentManager.cancelDownload(file.getId());
            messageAdapter.notifyMessageChanged(message.getId());
        } else {
            boolean outgoing = message.isSentBy(currentUser.getId());
            if (file.hasSource(outgoing)) {
                if (file.isOfflineAvailable()) {
                    startActivity(MultiImagePreviewActivity.createIntentForMessage(getActivity(), message, position));
                } else {
                    String message1 = getString(R.string.msg_media_file_not_exist);
                    new AlertDialog.Builder(getActivity())
                            .setMessage(message1)
                            .setPositiveButton(R.string.ok, ChatFragment::onDialogIgnored)
                            .show();
                }
            } else {
                if (outgoing) {
                    attachmentManager.removeFile(file, message.getId());
                } else {
                    attachmentManager.enqueueFile(file, message.getId());
                }
                messageAdapter.notifyMessageChanged(message.getId());
            }
        }
    }

    /**
     * Same choice for one post attachment; image attachments (type 1) open the post preview, which
     * may offer adding to resources.
     */
    @Override
    public void onPostAttachmentClick(Message message, int position) {
        PostMessage.Attachment attachment = message.getMessageAs(PostMessage.class).getAttachments().get(position);
        if (attachmentManager.isDownloadable(attachment.getId())) {
            attachmentManager.cancelDownload(attachment.getId());
            messageAdapter.notifyMessageChanged(message.getId());
        } else {
            boolean outgoing = message.isSentBy(currentUser.getId());
            if (attachment.hasSource(outgoing)) {
                if (attachment.isOfflineAvailable()) {
                    if(attachment.getType() == 1) {
                        startActivity(PostAttachmentPreviewActivity.createIntent(getActivity(), message,
                                position, allowAddToResources));
                    } else {
                        Intent intent = FileUtils.getOpenIntent(getContext(), attachment.getOfflinePath());
                        if(intent != null) {
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                showSnackbar(R.string.msg_file_format_not_supported);
                            }
                        }
                    }
                } else {
                    //Handle File does not exist
                    String message1;
                    if (attachment.getType() == 1 ||
                            attachment.getType() == 4 ||
                            attachment.getType() == 2) {
                        message1 = getString(R.string.msg_media_file_not_exist);
                    } else {
                        message1 = getString(R.string.msg_file_not_exist);
                    }
                    new AlertDialog.Builder(getActivity())
                            .setMessage(message1)
                            .setPositiveButton(R.string.ok, ChatFragment::onDialogClosed)
                            .show();
                }
            } else {
                if (outgoing) {
                    attachmentManager.removeAttachment(attachment, message.getId());
                } else {
                    attachmentManager.enqueueAttachment(attachment, message.getId());
                }
                messageAdapter.notifyMessageChanged(message.getId());
            }
        }
    }

    @Override
    public void onLocationClick(double lat, double lng) {
        try {
            // Without a map app a snackbar shows instead.
            startActivity(AppUtils.createMapIntent(getActivity(), lat, lng));
        } catch (ActivityNotFoundException ex) {
            showSnackbar(R.string.msg_no_activity_found);
        }
    }

    @Override
    public void onContactClick(AttachmentMessage.Contact contact) {
        Intent intent = ViewContactAttachmentActivity.createIntent(getActivity(), contact, chat.getChatOnId());
        startActivity(intent);
    }

    /**
     * Recomputes the whole action-mode menu from the full selection on each change.
     */
    @Override
    public void onItemCheckedChanged(ActionMode mode, int position, boolean checked) {
        if (messageAdapter.getSelectedCount() != 0) {
            List<Message> selectedMessages = messageAdapter.getSelectedMessages();
            int selectionCount = selectedMessages.size();

            // Info is offered only for a single message sent by the current user.
            boolean isInfoAvailable = false;
            if (selectionCount == 1) {
                isInfoAvailable = selectedMessages.get(0).isSentBy(currentUser.getId());
                if (selectedMessages.get(0).getStatus() >= 1) {
                }
            }
            mode.getMenu().findItem(R.id.action_message_info)
                    .setVisible(selectionCount == 1 && isInfoAvailable);
            // starrable reflects the last selected message; canStar is carried across the selection
            boolean starrable = true;
            boolean canStar = false;
            boolean showCopy = true;
            boolean hasCustomMessage = false;
            boolean hasUnavailableFile = false;
            boolean canAddToResources = false;
            boolean shareable = true;

            for (Message message : selectedMessages) {
                starrable = message.getStar() != 0 && PersonalResource.Type.isPreviewable(message);
                if (starrable) {
                    // canStar turns true on a star value of 2 and stays true while later starrable
                    // messages have 1: values 2 then 1 give true, 1 then 2 give true, 1 alone
                    // gives false. A message that is not starrable leaves it as is.
                    canStar = message.getStar() == 2
                            || (canStar && message.getStar() == 1);
                }
                // Text and link messages (10, 12) can go to resources but not be shared;
                // attachments disable copy, flag missing media and allow resources for media with
                // a URL or contacts; custom types disable share, copy and forward; posts disable
                // share and copy and flag missing files.
                switch (message.getMessageType()) {
                    case 10:
                    case 12:
                        shareable = false;
                        canAddToResources = true;
                        break;
                    case 11: {
                        AttachmentMessage<com.google.gson.JsonElement> attachmentMessage =
                                message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
                                });
                        if (attachmentMessage.isMedia()) {
                            AttachmentMessage.File file = (AttachmentMessage.File)
                                    JsonUtils.fromJsonElement(attachmentMessage.getAttachment(), AttachmentMessage.File.class);
                            if (file == null || !file.isOfflineAvailable()) {
                                hasUnavailableFile = true;
                            }
                            if (file != null && file.hasUrl()) {
                                canAddToResources = true;
                            }
                        } else if (attachmentMessage.getAttachmentType() == 6) {
                            canAddToResources = true;
                            shareable = false;
                        } else if (attachmentMessage.getAttachmentType() == 5) {
                            shareable = false;
                        }
                        showCopy = false;
                        break;
                    }
                    case 20:
                    case 30:
                    case 40:
                    case 50:
                    case 60:
                    case 70:
                    case 90:
                    case 91:
                        shareable = false;
                        hasCustomMessage = true;
                        showCopy = false;
                        break;
                    case 92:
                        for (PostMessage.Attachment attachment : message.getMessageAs(PostMessage.class).getAttachments()) {
                            if (!attachment.isOfflineAvailable()) {
                                hasUnavailableFile = true;
                                break;
                            }
                        }
                        shareable = false;
                        showCopy = false;
                        break;
                    default:
                        break;
                }
            }
            // Star shows only for a single message; star-off uses the last message's starrable
            // flag with canStar false.
            mode.getMenu().findItem(R.id.action_star)
                    .setVisible(selectedMessages.size() == 1 && starrable && canStar);
            mode.getMenu().findItem(R.id.action_star_off)
                    .setVisible(starrable && !canStar);
            mode.getMenu().findItem(R.id.action_copy)
                    .setVisible(showCopy);
            mode.getMenu().findItem(R.id.action_message_forward)
                    .setVisible(!hasCustomMessage && !hasUnavailableFile);
            mode.getMenu().findItem(R.id.action_share)
                    .setVisible(shareable && !hasUnavailableFile);
            // Resources need a single message, the fragment argument and a suitable message type.
            mode.getMenu().findItem(R.id.action_add_to_resources)
                    .setVisible(selectionCount == 1 && allowAddToResources && canAddToResources);
            selectionBarBinding.titleText.setText(String.valueOf(selectionCount));
        }
    }

    /**
     * Installs the selection bar and colors its toolbar with the theme's start color, or a
     * transparent color without a theme; icons are mutated before tinting with -1 (white), so
     * shared drawables elsewhere keep their color.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, MenuInflater inflater, Menu menu) {
        hostListener.onActionModeChanged(true);
        mode.setCustomView(selectionBarBinding.getRoot());
        // The custom view's parent is taken as the bar to color.
        View toolbar = (View) mode.getCustomView().getParent();
        if(chatTheme != null) {
            toolbar.setBackgroundColor(chatTheme.resolveToolbarStartColor(getContext()));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.transparent_full));
        }
        inflater.inflate(R.menu.menu_chat_context, menu);
        menu.findItem(R.id.action_message_info)
                .getIcon().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_message_forward)
                .getIcon().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_share)
                .getIcon().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_add_to_resources)
                .getIcon().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public void onDestroyActionMode() {
        hostListener.onActionModeChanged(false);
    }

    /**
     * Info, delete, star, star-off, copy and resource actions end the mode at once; forward and
     * share leave it open, and a completed forward closes the screen through request 18.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean consumed = false;
        if (mode == null)
            return consumed;
        int i = item.getItemId();
        if (i == R.id.action_message_info) {
            Message selectedMessage = messageAdapter.getSelectedMessages().get(0);
            openMessageInfo(selectedMessage);
            mode.finish();
            consumed = true;
        } else if (i == R.id.action_message_forward) {
            forwardMessages(messageAdapter.getSelectedMessages());
            consumed = true;
        } else if (i == R.id.action_share) {
            shareMessages(messageAdapter.getSelectedMessages());
            consumed = true;
        } else if (i == R.id.action_delete) {
            deleteMessages(messageAdapter.getSelectedMessages());
            mode.finish();
            consumed = true;
        } else if (i == R.id.action_star) {
            starMessages(messageAdapter.getSelectedMessages());
            mode.finish();
            consumed = true;
        } else if (i == R.id.action_star_off) {
            unstarMessages(messageAdapter.getSelectedMessages());
            mode.finish();
            consumed = true;
        } else if (i == R.id.action_copy) {
            copyMessages(messageAdapter.getSelectedMessages());
            mode.finish();
            consumed = true;
       } else if (i == R.id.action_add_to_resources) {
            openResourceAdd(messageAdapter.getSelectedMessages());
            mode.finish();
            consumed = true;
        }
        return consumed;
    }

    /**
     * Shares only locally available files of attachment messages; other messages and missing files
     * are skipped, and nothing opens when no file remains.
     */
    private void shareMessages(List<Message> messages) {
        ArrayList<Uri> fileList = new ArrayList<>();
        for(Message message: messages) {
            if(message.getMessageType() == 11) {
                int type = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {}).getAttachmentType();
                if(type == 8) {
                    AttachmentMessage<List<AttachmentMessage.File>> list
                            = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {});
                    for(AttachmentMessage.File file : list.getAttachment()) {
                        if(file.isOfflineAvailable()) {
                            fileList.add(FileUtils.getUri(getContext(), new File(file.getOfflinePath())));
                        }
                    }
                } else {
                    AttachmentMessage<AttachmentMessage.File> singleFile = JsonUtils.fromJson(message.getMessage(), new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {});
                    AttachmentMessage.File file = singleFile.getAttachment();
                    if(file.isOfflineAvailable()) {
                        fileList.add(FileUtils.getUri(getContext(), new File(file.getOfflinePath())));
                    }
                }
            }
        }
        if(!fileList.isEmpty()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("*/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
            AnalyticsEvents.logExternalShare(chat.getChatOnId());
        }
    }
    @Inject
    UserRepository userRepositoryUnused;

    /**
     * Only the first message is starred, through AddPersonalResourceActivity; the result returns
     * as request 23.
     */
    private void starMessages(List<Message> messages) {
        if (!messages.isEmpty()) {
            Message message = messages.get(0);
            Intent intent = AddPersonalResourceActivity.newMessageIntent(getActivity(), message);
            startActivityForResult(intent, 23);
        }
    }

    /**
     * Each message's personal resource is deleted on the server in its own request.
     */
    private void unstarMessages(List<Message> messages) {
        for (Message message : messages) {
            removePersonalResource(message);
        }
    }

    private void removePersonalResource(Message message) {
        subscriptions.add(chatApi.deletePersonalResource(message.getId())
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onPersonalResourceRemoved(message, response), this::onPersonalResourceError));
    }

    /**
     * On success sets message status 2 in the store and drops the local personal resource for the
     * message.
     */
    void onPersonalResourceRemoved(Message message, RestResponse response) {
        if (response.isSuccess()) {
            messageProvider.setMessageStatus(message, 2);
            personalResourceProvider.removeByMessageId(message.getId());
        }
    }

    /**
     * Shows the error text; also used by block, leave and clear actions.
     */
    void onPersonalResourceError(Throwable t) {
        showSnackbar(t.getLocalizedMessage());
    }

    /**
     * A message already tied to a resource shows that resource instead. Otherwise the target is
     * the chat's group, resolved through the stored message for discussions and lifted to its
     * parent when it has one; the result returns as request 22.
     */
    private void openResourceAdd(List<Message> messages) {
        if (!messages.isEmpty()) {
            Message message = messages.get(0);
            if (message.hasResourceId()) {
                fetchResourceForMessage(message.getResourceId());
            } else {
                String chatId = chat.getChatOnId();
                if (chat.isDiscussion()) {
                    Message groupSettings = messageProvider.getMessage(chat.getChatOnId());
                    if (groupSettings != null)
                        chatId = groupSettings.getOtherParty(currentUser.getId());
                }
                BasicGroup group = groupProvider.getGroupById(chatId);
                chatId = group != null && group.hasParent() ? group.getParentId() : chatId;
                Intent intent = AddResourceActivity.createIntent(getActivity(), message, chatId);
                startActivityForResult(intent, 22);
            }
        }
    }

    @Inject
    ConnectlyApi chatApi;

    private void fetchResourceForMessage(String resourceId) {
        subscriptions.add(chatApi.getResource(resourceId)
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> handleResourceResponse(response), this::onResourceError));
    }

    /**
     * Names who added the resource: a lowercase "you" for the current user, else the name from the
     * user repository on the main thread, falling back to a message without a name when that
     * lookup fails.
     */
    void handleResourceResponse(RestResponse response) {
        if (response.isSuccess()) {
            Resource resource = (Resource) response.getData();
            if (resource.getCreatedBy().equals(currentUser.getId())) {
                String postedByYou = getString(R.string.you).toLowerCase();
                showResourceExists(resource, postedByYou);
            } else {
                userRepository.getUserName(resource.getCreatedBy())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(name -> showExistingResource(resource, name), throwable -> {
                            throwable.printStackTrace();
                            showResourceExists(resource, null);
                        });
            }
        }
    }

    void showExistingResource(Resource resource, String postedByName) {
        showResourceExists(resource, postedByName);
    }

    void onResourceError(Throwable t) {
        showSnackbar(t.getLocalizedMessage());
    }

    /**
     * A null resource shows nothing; an empty name picks the message without a name.
     */
    private void showResourceExists(Resource resource, String postedByName) {
        if (resource != null) {
            String message;
            if (!TextUtils.isEmpty(postedByName)) {
                message = getString(R.string.msg_already_added_resource_by_user, postedByName);
            } else {
                message = getString(R.string.msg_already_added_resource);
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.view_in_resource,
                            (dialog, which) -> openResourceDetail(resource, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    void openResourceDetail(Resource resource, DialogInterface dialog, int which) {
        Intent intent = ResourceDetailActivity.newIntent(getActivity(), resource);
        startActivity(intent);
    }

    /**
     * Joins texts with newlines, taking a link message's typed text from its JSON, copies the
     * result to the clipboard and toasts one or several messages copied.
     */
    private void copyMessages(List<Message> messages) {
        String copy = "";
        for (Message message : messages) {
            if (!copy.isEmpty()) {
                copy += "\n";
            }
            copy += message.getMessageType() == 12 ? message.getMessageAs(LinkMessage.class).getMessage()
                    : message.getMessage();
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copied", copy);
        clipboard.setPrimaryClip(clip);
        String message = messages.size() > 1 ? getString(R.string.messages_copied, messages.size()) :
                getString(R.string.message_copied);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The result returns as request 18, which ends selection and closes this screen.
     */
    private void forwardMessages(List<Message> messages) {
        if (!messages.isEmpty()) {
            Intent intent = MessageForwardActivity.createIntent(getActivity(), messages,
                    chat.getChatOnId());
            startActivityForResult(intent, 18);
        }
    }

    /**
     * Gathers local paths of image attachments (type 1) only; the delete-media checkbox appears
     * only when there are such files, and the confirmation passes its state on.
     */
    private void deleteMessages(List<Message> messages) {
        List<String> mediaFiles = new ArrayList<>();
        for (Message message : messages) {
            if (message.getMessageType() == 11) {
                AttachmentMessage<com.google.gson.JsonElement> attachmentMessage = JsonUtils.fromJson(message.getMessage(), new com
                        .google.gson.reflect.TypeToken<AttachmentMessage
                        <com.google.gson.JsonElement>>
                        () {
                });
                if (attachmentMessage.getAttachmentType() == 1) {
                    AttachmentMessage.File file = (AttachmentMessage.File) JsonUtils.fromJsonElement(attachmentMessage.getAttachment(), AttachmentMessage
                            .File.class);
                    if (file.isOfflineAvailable()) {
                        mediaFiles.add(file.getOfflinePath());
                    }
                }
            }
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_messages, null);
        CheckBox deleteCheckbox = (CheckBox) view.findViewById(R.id.deleteMedia);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_delete_messages)
                .setPositiveButton(R.string.action_yes,
                        (dialog, which) -> confirmDelete(messages, deleteCheckbox, mediaFiles, dialog, which))
                .setNegativeButton(R.string.cancel, null);
        if (!mediaFiles.isEmpty()) {
            builder.setView(view);
        }
        builder.show();
    }

    void confirmDelete(List messages, CheckBox deleteCheckbox, List mediaFiles, DialogInterface dialog, int
            which) {
        // An unchecked box deletes no files.
        removeMessages(messages, !deleteCheckbox.isChecked() ? Collections.emptyList() : mediaFiles);
    }

    /**
     * Reloads even when the store reports a failure, so the list shows what is left.
     */
    private void removeMessages(List<Message> messages, List<String> mediaFiles) {
        if (!messageProvider.deleteMessages(messages)) {
            showSnackbar(R.string.msg_message_delete_failed);
        }
        reloadMessages();
        if (!mediaFiles.isEmpty()) {
            FileUtils.deleteFiles(getActivity(), mediaFiles);
        }
    }

    private void openMessageInfo(Message message) {
        Intent intent = new Intent(getActivity(), MessageInfoActivity.class)
                .putExtra("extra_message", Parcels.wrap(message));
        startActivity(intent);
    }

    /**
     * Toggles inline audio. A tap on the playing message pauses; on any other, the previous row is
     * redrawn and the new message becomes active with its local path. mediaChanged tells playVoice
     * whether to load a new source, so tapping a paused message resumes without reloading.
     */
    @Override
    public void onFileAction(Message message, AttachmentMessage<AttachmentMessage.File> fileAttachment) {
        boolean mediaChanged = !audioState.getTitle().equals(message.getId());
        if (message.getId().equals(audioState.getTitle()) && audioState.isActive()) {
            audioState.setActive(false);
        } else {
            messageAdapter.notifyMessageChanged(audioState.getTitle());
            audioState.setActive(true);
            audioState.setTitle(message.getId());
            audioState.setText(fileAttachment.getAttachment().getOfflinePath());
        }
        messageAdapter.notifyMessageChanged(audioState.getTitle());
        playVoice(mediaChanged);
    }

    /**
     * Seeks to the dragged position and stores it, since updatePlaybackPosition only moves forward
     * from the stored value and would otherwise freeze after a backward seek.
     */
    @Override
    public void onProgressChanged2(int progress) {
        audioState.setProgress(progress);
        mediaPlayer.seekTo(progress);
    }

    /**
     * For a new source it resets, sets the path and prepares synchronously, storing the duration
     * as max; a failure resets the state and stops. Then playback starts and the 250 ms ticker is
     * replaced; an inactive state pauses instead.
     */
    public void playVoice(boolean mediaChanged) {
        if (audioState.isActive()) {
            if (mediaChanged) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioState.getText());
                    mediaPlayer.prepare();
                    audioState.setProgress(0);
                    audioState.setMax(mediaPlayer.getDuration());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    audioState.reset();
                    return;
                }
            }
            mediaPlayer.start();
            if (progressSubscription != null) {
                progressSubscription.unsubscribe();
                progressSubscription = null;
            }
            progressSubscription = rx.Observable.interval(0L, 250L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::updatePlaybackPosition, throwable -> throwable.printStackTrace());
        } else {
            mediaPlayer.pause();
        }
    }

    /**
     * Redraws only when the position grew, so no redraws happen while paused.
     */
    void updatePlaybackPosition(Long tick) {
        if (audioState.isActive()) {
            int progress = mediaPlayer.getCurrentPosition();
            if (progress > audioState.getProgress()) {
                audioState.setProgress(progress);
                messageAdapter.notifyMessageChanged(audioState.getTitle());
            }
        }
    }

    /**
     * Opens the profile dialog for anyone but the current user. The group's admin may update and
     * its moderators may remove; discussions find the group through the stored message, but the
     * dialog gets a group id only in group or topic chats.
     */
    @Override
    public void onUserClick(BasicUser user) {
        if (user != null && !user.getId().equals(currentUser.getId())) {
            String chatId = null;
            if (chat.isDiscussion()) {
                Message message = messageProvider.getMessage(chat.getChatOnId());
                if (message != null) chatId = message.getOtherParty(currentUser.getId());
            } else if (chat.isGroupOrTopic()) {
                chatId = chat.getChatOnId();
            }
            boolean allowUpdate = false;
            boolean allowRemove = false;
            if (chatId != null) {
                BasicGroup group = groupProvider.getGroupById(chatId);
                if (group != null) {
                    allowUpdate = group.isAdmin(currentUser.getId());
                    allowRemove = group.canModerate(currentUser.getId());
                }
            }
            UserProfileDialogFragment dialogFragment = UserProfileDialogFragment.newInstance(user,
                    chat.isGroupOrTopic() ? chat.getChatOnId() : null, allowUpdate, allowRemove);
            dialogFragment.show(getFragmentManager(), null);
        }
    }

    /**
     * Nothing is sent when the current answer already has the same value (1 like, 0 dislike). The
     * message changes only in the ack callback; when the emit cannot be made a network snackbar
     * shows.
     */
    @Override
    public void onLike(Message message, boolean like) {
        LikeDislikePollMessage messageObject = message.getMessageAs(LikeDislikePollMessage.class);
        int value = like ? 1 : 0;
        if (messageObject.getCurrentResponse() == null || messageObject.getCurrentResponse().getResponse() != value) {
            LikeDislikePollMessage.Response response = new LikeDislikePollMessage.Response();
            response.setId(message.getId());
            response.setResponse(value);
            response.setTime(TimeUtils.now());
            response.setUserId(currentUser.getId());
            if(!socket.emitWithAck("msg_30_response", response,
                    args -> applyLikeDislikeResponse(messageObject, response, message, args))) {
                showSnackbar(R.string.msg_network_error);
            }
        }
    }

    /**
     * Stores the answer in the message JSON and saves it; the row refresh is posted to the main
     * handler because the ack callback may run on another thread.
     */
    void applyLikeDislikeResponse(LikeDislikePollMessage message, LikeDislikePollMessage.Response response,
                            Message original, Object[] data) {
        message.setCurrentResponse(response);
        original.setMessageFromObject(message);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshLikeDislike(original));
    }

    final void refreshLikeDislike(Message message) {
        messageAdapter.notifyMessageChanged(message.getId());
    }

    /**
     * Same pattern as likes for event answers, on "msg_70_response", skipping an unchanged value.
     */
    @Override
    public void onEventResponse(Message message, int value) {
        EventMessage messageObject = message.getMessageAs(EventMessage.class);
        if(messageObject.getCurrentResponse() == null || messageObject.getCurrentResponse().getResponse() != value) {
            EventMessage.Response response = new EventMessage.Response();
            response.setId(message.getId());
            response.setResponse(value);
            response.setTime(TimeUtils.now());
            response.setUserId(currentUser.getId());
            if(!socket.emitWithAck("msg_70_response", response,
                    args -> applyEventResponse(messageObject, response, message, args))) {
                showSnackbar(R.string.msg_network_error);
            }
        }
    }

    void applyEventResponse(EventMessage object, EventMessage.Response response,
                                                 Message original, Object[] data) {
        object.setCurrentResponse(response);
        original.setMessageFromObject(object);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshEvent(original));

    }

    final void refreshEvent(Message item) {
        messageAdapter.notifyMessageChanged(item.getId());
    }

    /**
     * Single-choice dialogs report one index and multi-choice dialogs an index array; each goes to
     * its own submit method.
     */
    @Override
    public void onVote(Message message, boolean isMulti) {
        OpinionPollDialogFragment dialogFragment = OpinionPollDialogFragment
                .newInstance(JsonUtils.toJson(message), isMulti);
        if(!isMulti) {
            dialogFragment.setOptionListener(selectedIndex -> submitSingleChoice(message, selectedIndex));
        } else {
            dialogFragment.setSubmitListener(selectedIndexes -> submitMultiChoice(message, selectedIndexes));
        }
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Skips sending when the selected position is unchanged.
     */
    void submitSingleChoice(Message message, int value) {
        SingleChoiceMessage messageObject = message.getMessageAs(SingleChoiceMessage.class);
        if (messageObject.getCurrentResponse() == null || messageObject.getCurrentResponse().getSelectedPosition() != value) {
            SingleChoiceMessage.Response response = new SingleChoiceMessage.Response(message.getId(), currentUser.getId(),
                    TimeUtils.now(), value);
            if(!socket.emitWithAck("msg_40_response", response,
                    args -> applySingleChoiceResponse(messageObject, response, message, args))) {
                showSnackbar(R.string.msg_network_error);
            }
        }
    }

    void applySingleChoiceResponse(SingleChoiceMessage object, SingleChoiceMessage.Response response,
                                               Message original, Object[] data) {
        object.setCurrentResponse(response);
        original.setMessageFromObject(object);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshSingleChoice(original));
    }

    final void refreshSingleChoice(Message operation) {
        messageAdapter.notifyMessageChanged(operation.getId());
    }

    /**
     * A null array sends nothing; unlike the single-choice path, an unchanged selection is sent
     * again.
     */
    void submitMultiChoice(Message message, Integer[] value) {
        if(value != null) {
            MultiChoiceMessage messageObject = message.getMessageAs(MultiChoiceMessage.class);
            MultiChoiceMessage.Response response = new MultiChoiceMessage.Response(message.getId(), currentUser.getId(),
                    TimeUtils.now(), value);
            if (!socket.emitWithAck("msg_50_response", response,
                    args -> applyMultiChoiceResponse(messageObject, response, message, args))) {
                showSnackbar(R.string.msg_network_error);
            }
        }
    }

    void applyMultiChoiceResponse(MultiChoiceMessage object, MultiChoiceMessage.Response response,
                                              Message original, Object[] data) {
        object.setCurrentResponse(response);
        original.setMessageFromObject(object);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshMultiChoice(original));
    }

    final void refreshMultiChoice(Message message) {
        messageAdapter.notifyMessageChanged(message.getId());
    }

    @Override
    public void onAggregationResponse(Message message) {
        AggregationDialogFragment dialogFragment = AggregationDialogFragment.newInstance(JsonUtils.toJson(message));
        dialogFragment.setListener(value -> submitAggregation(message, value));
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Skips sending when the value equals the current answer exactly.
     */
    void submitAggregation(Message message, double value) {
        AggregationMessage messageObject = message.getMessageAs(AggregationMessage.class);
        if (messageObject.getCurrentResponse() == null || messageObject.getCurrentResponse().getValue() != value) {
            AggregationMessage.Response response = new AggregationMessage.Response(message.getId(), currentUser.getId(),
                    TimeUtils.now(), value);
            if (!socket.emitWithAck("msg_60_response", response,
                    args -> applyAggregationResponse(messageObject, response, message, args))) {
                showSnackbar(R.string.msg_network_error);
            }
        }
    }

    void applyAggregationResponse(AggregationMessage object, AggregationMessage.Response response, Message original, Object[] data) {
            object.setCurrentResponse(response);
            original.setMessageFromObject(object);
            messageProvider.updateMessage(original);
            mainHandler.post(() -> refreshAggregation(original));
    }

    final void refreshAggregation(Message operation) {
        messageAdapter.notifyMessageChanged(operation.getId());
    }

    /**
     * Opens the form prefilled with the current user's earlier answers when there are any; answers
     * return as request 24.
     */
    @Override
    public void onFormResponse(Message message) {
        CustomFormMessage messageObject = message.getMessageAs(CustomFormMessage.class);
        List<CustomFieldValue> fieldValues = messageObject.getCurrentResponse() != null ? messageObject.getCurrentResponse().getFormValues() : null;
        Intent intent = CustomFormResponseActivity
                .createIntent(getContext(), message.getId(), messageObject.getCustomForm(), fieldValues);
        startActivityForResult(intent, 24);

    }

    /**
     * Rereads the message from the store by id, since only the id comes back from the form screen.
     */
    private void submitCustomForm(String messageId, List<CustomFieldValue> value) {
        if(value != null) {
            Message message = messageProvider.getMessage(messageId);
            if(message != null) {
                CustomFormMessage messageObject = message.getMessageAs(CustomFormMessage.class);
                if (messageObject != null) {
                    CustomFormMessage.Response response = new CustomFormMessage.Response();
                    response.setId(message.getId());
                    response.setTime(TimeUtils.now());
                    response.setUserId(currentUser.getId());
                    response.setFormValues(value);
                    if(!socket.emitWithAck("msg_110_response", response,
                            args -> applyCustomFormResponse(messageObject, response, message, args))) {
                        showSnackbar(R.string.msg_network_error);
                    }
                }
            }
        }
    }

    void applyCustomFormResponse(CustomFormMessage object, CustomFormMessage.Response response, Message original, Object[] data) {
        object.setCurrentResponse(response);
        original.setMessageFromObject(object);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshCustomForm(original));
    }

    void refreshCustomForm(Message message) {
        messageAdapter.notifyMessageChanged(message.getId());
    }

    @Override
    public void onShowResponses(Message message) {
        Intent intent = new Intent(getActivity(), MessageResultActivity.class)
                .putExtra("extra_message", Parcels.wrap(message));
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The attach item hides in simple-only or blocked chats; setBlocked invalidates the menu so
     * this runs again.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addAttachment = menu.findItem(R.id.action_attach);
        if (allowOnlySimpleMessage || isChatBlocked) {
            addAttachment.setVisible(false);
        } else {
            addAttachment.setVisible(true);
            addAttachment.getIcon().mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        // The attach item toggles the attachment menu; other items go to the base class.
        if (item.getItemId() == R.id.action_attach) {
            if(binding.attachmentMenu.getVisibility() != View.VISIBLE) {
                showAttachmentMenu();
            } else {
                hideAttachmentMenu();
            }
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onExternalLink(String url, String title, boolean toolbarTransparent) {
        // Opens the URL in the image viewer with the given title and toolbar style.
        if(!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getContext(), ImageViewActivity.class)
                    .putExtra("extra_image_url", url)
                    .putExtra("extra_title", title)
                    .putExtra("extra_toolbar_transparent", toolbarTransparent);
            startActivity(intent);
        }
    }

    /**
     * Type 90 opens the multi-checklist screen, any other type the single-checklist response
     * screen.
     */
    @Override
    public void onOpenMessage(String messageId) {
        Message message = messageProvider.getMessage(messageId);
        if(message != null) {
            TaskMessage messageObject = message.getMessageAs(TaskMessage.class);
            if(message.getMessageType() == 90) {
                Intent intent = MultiChecklistTaskResponseActivity
                        .createFinishIntent(getActivity(), messageObject, message.getId(), chat.getChatOnId());
                startActivity(intent);
            } else {
                Intent intent = SingleChecklistTaskResponseActivity
                        .createResponseIntent(getActivity(), messageObject, message.getId(), chat.getChatOnId());
                startActivity(intent);
            }
        }
    }

    /**
     * Direction 1 passes the previous hit's time as the first bound and direction 2 as the second;
     * a first search passes -1 for both. A hit loads messages from 12 hours before it (a hit at
     * 15:00 loads from 03:00), shows them without an unread panel and scrolls to it.
     */
    public void searchMessage(String searchQuery, int direction) {
        if (!TextUtils.isEmpty(searchQuery)) {
            long baseMessageTime = searchResultMessage == null ? -1 : searchResultMessage.getTimeFor(currentUser.getId());
            searchResultMessage = messageProvider.searchMessage(searchQuery, chat.getChatOnId(),
                    direction == 1 ? baseMessageTime : -1,
                    direction == 2 ? baseMessageTime : -1);

            if (searchResultMessage == null) {
                showSnackbar(R.string.msg_search_empty);
            } else {
                long timeStampFrom = searchResultMessage.getTimeFor(currentUser.getId()) - TimeUnit.HOURS.toMillis(12);
                long messageCountBefore = messageProvider.getStoredCountForReceiver(chat.getChatOnId());
                List<Message> messageList = messageProvider.getMessagesSince(chat.getChatOnId(), timeStampFrom);
                displayMessages(messageList, messageCountBefore, 0, null);
                int position = messageAdapter.indexOfItem(searchResultMessage);
                if(position != -1) {
                    scrollToPosition(position);
                }
            }
        }
    }

    public void setSearchHighlight(String searchQuery) {
       messageAdapter.setHighlightQuery((searchQuery.trim()));
    }

    @Override
    public void onGranted(int permission) {
        // Code 5 opens the place picker and 6 the contact picker; other codes do nothing here.
        if (permission == 5) {
            launchPlacePicker();
        } else if (permission == 6) {
            launchContactPicker();
        }
    }

    @Override
    public void onDenied(int permission) {
    }

    @Override
    public void onLinkClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("Http")) {
                url = url.replace("Http", "http");
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Shares a post to other apps: its text as subject and body plus the locally available
     * attachment files.
     */
    @Override
    public void onForward(Message message) {
        ArrayList<Uri> fileList = new ArrayList<>();
        PostMessage post = message.getMessageAs(PostMessage.class);
        for(PostMessage.Attachment attachment : post.getAttachments()) {
            if(attachment.isOfflineAvailable()) {
                fileList.add(FileUtils.getUri(getContext(), new File(attachment.getOfflinePath())));
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, post.getText());
        shareIntent.putExtra(Intent.EXTRA_TEXT, post.getText());
        if(!fileList.isEmpty()) {
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
        }
        startActivity(Intent.createChooser(shareIntent, "Share with"));
        AnalyticsEvents.logExternalShare(chat.getChatOnId());
    }

    /**
     * Opens the discussion keyed by the message id, titled with a post's text or the generic post
     * title; other messages get no title. The chat theme is passed on when set.
     */
    @Override
    public void onComment(Message message) {
        String discussionTitle = null;
        if(message.getMessageType() == 92) {
            PostMessage post = message.getMessageAs(PostMessage.class);
            discussionTitle = TextUtils.isEmpty(post.getText()) ? getString(R.string.title_post) : post.getText();
        }
        Intent intent = new Intent(getActivity(), DiscussionActivity.class)
                .putExtra("discussion_id", message.getId())
                .putExtra("discussion_title", discussionTitle);
        if(chatTheme != null) {
            intent.putExtra("chat_theme", chatTheme);
        }
        startActivity(intent);
    }

    private boolean isChatBlocked;

    /**
     * Blocked chats hide the input bar and drop the list's 48 dp bottom margin; the options menu
     * is rebuilt so the attach item follows.
     */
    public void setBlocked(boolean blocked) {
        this.isChatBlocked = blocked;
        binding.bottomLayout.setVisibility(isChatBlocked ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.contentFrame.getLayoutParams();
        layoutParams.bottomMargin = AppUtils.dpToPx(getContext(), isChatBlocked ? 0 : 48);
        binding.contentFrame.setLayoutParams(layoutParams);
        getActivity().invalidateOptionsMenu();
    }

    private ChatTheme chatTheme;

    /**
     * Shows the theme's background image with a fallback drawable, or the default drawable without
     * a theme, unless background images are off. With a theme it also colors the date header,
     * voice button and input, and installs a fresh layout manager so every row redraws with the
     * theme.
     */
    public void applyTheme(ChatTheme theme) {
        this.chatTheme = theme;
        if (setBackgroundImage) {
            binding.backgroundImage.setVisibility(View.VISIBLE);
            if (theme != null) {
                ImageBindings.loadUrlWithResource(binding.backgroundImage, theme.getBackgroundImage(),
                        R.drawable.bg_chat_4);
            } else {
                ImageBindings.loadDrawableResource(binding.backgroundImage,
                        R.drawable.bg_chat_4);
            }
        } else {
            binding.backgroundImage.setVisibility(View.INVISIBLE);
        }
        if (theme != null) {
            ViewDrawableUtils.setGradientColor(binding.dateHeader.dateText, theme.resolveDatePanelColor(getContext()));
            ViewDrawableUtils.setGradientColor(binding.voiceButton, theme.resolvePinColor(getContext()));
            int inputTextColor = theme.resolveNewMessageForegroundColor(getContext());
            binding.messageSendLayout.setBackgroundColor(theme.resolveNewMessageBackgroundColor(getContext()));
            binding.bottomLayout.setBackgroundColor(theme.resolveNewMessageBackgroundColor(getContext()));
            binding.messageInput.setTextColor(inputTextColor);
            binding.messageInput.setHintTextColor(theme.resolveNewMessageHintColor(getContext()));
            AppUtils.setCursorColor(binding.messageInput, inputTextColor);
            ImageBindings.tintImage(binding.attachCustom, inputTextColor);
            ImageBindings.tintImage(binding.voice, inputTextColor);
            ImageBindings.tintImage(binding.send, inputTextColor);
            messageAdapter.setChatTheme(theme);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setStackFromEnd(true);
            binding.messageList.setLayoutManager(layoutManager);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For a content-type message sent by the current user, marks the stored message whose id is
     * this chat's id as followed when it is a post not followed yet.
     */
    private void markPostCommented(Message message) {
        if (Message.isContentType(message.getMessageType()) && message.getSender().equals(currentUser.getId())) {
            Message latest = messageProvider.getMessage(chat.getChatOnId());
            if(latest != null && latest.getMessageType() == 92 && !latest.isFollowing()) {
                latest.setFollowing(true);
                messageProvider.updateMessage(latest);
            }
        }
    }

    /**
     * On success stores the server's like count and posts UpdateMessageEvent, which redraws the
     * row here through onUpdateMessage.
     */
    @Override
    public void onStatusSelected(Message message) {
        chatApi.likeMessage(message.getId())
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onLikeResponse(message, response), this::onLikeError);
    }

    void onLikeResponse(Message message, RestResponse response) {
        if(response.isSuccess()) {
            message.setLiked(true);
            message.setLikesCount(((MessageLikeEvent) response.getData()).getLikesCount());
            messageProvider.updateMessage(message);
            eventBus.post(new UpdateMessageEvent(message));
        } else {
            showSnackbar(response.getMessage());
        }
    }

    void onLikeError(Throwable t) {
        showSnackbar(t.getLocalizedMessage());
    }

    /**
     * Same as liking, with the liked flag cleared.
     */
    @Override
    public void onStatusCleared(Message message) {
        chatApi.unlikeMessage(message.getId())
                .compose(new RetrofitTransformer<>())
                .subscribe(response -> onUnlikeResponse(message, response), this::onUnlikeError);
    }

    void onUnlikeResponse(Message message, RestResponse response) {
        if(response.isSuccess()) {
            message.setLiked(false);
            message.setLikesCount(((MessageLikeEvent) response.getData()).getLikesCount());
            messageProvider.updateMessage(message);
            eventBus.post(new UpdateMessageEvent(message));
        } else {
            showSnackbar(response.getMessage());
        }
    }

    void onUnlikeError(Throwable t) {
        showSnackbar(t.getLocalizedMessage());
    }

    /**
     * Routes the single message to starMessages.
     */
    @Override
    public void onMenuClose(Message message) {
        if(message != null) {
            List<Message> messages = new ArrayList<>();
            messages.add(message);
            starMessages(messages);
        }
    }

    /**
     * Routes the single message to unstarMessages.
     */
    @Override
    public void onMenuOpen(Message message) {
        if(message != null) {
            List<Message> messages = new ArrayList<>();
            messages.add(message);
            unstarMessages(messages);
        }
    }

    @Override
    public void onUpdateApp() {
        AppUtils.openPlayStore(getContext());
    }

    /**
     * Sends a greeted answer that keeps an earlier communicated flag; the stored message changes
     * in the ack callback.
     */
    @Override
    public void onPrimaryAction(Message message) {
        UserIntroductionMessage messageObject = message.getMessageAs(UserIntroductionMessage.class);
        UserIntroductionMessage.Response response = new UserIntroductionMessage.Response();
        response.setId(message.getId());
        response.setUserId(currentUser.getId());
        response.setGreeted(true);
        response.setTime(TimeUtils.now());
        if(messageObject.getResponse() != null) {
            response.setCommunicated(messageObject.getResponse().communicated);
        }
        if(!socket.emitWithAck("msg_100_response", response,
                args -> applyIntroductionResponse(messageObject, response, message, args))) {
            showSnackbar(R.string.msg_network_error);
        }
    }

    void applyIntroductionResponse(UserIntroductionMessage object, UserIntroductionMessage.Response response,
                                           Message original, Object[] data) {
        object.setResponse(response);
        original.setMessageFromObject(object);
        messageProvider.updateMessage(original);
        mainHandler.post(() -> refreshIntroduction(original));
    }

    private void refreshIntroduction(Message message) {
        messageAdapter.notifyMessageChanged(message.getId());
    }

    /**
     * Marks communicated locally without the socket, then opens a personal chat with the
     * introduced user and a prefilled greeting.
     */
    @Override
    public void onSecondaryAction(Message message) {
        UserIntroductionMessage messageObject = message.getMessageAs(UserIntroductionMessage.class);
        UserIntroductionMessage.Response response = messageObject.getResponse();
        if(response == null) {
            response = new UserIntroductionMessage.Response();
            response.setId(message.getId());
            response.setUserId(currentUser.getId());
        }
        response.setCommunicated(true);
        response.setTime(TimeUtils.now());
        messageObject.setResponse(response);
        message.setMessageFromObject(messageObject);
        messageProvider.updateMessage(message);

        messageAdapter.notifyMessageChanged(message.getId());

        Intent intent = new Intent(getActivity(), PersonalChatActivity.class)
                .putExtra("extra_user_id", messageObject.getUserId())
                .putExtra("allow_profile_details", true)
                .putExtra("shared_text_message", getString(R.string.msg_text_hi));
        startActivity(intent);
    }

    /**
     * What the host activity offers: a subtitle for typing, an optional touch interceptor that
     * closes menus, and notices about available messages and action-mode changes.
     */
    public interface ChatHost {
        /**
         * Fallback host; its null interceptor is why callers check getTouchInterceptor for null.
         */
        ChatHost NO_OP = new ChatHost() {
            @Override
            public void setSubtitle(String text) {
                // do nothing
            }

            @Override
            public TouchInterceptorLayout getTouchInterceptor() {
                return null;
            }

            @Override
            public void onMessagesAvailable(boolean available) {
                // do nothing
            }

            @Override
            public void onActionModeChanged(boolean active) {
                // do nothing
            }
        };

        void setSubtitle(String text);

        TouchInterceptorLayout getTouchInterceptor();

        void onMessagesAvailable(boolean available);

        void onActionModeChanged(boolean active);
    }
}
