/*
 * Turns a flat list of chat items (caller-supplied header views, date separators and messages)
 * into RecyclerView rows with a selectable state. getItemViewType picks a row kind from the item's
 * class and the message type, adding the attachment type for attachment messages.
 * onCreateViewHolder inflates the matching data binding, and onBindViewHolder sends each row to
 * its own bind method. Bind methods fill the binding and look up sender and responder users in the
 * UserRepository cache, fetching missing ones and applying them on the main thread. They also wire
 * click handlers that toggle selection while action mode is active and otherwise call a listener
 * field, most of which start as a no-op NONE. setMessages and addMessage keep items and
 * messageCount in step, and two nested pager adapters show the pages of post attachments and
 * multi-image messages inside a row.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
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
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.AnnouncementItemBinding;
import quaridor.connectlybase.databinding.CustomFormMessageItemBinding;
import quaridor.connectlybase.databinding.ListItemMessageAggregationBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentAudioBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentContactBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentFileBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentImageBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentLocationBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentMultipleImageBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentVideoBinding;
import quaridor.connectlybase.databinding.ListItemMessageAttachmentVoiceBinding;
import quaridor.connectlybase.databinding.ListItemMessageHeaderContainerBinding;
import quaridor.connectlybase.databinding.ListItemMessageLikeDislikePollBinding;
import quaridor.connectlybase.databinding.ListItemMessageLinkBinding;
import quaridor.connectlybase.databinding.ListItemMessagePanelBinding;
import quaridor.connectlybase.databinding.ListItemMessagePostBinding;
import quaridor.connectlybase.databinding.ListItemMessageSingleOpinionPollBinding;
import quaridor.connectlybase.databinding.ListItemMessageTaskBinding;
import quaridor.connectlybase.databinding.ListItemMessageUnsupportedBinding;
import quaridor.connectlybase.databinding.ListItemMessageVersionUnsupportedBinding;
import quaridor.connectlybase.databinding.ListItemUserIntroductionBinding;
import quaridor.connectlybase.databinding.MessageDatePanelBinding;
import quaridor.connectlybase.databinding.MessageEventBinding;
import quaridor.connectlybase.databinding.MessageItemBinding;
import quaridor.connectlybase.databinding.MultiImageMessageBinding;
import quaridor.connectlybase.databinding.MultiOpinionPollItemBinding;
import quaridor.connectlybase.databinding.PostMessageAttachmentBinding;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.ViewDrawableUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.SpannableBuilder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Chat message list adapter. The selectable base adapter provides isActionModeActive(),
 * toggleSelection(int), isSelected(int), getSelectedCount() and getSelectedItems().
 */
public class ChatAdapter extends com.belvitro.SelectableAdapter<RecyclerView.ViewHolder> {
    /**
     * Has no NONE default, and setResponsesListener stores null as given; every onMessageClick
     * override that uses it checks it for null before calling.
     */
    private ResponsesListener responsesListener;
    /**
     * Counts only messages passed through setMessages or addMessage. items.size() is larger
     * because it also holds header views and date separators: two messages on different days give
     * messageCount 2 but, with date headers on, four items.
     */
    private int messageCount;
    /**
     * Search text handed to HighlightSpanner each time a text or link row is bound; it stays null
     * until setHighlightQuery is called.
     */
    private String highlightQuery;
    /**
     * When null, bind methods and holder constructors skip every colour call and the layout
     * colours stay. Holder constructors read it only once, so holders built before setChatTheme
     * keep their earlier tint until the RecyclerView creates new ones.
     */
    private ChatTheme chatTheme;
    /**
     * Together with showMemberNames, decides whether announcement, poll, event and post rows show
     * the receiving group's name: this flag covers groups that have a parent, showMemberNames
     * covers root groups.
     */
    private boolean showAdminNames;
    private boolean showMemberNames;
    /**
     * Backing list of the RecyclerView, so an adapter position is an index here. It holds
     * HeaderItem, DateHeader and Message objects only; getItemViewType branches on the class, and
     * findMessageById, updateMessage and addMessage's separator check depend on the equals methods
     * of Message and DateHeader.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Zero means no count was set, and getGroupMemberCount then asks the group repository for each
     * message; any other value is used for every row.
     */
    private int memberCount = 0;
    /**
     * Shared by every text and link row through MentionSpanner. It reads the user only from the
     * repository cache, so a tap on a mention whose user is not cached does nothing.
     */
    private SpannableBuilder.MentionSpanner.OnMentionClickListener mentionClickListener =
            new SpannableBuilder.MentionSpanner.OnMentionClickListener() {
                @Override
                public void onMentionClick(String userId) {
                    BasicUser user = userRepository.getCachedUser(userId);
                    if (user != null) {
                        userClickListener.onUserClick(user);
                    }
                }
            };
    private final Context context;
    private final LayoutInflater inflater;
    private final User currentUser;
    final UserRepository userRepository;
    private final GroupProvider groupRepository;
    private AttachmentClickListener attachmentClickListener;
    private LocationClickListener locationClickListener;
    private ContactClickListener contactClickListener;
    private FileActionListener fileActionListener;
    private UploadProgress uploadProgress;
    UserClickListener userClickListener;
    private LikeListener likeListener;
    private VoteListener voteListener;
    private AggregationResponseListener aggregationResponseListener;
    private EventResponseListener eventResponseListener;
    private ExternalLinkListener externalLinkListener;
    private MessageOpenListener messageOpenListener;
    private LinkClickListener linkClickListener;
    private ImagePageClickListener imagePageClickListener;
    private PostAttachmentClickListener postAttachmentClickListener;
    private FormResponseListener formResponseListener;
    private ForwardListener forwardListener;
    private CommentListener commentListener;
    private MessageStatusListener messageStatusListener;
    private MessageMenuListener messageMenuListener;
    private UpdateAppListener updateAppListener;
    /**
     * Queried with an attachment id by the attachment bind methods and both pager adapters: true
     * shows the close icon with a progress bar, false shows an upload or download icon instead.
     */
    private final AttachmentDownloader attachmentStore;
    /**
     * Checked only inside addMessage, so changing it later neither adds nor removes separators
     * already in items.
     */
    private boolean showDateHeaders;
    /**
     * Read only by the PostViewHolder constructor, so it applies to post holders created after it
     * is set.
     */
    private boolean showSeenState;
    private IntroductionListener introductionListener;

    /**
     * Every listener field except responsesListener starts as its NONE no-op, so click handlers
     * call them without null checks. Date separators start on and the seen state off until the
     * setters change them.
     */
    public ChatAdapter(Context context, User currentUser, UserRepository userRepository,
            GroupProvider groupRepository, AttachmentDownloader attachmentStore) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentUser = currentUser;
        this.userRepository = userRepository;
        this.groupRepository = groupRepository;
        attachmentClickListener = AttachmentClickListener.NONE;
        locationClickListener = LocationClickListener.NONE;
        contactClickListener = ContactClickListener.NONE;
        fileActionListener = FileActionListener.NONE;
        uploadProgress = UploadProgress.EMPTY;
        userClickListener = UserClickListener.NONE;
        likeListener = LikeListener.NONE;
        voteListener = VoteListener.NONE;
        aggregationResponseListener = AggregationResponseListener.NONE;
        eventResponseListener = EventResponseListener.NONE;
        externalLinkListener = ExternalLinkListener.NONE;
        messageOpenListener = MessageOpenListener.NONE;
        linkClickListener = LinkClickListener.NONE;
        imagePageClickListener = ImagePageClickListener.NONE;
        postAttachmentClickListener = PostAttachmentClickListener.NONE;
        formResponseListener = FormResponseListener.NONE;
        forwardListener = ForwardListener.NONE;
        commentListener = CommentListener.NONE;
        messageStatusListener = MessageStatusListener.NONE;
        messageMenuListener = MessageMenuListener.NONE;
        updateAppListener = UpdateAppListener.NONE;
        this.attachmentStore = attachmentStore;
        this.showDateHeaders = true;
        this.showSeenState = false;
        introductionListener = IntroductionListener.NONE;
    }

    /**
     * Replaces all messages and separators with the given list while keeping header views. Headers
     * move to the front in their former order, each message is appended through addMessage without
     * per-item notifications, and one notifyDataSetChanged follows. Example: items [header, dateA,
     * m1] with input [m2, m3] from one day end as [header, dateB, m2, m3].
     */
    public void setMessages(List<Message> messages) {
        List<HeaderItem> headers = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof HeaderItem) {
                headers.add((HeaderItem) item);
            }
        }

        // Must come after the header scan above; clearing first would lose the header views.
        items.clear();
        items.addAll(headers);
        // addMessage(message, false) leaves messageCount alone, so the loop counts here; an empty
        // list leaves the count at zero and only headers in items.
        messageCount = 0;
        for (Message message : messages) {
            addMessage(message, false);
            messageCount++;
        }

        // A full refresh is used because every position after the headers may have changed.
        notifyDataSetChanged();
    }

    /**
     * Appends one message at the end and notifies the inserted rows; the count is raised here
     * because the two-argument overload does not do it.
     */
    public void addMessage(Message message) {
        messageCount++;
        addMessage(message, true);
    }

    /**
     * Appends the message, preceded by a date separator when showDateHeaders is on and no
     * separator with the same text exists anywhere in items. A message whose date text already has
     * a separator further up gets none of its own, so messages are expected in time order. With
     * update true the one or two new rows are notified; setMessages passes false and refreshes
     * once at the end.
     */
    public void addMessage(Message message, boolean update) {
        // Starts at 1 for a separator and is raised by 1 for the message, so it ends at 2 when a
        // separator was added and 1 otherwise.
        int addCount = 1;
        // The time chosen for the current user is turned into relative text, which is both the
        // separator's label and its equality key.
        String date = DateTimeUtils.formatRelativeDate(message.getTimeFor(currentUser.getId()));
        // Needs a non-empty string, since substring(0, 1) throws otherwise. Only the first
        // character is upper-cased, in the default locale: "monday" becomes "Monday".
        date = date.substring(0, 1).toUpperCase() + date.substring(1);
        DateHeader header = new DateHeader(date);

        // contains relies on DateHeader.equals comparing label text, so the new DateHeader built
        // on each call still matches an existing one with the same text.
        if (showDateHeaders && !items.contains(header)) {
            items.add(header);
        } else {
            addCount = 0;
        }

        items.add(message);
        addCount++;

        if (update) {
            // Example: items holds 7 entries after a separator and a message were added, so
            // addCount 2 notifies positions 5 and 6; without a separator only position 6 is
            // notified.
            notifyItemRangeInserted(items.size() - addCount, addCount);
        }
    }

    /**
     * Replaces the item equal to the given message with this instance and refreshes that row; a
     * message not already in items is ignored, not added.
     */
    public void updateMessage(Message message) {
        int index = indexOfItem(message);
        if (index != -1) {
            items.set(index, message);
            notifyItemChanged(index);
        }
    }

    /**
     * Returns -1 when absent. The pager adapters call it at click time to find their owning row,
     * because positions can shift after a row was bound.
     */
    public int indexOfItem(Object object) {
        return items.indexOf(object);
    }

    /**
     * Builds a Message from the id alone and searches items with it, so a row is found only as far
     * as Message.equals matches such an object. Returns null when nothing matches.
     */
    public Message findMessageById(String msgId) {
        int index = items.indexOf(new Message(msgId));

        if (index != -1) {
            return (Message) items.get(index);
        }

        return null;
    }

    /**
     * Messages only; header and separator rows are not counted.
     */
    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Announcement, poll, form and aggregation rows derive their percentages from this count
     * through getGroupMemberCount, so the whole list is refreshed.
     */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the row of the message with this id without replacing the stored object, and
     * returns its index, or -1 when no row matches.
     */
    public int notifyMessageChanged(String msgId) {
        int index = items.indexOf(new Message(msgId));
        if (index != -1) {
            notifyItemChanged(index);
        }

        return index;
    }

    /**
     * Takes effect only for messages added afterwards; nothing is refreshed.
     */
    public void setShowDateHeaders(boolean show) {
        this.showDateHeaders = show;
    }

    public void setShowSeenState(boolean show) {
        this.showSeenState = show;
    }

    /**
     * No refresh follows: bind methods read the theme on their next call, holder constructors only
     * when new holders are created.
     */
    public void setChatTheme(ChatTheme chatTheme) {
        this.chatTheme = chatTheme;
    }

    /**
     * Both name flags are read at bind time, so rows already on screen keep their group title
     * until they are rebound.
     */
    public void setShowAdminNames(boolean show) {
        this.showAdminNames = show;
    }

    public void setShowMemberNames(boolean show) {
        this.showMemberNames = show;
    }

    /**
     * A null listener is replaced by the NONE no-op; most setters below follow the same rule.
     */
    public void setAttachmentClickListener(AttachmentClickListener attachmentClickListener) {
        if (attachmentClickListener == null) {
            this.attachmentClickListener = AttachmentClickListener.NONE;
        } else {
            this.attachmentClickListener = attachmentClickListener;
        }
    }

    public void setImagePageClickListener(ImagePageClickListener listener) {
        if (listener == null) {
            this.imagePageClickListener = ImagePageClickListener.NONE;
        } else {
            this.imagePageClickListener = listener;
        }
    }

    public void setPostAttachmentClickListener(PostAttachmentClickListener listener) {
        if (listener == null) {
            this.postAttachmentClickListener = PostAttachmentClickListener.NONE;
        } else {
            this.postAttachmentClickListener = listener;
        }
    }

    public void setLocationClickListener(LocationClickListener locationClickListener) {
        if (locationClickListener == null) {
            this.locationClickListener = LocationClickListener.NONE;
        } else {
            this.locationClickListener = locationClickListener;
        }
    }

    public void setContactClickListener(ContactClickListener contactClickListener) {
        if (contactClickListener == null) {
            this.contactClickListener = ContactClickListener.NONE;
        } else {
            this.contactClickListener = contactClickListener;
        }
    }

    public void setMessageOpenListener(MessageOpenListener listener) {
        if (listener == null) {
            this.messageOpenListener = MessageOpenListener.NONE;
        } else {
            this.messageOpenListener = listener;
        }
    }

    public void setFormResponseListener(FormResponseListener formResponseListener) {
        if (formResponseListener == null) {
            this.formResponseListener = FormResponseListener.NONE;
        } else {
            this.formResponseListener = formResponseListener;
        }
    }

    public void setLinkClickListener(LinkClickListener listener) {
        if (listener == null) {
            this.linkClickListener = LinkClickListener.NONE;
        } else {
            this.linkClickListener = listener;
        }
    }

    public void setUploadProgress(UploadProgress listener) {
        if (listener == null) {
            this.uploadProgress = UploadProgress.EMPTY;
        } else {
            this.uploadProgress = listener;
        }
    }

    public void setFileActionListener(FileActionListener listener) {
        if (listener == null) {
            this.fileActionListener = FileActionListener.NONE;
        } else {
            this.fileActionListener = listener;
        }
    }

    /**
     * Text and link rows apply the query only when bound, so every row is rebound to add or remove
     * highlights.
     */
    public void setHighlightQuery(String query) {
        this.highlightQuery = query;
        notifyDataSetChanged();
    }

    public void setUserClickListener(UserClickListener listener) {
        if (listener == null) {
            this.userClickListener = UserClickListener.NONE;
        } else {
            this.userClickListener = listener;
        }
    }

    public void setLikeListener(LikeListener listener) {
        if (listener == null) {
            this.likeListener = LikeListener.NONE;
        } else {
            this.likeListener = listener;
        }
    }

    public void setEventResponseListener(EventResponseListener listener) {
        if (listener == null) {
            this.eventResponseListener = EventResponseListener.NONE;
        } else {
            this.eventResponseListener = listener;
        }
    }

    public void setIntroductionListener(IntroductionListener listener) {
        if (listener == null) {
            this.introductionListener = IntroductionListener.NONE;
        } else {
            this.introductionListener = listener;
        }
    }

    public void setVoteListener(VoteListener listener) {
        if (listener == null) {
            this.voteListener = VoteListener.NONE;
        } else {
            this.voteListener = listener;
        }
    }

    public void setAggregationResponseListener(AggregationResponseListener listener) {
        if (listener == null) {
            this.aggregationResponseListener = AggregationResponseListener.NONE;
        } else {
            this.aggregationResponseListener = listener;
        }
    }

    /**
     * Unlike most setters, null is stored as given; the onMessageClick overrides then skip showing
     * responses.
     */
    public void setResponsesListener(ResponsesListener listener) {
        this.responsesListener = listener;
    }

    /**
     * Stored as given, with no NONE substitution for null.
     */
    public void setExternalLinkListener(ExternalLinkListener listener) {
        this.externalLinkListener = listener;
    }

    public void setForwardListener(ForwardListener listener) {
        if (listener == null) {
            this.forwardListener = ForwardListener.NONE;
        } else {
            this.forwardListener = listener;
        }
    }

    public void setCommentListener(CommentListener listener) {
        if (listener == null) {
            this.commentListener = CommentListener.NONE;
        } else {
            this.commentListener = listener;
        }
    }

    public void setMessageStatusListener(MessageStatusListener listener) {
        if (listener == null) {
            this.messageStatusListener = MessageStatusListener.NONE;
        } else {
            this.messageStatusListener = listener;
        }
    }

    public void setMessageMenuListener(MessageMenuListener listener) {
        if (listener == null) {
            this.messageMenuListener = MessageMenuListener.NONE;
        } else {
            this.messageMenuListener = listener;
        }
    }

    public void setUpdateAppListener(UpdateAppListener listener) {
        if (listener == null) {
            this.updateAppListener = UpdateAppListener.NONE;
        } else {
            this.updateAppListener = listener;
        }
    }

    /**
     * Inserts the wrapper at index 0, so each new header lands above those added earlier and every
     * position shifts by one, hence the full refresh. setMessages keeps these headers across
     * reloads.
     */
    public void addHeader(View view) {
        HeaderItem header = new HeaderItem(view);
        items.add(0, header);
        notifyDataSetChanged();
    }

    /**
     * -1, the RecyclerView no-position value, gives null. Any other index is cast to Message, so
     * it must lie within items and point at a message row, or the get or the cast throws.
     */
    public Message getMessageAt(int position) {
        if (position != -1) {
            return (Message) items.get(position);
        }
        return null;
    }

    /**
     * Returns the item just above position only when that row is a message drawn by one of the
     * listed view types; the bind methods use it to drop the sender header between consecutive
     * messages. A date separator, a header view, a panel (type 9), a malformed or
     * version-unsupported row, or position 0 gives null, so the first message after a separator
     * shows its header.
     */
    public Message getPreviousMessage(int position) {
        if (position > 0 && position < getItemCount()) {
            switch (getItemViewType(position - 1)) {
                case 10:
                case 12:
                case 20:
                case 30:
                case 40:
                case 50:
                case 60:
                case 70:
                case 90:
                case 91:
                case 92:
                case 100:
                case 110:
                case 11001:
                case 11002:
                case 11003:
                case 11004:
                case 11005:
                case 11006:
                case 11007:
                case 11008:
                    return (Message) items.get(position - 1);

                default:
                    return null;
            }
        }

        return null;
    }

    /**
     * Returns the raw item without a cast, so header views and separators can be read too.
     */
    public Object getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Counts every item, header views and separators included.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Collects selected rows as messages in the key order of the SparseBooleanArray, whose keys
     * are sorted ascending. Entries set to false and keys outside items are skipped. With nothing
     * selected it returns Collections.emptyList(), which cannot be modified.
     */
    public List<Message> getSelectedMessages() {
        if (getSelectedCount() != 0) {
            List<Message> messageList = new ArrayList<>();

            SparseBooleanArray selectedItems = getSelectedItems();
            for (int i = 0; i < selectedItems.size(); i++) {
                int key = selectedItems.keyAt(i);

                if (selectedItems.valueAt(i) && key >= 0 && key < items.size()) {
                    try {
                        messageList.add((Message) items.get(key));
                    } catch (IndexOutOfBoundsException ignored) {
                        return messageList;
                    }
                }
            }

            return messageList;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * 901: header view, 900: date header, 902: malformed message, 903: unsupported version,
     * attachments: type * 1000 + attachment type, otherwise the message type.
     */
    @Override
    public int getItemViewType(int position) {
        // For type 11 messages every call parses the attachment JSON, and onBindViewHolder calls
        // this again for the same position. Example: a type 11 message whose attachment type is 5
        // yields 11 * 1000 + 5 = 11005, the location row.
        Object item = items.get(position);

        if (item instanceof HeaderItem) {
            return 901;
        }

        if (item instanceof DateHeader) {
            return 900;
        }

        Message message = (Message) item;
        // Type 902 has no case in onCreateViewHolder or onBindViewHolder, so such rows get the
        // unsupported layout and no bind step.
        if (!Message.isWellFormed(message) || !message.isComplete()) {
            return 902;
        }

        // Checked after well-formedness, so a message that is both malformed and unpublishable is
        // reported as 902.
        if (!message.isPublishable()) {
            return 903;
        }

        // If the attachment JSON parses to null, the plain type 11 is returned, which also has no
        // case and ends in the unsupported layout.
        if (message.getMessageType() == 11) {
            AttachmentMessage attachment = JsonUtils.fromJson(message.getMessage(), AttachmentMessage.class);
            if (attachment != null) {
                return message.getMessageType() * 1000 + attachment.getAttachmentType();
            }
        }

        return message.getMessageType();
    }

    /**
     * Maps each view type from getItemViewType to a holder and layout. Types 90 and 91 share the
     * task layout; 902, a bare 11 and any unknown type fall to the default unsupported holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 9:
                holder = new PanelViewHolder(ListItemMessagePanelBinding.inflate(inflater, parent, false));
                break;

            case 10:
                holder = new TextViewHolder(MessageItemBinding.inflate(inflater, parent, false));
                break;

            case 12:
                holder = new LinkViewHolder(ListItemMessageLinkBinding.inflate(inflater, parent, false));
                break;

            case 20:
                holder = new AnnouncementViewHolder(AnnouncementItemBinding.inflate(inflater, parent, false));
                break;

            case 30:
                holder = new LikeDislikePollViewHolder(ListItemMessageLikeDislikePollBinding.inflate(inflater, parent, false));
                break;

            case 40:
                holder = new SingleChoiceViewHolder(ListItemMessageSingleOpinionPollBinding.inflate(inflater, parent, false));
                break;

            case 50:
                holder = new MultiChoiceViewHolder(MultiOpinionPollItemBinding.inflate(inflater, parent, false));
                break;

            case 60:
                holder = new AggregationViewHolder(ListItemMessageAggregationBinding.inflate(inflater, parent, false));
                break;

            case 70:
                holder = new EventViewHolder(MessageEventBinding.inflate(inflater, parent, false));
                break;

            case 90:
            case 91:
                holder = new TaskViewHolder(ListItemMessageTaskBinding.inflate(inflater, parent, false));
                break;

            case 92:
                holder = new PostViewHolder(ListItemMessagePostBinding.inflate(inflater, parent, false));
                break;

            case 100:
                holder = new IntroductionViewHolder(ListItemUserIntroductionBinding.inflate(inflater, parent, false));
                break;

            case 110:
                holder = new CustomFormViewHolder(CustomFormMessageItemBinding.inflate(inflater, parent, false));
                break;

            case 900:
                holder = new DateViewHolder(MessageDatePanelBinding.inflate(inflater, parent, false));
                break;

            case 901:
                holder = new HeaderViewHolder(ListItemMessageHeaderContainerBinding.inflate(inflater, parent, false));
                break;

            case 903:
                holder = new VersionUnsupportedViewHolder(ListItemMessageVersionUnsupportedBinding.inflate(inflater, parent, false));
                break;

            case 11001:
                holder = new ImageViewHolder(ListItemMessageAttachmentImageBinding.inflate(inflater, parent, false));
                break;

            case 11002:
                holder = new VideoViewHolder(ListItemMessageAttachmentVideoBinding.inflate(inflater, parent, false));
                break;

            case 11003:
                holder = new FileViewHolder(ListItemMessageAttachmentFileBinding.inflate(inflater, parent, false));
                break;

            case 11004:
                holder = new AudioViewHolder(ListItemMessageAttachmentAudioBinding.inflate(inflater, parent, false));
                break;

            case 11005:
                holder = new LocationViewHolder(ListItemMessageAttachmentLocationBinding.inflate(inflater, parent, false));
                break;

            case 11006:
                holder = new ContactViewHolder(ListItemMessageAttachmentContactBinding.inflate(inflater, parent, false));
                break;

            case 11007:
                holder = new VoiceViewHolder(ListItemMessageAttachmentVoiceBinding.inflate(inflater, parent, false));
                break;

            case 11008:
                holder = new MultipleImagesViewHolder(ListItemMessageAttachmentMultipleImageBinding.inflate(inflater, parent, false));
                break;

            default:
                holder = new UnsupportedViewHolder(ListItemMessageUnsupportedBinding.inflate(inflater, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Routes by view type to one bind method; the default branch leaves unsupported and
     * version-unsupported rows as inflated. The selected state afterwards is set only on
     * BindingViewHolder rows, so panels, separators, header views and unsupported rows never show
     * selection.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 9:
                bindPanelMessage((PanelViewHolder) holder, position);
                break;

            case 10:
                bindText((TextViewHolder) holder, position);
                break;

            case 12:
                bindLink((LinkViewHolder) holder, position);
                break;

            case 20:
                bindAnnouncementMessage((AnnouncementViewHolder) holder, position);
                break;

            case 30:
                bindLikeDislikePoll((LikeDislikePollViewHolder) holder, position);
                break;

            case 40:
                bindSingleChoice((SingleChoiceViewHolder) holder, position);
                break;

            case 50:
                bindMultiChoice((MultiChoiceViewHolder) holder, position);
                break;

            case 60:
                bindAggregation((AggregationViewHolder) holder, position);
                break;

            case 70:
                bindEvent((EventViewHolder) holder);
                break;

            case 90:
            case 91:
                bindTask((TaskViewHolder) holder);
                break;

            case 92:
                bindPostMessage((PostViewHolder) holder);
                break;

            case 100:
                bindIntroduction((IntroductionViewHolder) holder, position);
                break;

            case 110:
                bindCustomForm((CustomFormViewHolder) holder, position);
                break;

            case 900:
                bindDateHeader((DateViewHolder) holder, position);
                break;

            case 901: {
                // The stored view is moved into this holder's container; HeaderViewHolder.setView
                // detaches it from any earlier parent first.
                HeaderItem header = (HeaderItem) items.get(position);
                ((HeaderViewHolder) holder).setView(header.view);
                break;
            }

            case 11001:
                bindImage((ImageViewHolder) holder, position);
                break;

            case 11002:
                bindVideo((VideoViewHolder) holder, position);
                break;

            case 11003:
                bindFileAttachment((FileViewHolder) holder, position);
                break;

            case 11004:
                bindAudioMessage((AudioViewHolder) holder, position);
                break;

            case 11005:
                bindLocation((LocationViewHolder) holder, position);
                break;

            case 11006:
                bindContact((ContactViewHolder) holder, position);
                break;

            case 11007:
                bindVoiceMessage((VoiceViewHolder) holder, position);
                break;

            case 11008:
                bindMultipleImages((MultipleImagesViewHolder) holder, position);
                break;

            default:
                break;
        }

        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).dataBinding.getRoot().setSelected(isSelected(position));
        }
    }

    /**
     * Binds a voice attachment row. The file JSON is parsed on each bind, and whether the file has
     * a source for this side chooses between the player (child 0) and the transfer view (child 1).
     * Player state comes from the shared uploadProgress object, whose title names one message id
     * at a time.
     */
    private void bindVoiceMessage(VoiceViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        // An anonymous subclass of TypeToken captures the full generic type
        // AttachmentMessage<AttachmentMessage.File> at runtime for getMessageAs; a plain class
        // literal would lose the File type argument.
        AttachmentMessage<AttachmentMessage.File> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        AttachmentMessage.File file = attachment.getAttachment();
        holder.binding.setFile(attachment.getAttachment());
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setIsOwn(ours);

        // Own messages always show currentUser. For other senders the lookup runs only when the
        // holder was last bound to a different sender, so a holder recycled for the same sender
        // keeps its avatar. The cached user is shown at once even if it is null or invalidated. In
        // that case a fetch starts, and bindVoiceUser applies its result on the main thread while
        // the holder still shows a message from that sender.
        // Setting null here makes the next bind look the sender up again.
        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindVoiceUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        // Hides the sender header when the previous row is a message from the same sender;
        // getPreviousMessage returns null right after a separator, so the header shows there.
        holder.binding.setHideHeader(previous != null && previous.getSender().equals(message.getSender()));

        if (file.hasSource(ours)) {
            holder.binding.animatorView.setDisplayedChild(0);
            // Shows as playing only when uploadProgress names this message and is active; a named
            // but inactive entry shows as not playing while the seek position below is kept.
            holder.setPlaying(uploadProgress.getTitle().equals(message.getId()) && uploadProgress.isActive());

            if (uploadProgress.getTitle().equals(message.getId())) {
                holder.binding.seekBar.setProgress(uploadProgress.getProgress());
                holder.binding.seekBar.setMax(uploadProgress.getMax());
                // Elapsed length scaled by the progress fraction: a length of 60000 with progress
                // 250 of max 1000 gives 60000 * 250 / 1000 = 15000. Any other message shows its
                // full length and a zero seek bar.
                holder.binding.setDuration((int) (file.getLength() * uploadProgress.getProgress() / uploadProgress.getMax()));
            } else {
                holder.binding.seekBar.setProgress(0);
                holder.binding.setDuration((int) file.getLength());
            }

            // Captures the bind-time position, which toggleSelection uses in action mode; the long
            // press goes on to the root, where VoiceViewHolder.onRootLongClick runs.
            holder.binding.playButton.setOnClickListener(v -> onVoicePlayClick(position, message, attachment, v));
            holder.binding.playButton.setOnLongClickListener(v -> onVoiceLongClick(holder, v));

        } else {
            holder.binding.animatorView.setDisplayedChild(1);
            int icon;
            // A true result shows the close icon and a progress bar that stays indeterminate while
            // progress is 0; otherwise the bar is determinate and the icon is upload for own
            // messages and download for others.
            if (attachmentStore.isDownloadable(file.getId())) {
                icon = R.drawable.ic_close_black_24dp;
                holder.binding.progressBar.setIndeterminate(file.getProgress() == 0);
            } else {
                holder.binding.progressBar.setIndeterminate(false);
                icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
            }

            holder.binding.iconView.setImageResource(icon);
            holder.binding.progressBar.setProgress(file.getProgress());
            // Without a source the play button loses its click listener, so a tap on it does
            // nothing until the file has one.
            holder.binding.playButton.setOnClickListener(null);
        }

        // Flushes the values set above into the views at once instead of on the next frame, before
        // listeners and theme colours are applied.
        holder.binding.executePendingBindings();
        holder.binding.avatar.setOnClickListener(v -> onVoiceUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
                holder.binding.playButton.setBackgroundColor(chatTheme.resolveBackgroundMessageOursDarkColor(context));
                ImageBindings.tintImage(holder.binding.iconView, chatTheme.resolveBackgroundMessageOursDarkColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
                holder.binding.playButton.setBackgroundColor(chatTheme.resolveBackgroundMessageOthersDarkColor(context));
                ImageBindings.tintImage(holder.binding.iconView, chatTheme.resolveBackgroundMessageOthersDarkColor(context));
            }
        }
    }

    /**
     * Applies a fetched sender; a null result leaves the user shown from the cache in place.
     */
    static void bindVoiceUser(VoiceViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    /**
     * While isActionModeActive() is true the tap goes to toggleSelection() with the position captured at bind time; otherwise
     * fileActionListener decides what the play action does.
     */
    final void onVoicePlayClick(int position, Message message,
            AttachmentMessage<AttachmentMessage.File> attachment, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            fileActionListener.onFileAction(message, attachment);
        }
    }

    /**
     * Hands the play button's long press to the row root, whose listener the VoiceViewHolder
     * constructor replaced with onRootLongClick; returns true so no click follows.
     */
    private static boolean onVoiceLongClick(VoiceViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    /**
     * Passes the holder's user, which is null while an uncached sender is still being fetched, so
     * the listener can receive null.
     */
    void onVoiceUserClick(VoiceViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds an audio attachment row. It uses the voice row's sender lookup and source check, but
     * shows the full length as duration, shows a seek bar only for the message uploadProgress
     * names, and puts the transfer icon on the play button when no source is available.
     */
    private void bindAudioMessage(AudioViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage<AttachmentMessage.File> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        AttachmentMessage.File file = attachment.getAttachment();
        holder.binding.setFile(attachment.getAttachment());
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOwnMessage(ours);

        // Same sender lookup as the voice row: own messages use currentUser, others are resolved
        // only when the holder last showed a different sender.
        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindAudioUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        // True when the previous row is a message from the same sender; null after a separator
        // makes it false.
        holder.binding.setIncoming(previous != null && previous.getSender().equals(message.getSender()));
        holder.binding.setDuration((int) file.getLength());
        // Hidden on every bind so a recycled holder does not keep a seek bar from another message;
        // it is shown again below only for the message uploadProgress names.
        holder.binding.seekBar.setVisibility(View.GONE);

        if (file.hasSource(ours)) {
            holder.binding.progressLayout.setVisibility(View.GONE);
            holder.setPlaying(uploadProgress.getTitle().equals(message.getId()) && uploadProgress.isActive());

            if (uploadProgress.getTitle().equals(message.getId())) {
                holder.binding.seekBar.setVisibility(View.VISIBLE);
                holder.binding.seekBar.setProgress(uploadProgress.getProgress());
                holder.binding.seekBar.setMax(uploadProgress.getMax());
            }

            holder.binding.playButton.setOnClickListener(v -> onAudioPlayClick(position, message, attachment, v));
            holder.binding.playButton.setOnLongClickListener(v -> onAudioLongClick(holder, v));
        } else {
            // Same icon rule as the voice row, but the bar is hidden with INVISIBLE, keeping its
            // space, when isDownloadable is false.
            int icon;
            if (attachmentStore.isDownloadable(file.getId())) {
                icon = R.drawable.ic_close_black_24dp;
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.progressBar.setIndeterminate(file.getProgress() == 0);
            } else {
                holder.binding.progressBar.setVisibility(View.INVISIBLE);
                icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
            }

            holder.binding.playButton.setImageResource(icon);
            holder.binding.progressBar.setProgress(file.getProgress());
            holder.binding.playButton.setOnClickListener(null);
            holder.binding.progressLayout.setVisibility(View.VISIBLE);
        }

        holder.binding.executePendingBindings();
        holder.binding.avatarImage.setOnClickListener(v -> onAudioUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
                holder.binding.playButton.setBackgroundColor(chatTheme.resolveBackgroundMessageOursDarkColor(context));

                ImageBindings.tintImage(holder.binding.playButton, chatTheme.resolveBackgroundMessageOursDarkColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
                holder.binding.playButton.setBackgroundColor(chatTheme.resolveBackgroundMessageOthersDarkColor(context));

                ImageBindings.tintImage(holder.binding.playButton, chatTheme.resolveBackgroundMessageOthersDarkColor(context));
            }
        }
    }

    /**
     * Applies a fetched sender to the audio holder; a null result is dropped.
     */
    static void bindAudioUser(AudioViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    final void onAudioPlayClick(int position, Message message,
            AttachmentMessage<AttachmentMessage.File> attachment, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            fileActionListener.onFileAction(message, attachment);
        }
    }

    /**
     * Same hand-off as onVoiceLongClick: the root listener, replaced by
     * AudioViewHolder.onRootLongClick, handles it and true is returned.
     */
    static boolean onAudioLongClick(AudioViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    /**
     * Generic form of the long-press hand-off: forwards to the binding's root and reports the
     * event as consumed.
     */
    static boolean handleLongClick(ViewDataBinding binding, View view) {
        binding.getRoot().performLongClick();
        return true;
    }

    void onAudioUserClick(AudioViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a centred panel row from PanelMessage. Panels have no sender lookup, no position-based
     * selection and no selected state; only the panel text reacts to taps.
     */
    private void bindPanelMessage(PanelViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        PanelMessage panel = message.getMessageAs(PanelMessage.class);
        holder.binding.setText(panel.getText());
        // The panel's type value is what the binding receives as its unread count.
        holder.binding.setUnreadCount(panel.getType());
        holder.binding.executePendingBindings();
        holder.binding.panelText.setOnClickListener(v -> onPanelClick(panel, message, v));

        if (chatTheme != null) {
            // Type 0 gets the plain panel colour; any other type gets the unread colour on the
            // text and a gradient from that colour to 0 on both side lines.
            if (panel.getType() == 0) {
                ViewDrawableUtils.setGradientColor(holder.binding.panelText, chatTheme.resolvePanelColor(context));
            } else {
                ViewDrawableUtils.setGradientColor(holder.binding.panelText, chatTheme.resolveUnreadMessagePanelColor(context));
                ViewDrawableUtils.setGradientColors(holder.binding.leftLine, chatTheme.resolveUnreadMessagePanelColor(context), 0);
                ViewDrawableUtils.setGradientColors(holder.binding.rightLine, chatTheme.resolveUnreadMessagePanelColor(context), 0);
            }
        }
    }

    /**
     * A non-empty user id is sent to userClickListener, except when it is the current user, where
     * nothing happens; a valid cached user is sent at once, otherwise the fetch result goes
     * through onUserClick on the main thread. Without a user id only the event string
     * "msg_90_response" does anything: the panel's data is opened as a message id. Action mode is
     * not checked.
     */
    void onPanelClick(PanelMessage panel, Message message, View view) {
        if (!TextUtils.isEmpty(panel.getUserId())) {
            if (!panel.getUserId().equals(currentUser.getId())) {
                BasicUser user = userRepository.getCachedUser(panel.getUserId());
                if (user != null && !user.isInvalidated()) {
                    userClickListener.onUserClick(user);
                } else {
                    userRepository.getUser(panel.getUserId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onUserClick, Throwable::printStackTrace);
                }
            }
        } else if ("msg_90_response".equals(panel.getEvent())) {
            messageOpenListener.onOpenMessage(panel.getData());
        }
    }

    /**
     * Null guard for fetched users before they reach userClickListener.
     */
    void onUserClick(BasicUser user) {
        if (user != null) {
            userClickListener.onUserClick(user);
        }
    }

    private void bindDateHeader(DateViewHolder holder, int position) {
        // The cast holds because view type 900 comes only from DateHeader items.
        DateHeader header = (DateHeader) items.get(position);
        holder.binding.setDate(header.text);
        holder.binding.executePendingBindings();
    }

    /**
     * Binds an announcement card with a seen percentage and an optional group title. The
     * percentage divides the result's seen count by one fewer than the member count: 11 members
     * and 4 seen give 4 * 100.0 / 10 = 40.
     */
    private void bindAnnouncementMessage(AnnouncementViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindAnnouncementUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        // getGroupMemberCount can return 0, making this -1, which the branches below handle.
        int members = getGroupMemberCount(message) - 1;

        AnnouncementMessage announcement = message.getMessageAs(AnnouncementMessage.class);
        holder.binding.setAnnouncement(announcement);

        int responses;
        if (announcement.getResult() != null) {
            responses = announcement.getResult().getSeenCount();
        } else {
            responses = 0;
        }

        // With no members left after the subtraction, any seen count shows 100 and none shows 0.
        int progress = 0;
        if (members > 0) {
            progress = (int) (responses * 100.0 / members);
        } else if (responses > 0) {
            progress = 100;
        }

        // Capped at the bar's maximum, because the seen count can exceed members - 1 and push the
        // ratio past 100.
        holder.binding.setProgress(Math.min(progress, holder.binding.progressBar.getMax()));

        String groupName = null;
        // The group is looked up only when one of the name flags is on and the chat type is not 1.
        // Example: a root group shows its name with showMemberNames on; a group with a parent
        // needs showAdminNames instead.
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setTitle(groupName);
        holder.binding.executePendingBindings();
        // The content tap captures the bind-time position for toggleSelection and otherwise opens
        // the announcement's image URL.
        holder.binding.container.setOnClickListener(v -> onAnnouncementClick(position, announcement, v));
        holder.binding.container.setOnLongClickListener(v -> onAnnouncementLongClick(holder, v));
        holder.binding.avatarImage.setOnClickListener(v -> onAnnouncementUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindAnnouncementUser(AnnouncementViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Outside isActionModeActive() the tap opens the media URL with a null title and flag true.
     */
    void onAnnouncementClick(int position, AnnouncementMessage announcement, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            externalLinkListener.onExternalLink(announcement.getImageUrl(), null, true);
        }
    }

    /**
     * Returns the root's long-click result; BindingViewHolder's root listener toggles selection
     * and returns true.
     */
    static boolean onAnnouncementLongClick(AnnouncementViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    void onAnnouncementUserClick(AnnouncementViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a like/dislike poll: sender avatar, the poll, the latest responder (cached now or
     * fetched later), a group title, the two vote buttons reflecting the current user's answer,
     * and click handlers.
     */
    private void bindLikeDislikePoll(LikeDislikePollViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setIsOwnMessage(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindLikeDislikeUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        LikeDislikePollMessage poll = message.getMessageAs(LikeDislikePollMessage.class);
        holder.binding.setPollMessage(poll);

        // Result, last response and its user id must all be present before any responder lookup;
        // otherwise the responder is cleared so a recycled row shows none.
        if (poll.getResult() != null &&
                poll.getResult().getLastResponse() != null &&
                poll.getResult().getLastResponse().getUserId() != null) {

            // A valid cached responder is bound now and flagged when it is the current user;
            // otherwise a fetch starts and bindLikeDislikeResponder applies its result on the main
            // thread.
            BasicUser user = userRepository.getCachedUser(poll.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setOtherUser(user);
                holder.binding.setIsLast(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(poll.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindLikeDislikeResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setMessageText(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setOtherUser(null);
        }

        String groupName = null;
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setMessageText(groupName);
        holder.binding.executePendingBindings();

        // Stored response 1 lights the like button, 0 lights dislike, and no response or any other
        // value lights neither.
        holder.binding.likeButton.setActivated(poll.getCurrentResponse() != null && poll.getCurrentResponse().getResponse() == 1);
        holder.binding.dislikeButton.setActivated(poll.getCurrentResponse() != null && poll.getCurrentResponse().getResponse() == 0);
        // These handlers capture the bind-time position for toggleSelection().
        holder.binding.likeButton.setOnClickListener(v -> onLikeClick(position, message, v));
        holder.binding.dislikeButton.setOnClickListener(v -> onDislikeClick(position, message, v));

        // Built after executePendingBindings so the sender and time texts already hold this
        // message's last response; the string is fixed at bind time and shown by the toast on tap.
        String repliedAt = context.getString(R.string.msg_replied_at,
                holder.binding.lastResponse.senderText.getText(), holder.binding.lastResponse.timeText.getText());

        holder.binding.lastResponse.getRoot().setOnClickListener(v -> onLikeDislikeResponseClick(position, repliedAt, v));
        holder.binding.contentFrame.setOnClickListener(v -> onLikeDislikeContentClick(position, poll, v));
        holder.binding.contentFrame.setOnLongClickListener(v -> onLikeDislikeLongClick(holder, v));
        holder.binding.avatarImage.setOnClickListener(v -> onLikeDislikeUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindLikeDislikeUser(LikeDislikePollViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Applies a fetched responder and marks whether it is the current user; null results are
     * dropped.
     */
    void bindLikeDislikeResponder(LikeDislikePollViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setOtherUser(user);
            holder.binding.setIsLast(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Outside isActionModeActive() the tap sends liked true; onDislikeClick sends false.
     */
    final void onLikeClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            likeListener.onLike(message, true);
        }
    }

    /**
     * Same as onLikeClick but sends liked false.
     */
    void onDislikeClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            likeListener.onLike(message, false);
        }
    }

    /**
     * Outside isActionModeActive() the tap only shows the prepared "replied at" text as a toast.
     */
    void onLikeDislikeResponseClick(int position, String text, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Outside action mode the poll's image URL goes to externalLinkListener with a null title and
     * flag true.
     */
    void onLikeDislikeContentClick(int position, LikeDislikePollMessage poll, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            externalLinkListener.onExternalLink(poll.getImageUrl(), null, true);
        }
    }

    static boolean onLikeDislikeLongClick(LikeDislikePollViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    void onLikeDislikeUserClick(LikeDislikePollViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds an event card. The row is found through holder.getAdapterPosition() instead of a
     * passed position, and every click handler reads the position again at click time. A static
     * map is loaded only for events that have a location.
     */
    private void bindEvent(EventViewHolder holder) {
        // -1 from getAdapterPosition makes getMessageAt return null, and the bind stops here.
        Message message = getMessageAt(holder.getAdapterPosition());
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindEventUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        EventMessage event = message.getMessageAs(EventMessage.class);
        holder.binding.setEvent(event);

        if (event.hasLocation()) {
            // The map comes from AppUtils.staticMapUrl with 100 as its third argument; outside
            // action mode a tap on it opens the event coordinates.
            Glide.with(context).load(AppUtils.staticMapUrl(event.getLat(), event.getLng(), 100)).into(holder.binding.eventImage);
            holder.binding.eventImage.setOnClickListener(v -> onEventMapClick(holder, event, v));
        }

        // Same responder lookup as the poll rows; the top-line flag is set when the responder is
        // the current user.
        if (event.getResult() != null &&
                event.getResult().getLastResponse() != null &&
                event.getResult().getLastResponse().getUserId() != null) {

            BasicUser user = userRepository.getCachedUser(event.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setUser(user);
                holder.binding.setTopLineVisible(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(event.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindEventResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setHeaderText(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setUser(null);
        }

        String groupName = null;
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setHeaderText(groupName);
        holder.binding.executePendingBindings();

        // Each button lights for one stored response: 1 the action button, 0 the secondary button,
        // 2 the tertiary button. The click handlers below send the same values.
        holder.binding.actionButton.setActivated(event.getCurrentResponse() != null && event.getCurrentResponse().getResponse() == 1);
        holder.binding.secondaryButton.setActivated(event.getCurrentResponse() != null && event.getCurrentResponse().getResponse() == 0);
        holder.binding.tertiaryButton.setActivated(event.getCurrentResponse() != null && event.getCurrentResponse().getResponse() == 2);

        holder.binding.actionButton.setOnClickListener(v -> onEventGoingClick(holder, message, v));
        holder.binding.secondaryButton.setOnClickListener(v -> onEventNotGoingClick(holder, message, v));
        holder.binding.tertiaryButton.setOnClickListener(v -> onEventMaybeClick(holder, message, v));

        holder.binding.avatarImage.setOnClickListener(v -> onEventUserClick(holder, v));
        holder.binding.rootFrame.setOnClickListener(v -> onEventContentClick(holder, event, v));
        holder.binding.rootFrame.setOnLongClickListener(v -> onEventLongClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindEventUser(EventViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Outside isActionModeActive() the tap opens the event coordinates through locationClickListener.
     */
    void onEventMapClick(EventViewHolder holder, EventMessage event, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            locationClickListener.onLocationClick(event.getLat(), event.getLng());
        }
    }

    /**
     * Applies a fetched responder to the event binding and flags the current user; null is
     * ignored.
     */
    void bindEventResponder(EventViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setUser(user);
            holder.binding.setTopLineVisible(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Sends response 1; in action mode it toggles the row found at click time instead.
     */
    void onEventGoingClick(EventViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            eventResponseListener.onEventResponse(message, 1);
        }
    }

    void onEventNotGoingClick(EventViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            eventResponseListener.onEventResponse(message, 0);
        }
    }

    void onEventMaybeClick(EventViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            eventResponseListener.onEventResponse(message, 2);
        }
    }

    void onEventUserClick(EventViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Outside action mode the event's image URL goes to externalLinkListener with a null title and
     * flag true.
     */
    void onEventContentClick(EventViewHolder holder, EventMessage event, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            externalLinkListener.onExternalLink(event.getImageUrl(), null, true);
        }
    }

    static boolean onEventLongClick(EventViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    /**
     * Binds a task card. Like the event row it takes its position from the holder, shows the
     * completed share computed below, and wires four extra icons after the theme colours.
     */
    private void bindTask(TaskViewHolder holder) {
        Message message = getMessageAt(holder.getAdapterPosition());
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setIsOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindTaskUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        TaskMessage task = message.getMessageAs(TaskMessage.class);
        holder.binding.setTask(task);

        // Percentage of items completed, by integer division: 3 completed of 8 gives 37. A missing
        // result, completed list or item list, or an empty item list, gives 0.
        int progress = task.getResult() != null && task.getResult().getDoneTasks() != null && task.getTasks() != null && !task.getTasks().isEmpty()
                ? task.getResult().getDoneTasks().size() * 100 / task.getTasks().size() : 0;

        holder.binding.setProgress(progress);
        holder.binding.executePendingBindings();

        holder.binding.rootLayout.setOnClickListener(v -> onTaskContentClick(holder, task, v));
        holder.binding.rootLayout.setOnLongClickListener(v -> onTaskLongClick(holder, v));
        holder.binding.avatarImage.setOnClickListener(v -> onTaskUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }

        // Forward and comment go through isActionModeActive() like content clicks; the like and star buttons below
        // do not.
        holder.binding.shareIcon.setOnClickListener(v -> onTaskForwardClick(holder, message, v));
        holder.binding.messageCountLayout.setOnClickListener(v -> onTaskCommentClick(holder, message, v));
        holder.binding.thumbIcon.setOnClickListener(v -> onTaskLikeClick(message, v));
        holder.binding.badgeIcon.setOnClickListener(v -> onTaskStarClick(message, v));
    }

    static void bindTaskUser(TaskViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onTaskContentClick(TaskViewHolder holder, TaskMessage task, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            externalLinkListener.onExternalLink(task.getImageUrl(), null, true);
        }
    }

    static boolean onTaskLongClick(TaskViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    void onTaskUserClick(TaskViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onTaskForwardClick(TaskViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            forwardListener.onForward(message);
        }
    }

    void onTaskCommentClick(TaskViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            commentListener.onComment(message);
        }
    }

    /**
     * Toggles the like state through messageStatusListener: a liked message is cleared, any other
     * is selected. Action mode is not checked.
     */
    void onTaskLikeClick(Message message, View view) {
        if (message.isLiked()) {
            messageStatusListener.onStatusCleared(message);
        } else {
            messageStatusListener.onStatusSelected(message);
        }
    }

    /**
     * Star 0 does nothing, 1 calls onMenuOpen, and any other value calls onMenuClose.
     */
    void onTaskStarClick(Message message, View view) {
        if (message.getStar() != 0) {
            if (message.getStar() == 1) {
                messageMenuListener.onMenuOpen(message);
            } else {
                messageMenuListener.onMenuClose(message);
            }
        }
    }

    /**
     * Binds a single-choice poll with the share of group members who responded: 3 responses in a
     * group of 12 give 3 * 100.0 / 12 = 25, and a missing result or a group size of 0 gives 0.
     */
    private void bindSingleChoice(SingleChoiceViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setIsOwnMessage(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindSingleChoiceUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        SingleChoiceMessage choice = message.getMessageAs(SingleChoiceMessage.class);
        holder.binding.setSingleChoiceMessage(choice);

        // Same responder lookup as the like/dislike row, with setLastResponseShown marking the
        // current user.
        if (choice.getResult() != null &&
                choice.getResult().getLastResponse() != null &&
                choice.getResult().getLastResponse().getUserId() != null) {

            BasicUser user = userRepository.getCachedUser(choice.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setResponder(user);
                holder.binding.setLastResponseShown(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(choice.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindSingleChoiceResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setHeaderText(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setResponder(null);
        }

        // Group title rule as in the announcement row: chat type other than 1, and a root group
        // with showMemberNames or a group with a parent with showAdminNames.
        String groupName = null;
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setHeaderText(groupName);
        int groupCount = getGroupMemberCount(message);
        holder.binding.setProgressPercent(choice.getResult() != null && groupCount != 0
                ? (int) (choice.getResult().getResponseCount() * 100.0 / groupCount) : 0);
        holder.binding.executePendingBindings();

        // Captures the bind-time position for toggleSelection() while isActionModeActive() is true.
        holder.binding.respondButton.setOnClickListener(v -> onSingleChoiceRespondClick(position, message, v));
        holder.binding.userAvatar.setOnClickListener(v -> onSingleChoiceUserClick(holder, v));

        // As in the like/dislike row, built after executePendingBindings so the texts belong to
        // this message's last response.
        String repliedAt = context.getString(R.string.msg_replied_at,
                holder.binding.lastResponse.senderText.getText(), holder.binding.lastResponse.timeText.getText());

        holder.binding.lastResponse.getRoot().setOnClickListener(v -> onSingleChoiceResponseClick(position, repliedAt, v));
        holder.binding.containerFrame.setOnClickListener(v -> onSingleChoiceContentClick(position, choice, v));
        holder.binding.containerFrame.setOnLongClickListener(v -> onSingleChoiceLongClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindSingleChoiceUser(SingleChoiceViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void bindSingleChoiceResponder(SingleChoiceViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setResponder(user);
            holder.binding.setLastResponseShown(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Sends onVote with multiple false; the multi-choice row sends true.
     */
    void onSingleChoiceRespondClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            voteListener.onVote(message, false);
        }
    }

    void onSingleChoiceUserClick(SingleChoiceViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onSingleChoiceResponseClick(int position, String text, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    void onSingleChoiceContentClick(int position, SingleChoiceMessage choice, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            externalLinkListener.onExternalLink(choice.getImageUrl(), null, true);
        }
    }

    static boolean onSingleChoiceLongClick(SingleChoiceViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    /**
     * Binds a multi-choice poll the same way as bindSingleChoice, with the group title in the
     * subtitle and votes sent with multiple true.
     */
    private void bindMultiChoice(MultiChoiceViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindMultiChoiceUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        MultiChoiceMessage poll = message.getMessageAs(MultiChoiceMessage.class);
        holder.binding.setPoll(poll);

        if (poll.getResult() != null &&
                poll.getResult().getLastResponse() != null &&
                poll.getResult().getLastResponse().getUserId() != null) {

            BasicUser user = userRepository.getCachedUser(poll.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setResponder(user);
                holder.binding.setHasResponded(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(poll.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindMultiChoiceResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setSubtitle(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setResponder(null);
        }

        String groupName = null;
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setSubtitle(groupName);
        int groupCount = getGroupMemberCount(message);
        // Responses * 100.0 / group size, truncated to int; 0 without a result or without a group
        // size.
        holder.binding.setProgressPercent(poll.getResult() != null && groupCount != 0
                ? (int) (poll.getResult().getResponseCount() * 100.0 / groupCount) : 0);
        holder.binding.executePendingBindings();
        holder.binding.respondButton.setOnClickListener(v -> onMultiChoiceRespondClick(position, message, v));
        holder.binding.avatarImage.setOnClickListener(v -> onMultiChoiceUserClick(holder, v));

        String repliedAt = context.getString(R.string.msg_replied_at,
                holder.binding.lastResponse.senderText.getText(), holder.binding.lastResponse.timeText.getText());
        holder.binding.lastResponse.getRoot().setOnClickListener(v -> onMultiChoiceResponseClick(position, repliedAt, v));
        holder.binding.rootLayout.setOnClickListener(v -> onMultiChoiceContentClick(position, poll, v));
        holder.binding.rootLayout.setOnLongClickListener(v -> onMultiChoiceLongClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindMultiChoiceUser(MultiChoiceViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void bindMultiChoiceResponder(MultiChoiceViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setResponder(user);
            holder.binding.setHasResponded(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    void onMultiChoiceRespondClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            voteListener.onVote(message, true);
        }
    }

    void onMultiChoiceUserClick(MultiChoiceViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onMultiChoiceResponseClick(int position, String text, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    void onMultiChoiceContentClick(int position, MultiChoiceMessage poll, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            externalLinkListener.onExternalLink(poll.getImageUrl(), null, true);
        }
    }

    static boolean onMultiChoiceLongClick(MultiChoiceViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    /**
     * Binds a post card, taking its position from the holder. Attachments show in a ViewPager
     * whose adapter is reused only when it already belongs to a message with the same id.
     */
    private void bindPostMessage(PostViewHolder holder) {
        Message message = getMessageAt(holder.getAdapterPosition());
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindPostUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        PostMessage post = message.getMessageAs(PostMessage.class);
        holder.binding.setPostMessage(post);

        String groupName = null;
        if ((showMemberNames || showAdminNames) && message.getChatType() != 1) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null && (group.isRoot() && showMemberNames || group.hasParent() && showAdminNames)) {
                groupName = group.getName();
            }
        }

        holder.binding.setText(groupName);
        holder.binding.executePendingBindings();

        // getAttachments must not return null here, since isEmpty is called on it. With no
        // attachments the pager is left as it was.
        if (!post.getAttachments().isEmpty()) {
            PostAttachmentPagerAdapter adapter = (PostAttachmentPagerAdapter) holder.binding.attachmentPager.getAdapter();
            // Same owner id: the adapter takes the new list and message and rebuilds its pages. A
            // different id means the holder now shows another post, so a fresh adapter replaces
            // the old one.
            if (adapter != null && adapter.owner.getId().equals(message.getId())) {
                adapter.setAttachments(post.getAttachments(), message);
            } else {
                PostAttachmentPagerAdapter newAdapter = new PostAttachmentPagerAdapter(post.getAttachments(), message);
                holder.binding.attachmentPager.setAdapter(newAdapter);
            }

            // Pages draw into the padding area and sit 4 dp apart.
            holder.binding.attachmentPager.setClipToPadding(false);
            holder.binding.attachmentPager.setPageMargin(AppUtils.dpToPx(context, 4));
        }

        holder.binding.avatar.setOnClickListener(v -> onPostUserClick(holder, v));
        // Forward and both comment controls follow the action-mode rule; the grey icon and the
        // message-count layout both end in onComment.
        holder.binding.shareIcon.setOnClickListener(v -> onPostForwardClick(holder, message, v));
        holder.binding.iconGrey.setOnClickListener(v -> onPostCommentClick(holder, message, v));
        holder.binding.layoutMessageCount.setOnClickListener(v -> onPostCommentsClick(holder, message, v));
        // Like and star act straight away, without the isActionModeActive() check used by forward and comment.
        holder.binding.likeIcon.setOnClickListener(v -> onPostLikeClick(message, v));
        holder.binding.likesBadge.setOnClickListener(v -> onPostStarClick(message, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindPostUser(PostViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onPostUserClick(PostViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onPostForwardClick(PostViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            forwardListener.onForward(message);
        }
    }

    void onPostCommentClick(PostViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            commentListener.onComment(message);
        }
    }

    void onPostCommentsClick(PostViewHolder holder, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(holder.getAdapterPosition());
        } else {
            commentListener.onComment(message);
        }
    }

    /**
     * Same toggle as onTaskLikeClick: clears a liked message, selects any other, without the
     * action-mode check.
     */
    void onPostLikeClick(Message message, View view) {
        if (message.isLiked()) {
            messageStatusListener.onStatusCleared(message);
        } else {
            messageStatusListener.onStatusSelected(message);
        }
    }

    /**
     * Same star rule as onTaskStarClick: 0 does nothing, 1 opens, other values close.
     */
    void onPostStarClick(Message message, View view) {
        if (message.getStar() != 0) {
            if (message.getStar() == 1) {
                messageMenuListener.onMenuOpen(message);
            } else {
                messageMenuListener.onMenuClose(message);
            }
        }
    }

    /**
     * Binds an aggregation card: sender, last responder, a response percentage against group size,
     * and a title whose result part is coloured and enlarged.
     */
    private void bindAggregation(AggregationViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindAggregationUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        AggregationMessage aggregation = message.getMessageAs(AggregationMessage.class);
        holder.binding.setAggregation(aggregation);

        if (aggregation.getResult() != null &&
                aggregation.getResult().getLastResponse() != null &&
                aggregation.getResult().getLastResponse().getUserId() != null) {

            BasicUser user = userRepository.getCachedUser(aggregation.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setUser(user);
                holder.binding.setHighlighted(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(aggregation.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindAggregationResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setSubtitle(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setUser(null);
        }

        int count = getGroupMemberCount(message);
        holder.binding.setProgress(aggregation.getResult() != null && count != 0
                ? (int) (aggregation.getResult().getResponseCount() * 100.0 / count) : 0);
        holder.binding.executePendingBindings();

        // The label is type name, label and " : ". Example: "Sum" and "Hours" give "Sum Hours : ",
        // 12 characters.
        String label = AggregationMessage.getAggregationTypeName(context, aggregation.getType())
                + " " + aggregation.getLabel() + " : ";
        // Marks where the result starts; with a result "42" the text is 14 characters and both
        // spans cover positions 12 to 14.
        int labelLength = label.length();
        if (aggregation.getResult() != null) {
            label = label + aggregation.getResult().getFormattedResult();
        }

        Spannable spannable = new SpannableString(label);
        // Both spans start at labelLength, so only the appended result turns black and 1.1 times
        // larger; the prefix keeps the view's own style.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_text)),
                labelLength, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.1f), labelLength, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.binding.titleText.setText(spannable);
        holder.binding.respondButton.setOnClickListener(v -> onAggregationRespondClick(position, message, v));
        holder.binding.avatarImage.setOnClickListener(v -> onAggregationUserClick(holder, v));

        // Built after executePendingBindings so the sender and time texts already hold this
        // message's last response.
        String repliedAt = context.getString(R.string.msg_replied_at,
                holder.binding.messageLastResponseBinding.senderText.getText(), holder.binding.messageLastResponseBinding.timeText.getText());

        holder.binding.messageLastResponseBinding.getRoot().setOnClickListener(v -> onAggregationResponseClick(position, repliedAt, v));
        holder.binding.containerFrame.setOnClickListener(v -> onAggregationContentClick(position, aggregation, v));
        holder.binding.containerFrame.setOnLongClickListener(v -> onAggregationLongClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.messageCard.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.messageCard.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindAggregationUser(AggregationViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void bindAggregationResponder(AggregationViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setUser(user);
            holder.binding.setHighlighted(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Outside action mode the message goes to aggregationResponseListener.
     */
    void onAggregationRespondClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            aggregationResponseListener.onAggregationResponse(message);
        }
    }

    void onAggregationUserClick(AggregationViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onAggregationResponseClick(int position, String text, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    void onAggregationContentClick(int position, AggregationMessage aggregation, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            externalLinkListener.onExternalLink(aggregation.getImageUrl(), null, true);
        }
    }

    static boolean onAggregationLongClick(AggregationViewHolder holder, View view) {
        return holder.binding.getRoot().performLongClick();
    }

    /**
     * Binds a custom form row: sender, last responder, response percentage and respond button.
     * Unlike the poll rows it sets no content click, no content long press and no group title.
     */
    private void bindCustomForm(CustomFormViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setSelf(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindCustomFormUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }
            holder.setUser(user);
        }

        CustomFormMessage customForm = message.getMessageAs(CustomFormMessage.class);
        holder.binding.setCustomMessage(customForm);

        if (customForm.getResult() != null &&
                customForm.getResult().getLastResponse() != null &&
                customForm.getResult().getLastResponse().getUserId() != null) {

            BasicUser user = userRepository.getCachedUser(customForm.getResult().getLastResponse().getUserId());
            if (user != null && !user.isInvalidated()) {
                holder.binding.setResponder(user);
                holder.binding.setShowLastResponse(user.getId().equals(currentUser.getId()));
            } else {
                userRepository.getUser(customForm.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindCustomFormResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

            holder.binding.setSubtitle(user != null ? user.getFullName() : null);
        } else {
            holder.binding.setResponder(null);
        }

        // Responses * 100.0 / group size, truncated; 0 without a result or group size.
        int count = getGroupMemberCount(message);
        holder.binding.setProgress(customForm.getResult() != null && count != 0
                ? (int) (customForm.getResult().getResponseCount() * 100.0 / count) : 0);
        holder.binding.executePendingBindings();
        holder.binding.respondButton.setOnClickListener(v -> onCustomFormRespondClick(position, message, v));
        holder.binding.avatar.setOnClickListener(v -> onCustomFormUserClick(holder, v));

        String repliedAt = context.getString(R.string.msg_replied_at,
                holder.binding.lastResponse.senderText.getText(), holder.binding.lastResponse.timeText.getText());
        holder.binding.lastResponse.getRoot().setOnClickListener(v -> onCustomFormResponseClick(position, repliedAt, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindCustomFormUser(CustomFormViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void bindCustomFormResponder(CustomFormViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.binding.setResponder(user);
            holder.binding.setShowLastResponse(user.getId().equals(currentUser.getId()));
            holder.binding.executePendingBindings();
        }
    }

    /**
     * Outside isActionModeActive() the tap goes to formResponseListener.
     */
    void onCustomFormRespondClick(int position, Message message, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            formResponseListener.onFormResponse(message);
        }
    }

    void onCustomFormUserClick(CustomFormViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    void onCustomFormResponseClick(int position, String text, View view) {
        if (isActionModeActive()) {
            toggleSelection(position);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds an introduction card. The avatar shown is the introduced user named in the message
     * body, not the sender, and it is looked up again on every bind. The current user id goes to
     * the layout together with the message.
     */
    private void bindIntroduction(IntroductionViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        holder.binding.setCurrentUserId(currentUser.getId());

        UserIntroductionMessage introduction = message.getMessageAs(UserIntroductionMessage.class);
        holder.binding.setIntroduction(introduction);

        String introducedUserId = introduction.getUserId();

        BasicUser introducedUser = userRepository.getCachedUser(introducedUserId);
        if (introducedUser == null || introducedUser.isInvalidated()) {
            userRepository.getUser(introducedUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fetchedUser -> bindIntroductionUser(holder, fetchedUser), Throwable::printStackTrace);
        }

        // Set even when null, so a recycled holder drops the previous introduced user until the
        // fetch result arrives.
        holder.setUser(introducedUser);

        // The last responder is bound when cached and valid, or fetched; unlike the poll rows no
        // current-user flag is set.
        if (introduction.getResult() != null &&
                introduction.getResult().getLastResponse() != null &&
                introduction.getResult().getLastResponse().getUserId() != null) {

            BasicUser responder = userRepository.getCachedUser(introduction.getResult().getLastResponse().getUserId());
            if (responder != null && !responder.isInvalidated()) {
                holder.binding.setOtherUser(responder);
            } else {
                userRepository.getUser(introduction.getResult().getLastResponse().getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> bindIntroductionResponder(holder, fetchedUser), Throwable::printStackTrace);
            }

        } else {
            holder.binding.setOtherUser(null);
        }

        // The primary and secondary actions go straight to the listener, without the isActionModeActive() check
        // that most row actions have.
        holder.binding.actionButton.setOnClickListener(v -> onIntroductionPrimaryClick(message, v));
        holder.binding.bottomButton.setOnClickListener(v -> onIntroductionSecondaryClick(message, v));
    }

    static void bindIntroductionUser(IntroductionViewHolder holder, BasicUser introducedUser) {
        if (introducedUser != null) {
            holder.setUser(introducedUser);
            holder.binding.executePendingBindings();
        }
    }

    static void bindIntroductionResponder(IntroductionViewHolder holder, BasicUser responder) {
        if (responder != null) {
            holder.binding.setOtherUser(responder);
            holder.binding.executePendingBindings();
        }
    }

    void onIntroductionPrimaryClick(Message message, View view) {
        introductionListener.onPrimaryAction(message);
    }

    void onIntroductionSecondaryClick(Message message, View view) {
        introductionListener.onSecondaryAction(message);
    }

    /**
     * Binds a contact attachment. The contact name is set straight on nameText rather than through
     * the binding; the card tap wired in ContactViewHolder opens the contact.
     */
    private void bindContact(ContactViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage.Contact contact =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.Contact>>() {
                }).getAttachment();

        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindContactUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        // True when the previous row is a message from the same sender.
        holder.binding.setCompact(previous != null && previous.getSender().equals(message.getSender()));
        holder.binding.nameText.setText(contact.getName());
        holder.binding.executePendingBindings();
        holder.binding.avatarImage.setOnClickListener(v -> onContactUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.bubbleCard.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
                holder.binding.iconBackground.setBackgroundColor(chatTheme.resolveBackgroundMessageOursDarkColor(context));
            } else {
                holder.binding.bubbleCard.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
                holder.binding.iconBackground.setBackgroundColor(chatTheme.resolveBackgroundMessageOthersDarkColor(context));
            }
        }
    }

    static void bindContactUser(ContactViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onContactUserClick(ContactViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a location attachment. The static map, with 200 as the third argument of staticMapUrl,
     * is requested on every bind; the card tap wired in LocationViewHolder opens the coordinates.
     */
    private void bindLocation(LocationViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage.Location location =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.Location>>() {
                }).getAttachment();

        Glide.with(context).load(AppUtils.staticMapUrl(location.getLat(), location.getLng(), 200)).into(holder.binding.locationImage);

        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOwnMessage(ours);
        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindLocationUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setHighlighted(previous != null && previous.getSender().equals(message.getSender()));
        holder.binding.executePendingBindings();
        holder.binding.avatar.setOnClickListener(v -> onLocationUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindLocationUser(LocationViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onLocationUserClick(LocationViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a file attachment. With a source the transfer layout is hidden; otherwise it shows the
     * close icon and bar while isDownloadable is true, or an upload or download icon with the bar
     * invisible.
     */
    private void bindFileAttachment(FileViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage<AttachmentMessage.File> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        AttachmentMessage.File file = attachment.getAttachment();
        holder.binding.setFile(attachment.getAttachment());
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setIsSelfMessage(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindFileUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setIsSelected(previous != null && previous.getSender().equals(message.getSender()));

        // hasSource is asked with the own-message flag, so the answer can differ between sender
        // and receiver of the same file.
        if (file.hasSource(ours)) {
            holder.binding.progressLayout.setVisibility(View.GONE);
        } else {
            int icon;
            if (attachmentStore.isDownloadable(file.getId())) {
                icon = R.drawable.ic_close_black_24dp;
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.progressBar.setIndeterminate(file.getProgress() == 0);
            } else {
                holder.binding.progressBar.setVisibility(View.INVISIBLE);
                icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
            }

            holder.binding.typeIcon.setImageResource(icon);
            holder.binding.progressBar.setProgress(file.getProgress());
            holder.binding.progressLayout.setVisibility(View.VISIBLE);
        }

        holder.binding.executePendingBindings();
        holder.binding.userImage.setOnClickListener(v -> onFileUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
                holder.binding.bubbleView.setBackgroundColor(chatTheme.resolveBackgroundMessageOursDarkColor(context));

                ImageBindings.tintImage(holder.binding.typeIcon, chatTheme.resolveBackgroundMessageOursDarkColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
                holder.binding.bubbleView.setBackgroundColor(chatTheme.resolveBackgroundMessageOthersDarkColor(context));

                ImageBindings.tintImage(holder.binding.typeIcon, chatTheme.resolveBackgroundMessageOthersDarkColor(context));
            }
        }
    }

    static void bindFileUser(FileViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onFileUserClick(FileViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a video attachment with the same source and transfer rules as bindFileAttachment, on
     * the video layout's own views.
     */
    private void bindVideo(VideoViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage<AttachmentMessage.File> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        AttachmentMessage.File file = attachment.getAttachment();
        holder.binding.setAttachment(attachment.getAttachment());
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setSelf(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindVideoUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setOutgoing(previous != null && previous.getSender().equals(message.getSender()));

        if (file.hasSource(ours)) {
            holder.binding.progressLayout.setVisibility(View.GONE);
        } else {
            int icon;
            if (attachmentStore.isDownloadable(file.getId())) {
                icon = R.drawable.ic_close_black_24dp;
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.progressBar.setIndeterminate(file.getProgress() == 0);
            } else {
                holder.binding.progressBar.setVisibility(View.INVISIBLE);
                icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
            }

            holder.binding.icon.setImageResource(icon);
            holder.binding.progressBar.setProgress(file.getProgress());
            holder.binding.progressLayout.setVisibility(View.VISIBLE);
        }

        holder.binding.executePendingBindings();
        holder.binding.avatar.setOnClickListener(v -> onVideoUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
                holder.binding.bubble.setBackgroundColor(chatTheme.resolveBackgroundMessageOursDarkColor(context));

                ImageBindings.tintImage(holder.binding.icon, chatTheme.resolveBackgroundMessageOursDarkColor(context));
            } else {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
                holder.binding.bubble.setBackgroundColor(chatTheme.resolveBackgroundMessageOthersDarkColor(context));

                ImageBindings.tintImage(holder.binding.icon, chatTheme.resolveBackgroundMessageOthersDarkColor(context));
            }
        }
    }

    static void bindVideoUser(VideoViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onVideoUserClick(VideoViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a single image. With a source no overlay shows and the image loads from the offline
     * path when one is available, else from the resized remote URL. Without one, the overlay shows
     * progress or an action icon, and the image loads from the offline path for own messages or
     * the remote URL for others.
     */
    private void bindImage(ImageViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);

        AttachmentMessage.File file = message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
        }).getAttachment();

        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setSelf(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindImageUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setCompact(previous != null && previous.getSender().equals(message.getSender()));
        holder.binding.setFile(file);

        if (file.hasSource(ours)) {
            holder.binding.progressLayout.setVisibility(View.INVISIBLE);
            holder.binding.actionLayout.setVisibility(View.INVISIBLE);

            if (file.isOfflineAvailable()) {
                Glide.with(context).load(file.getOfflinePath()).into(holder.binding.imageView);
            } else {
                // replaceImageWidthFirst rewrites the URL before loading; CropCircleTransformation
                // crops the bitmap to a circle and dontAnimate skips Glide's fade-in.
                Glide.with(context).load(AppUtils.replaceImageWidthFirst(file.getUrl()))
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(holder.binding.imageView);
            }

        } else {
            holder.binding.progress.setProgress(file.getProgress());

            // True shows progress and hides the action icon, indeterminate while progress is 0;
            // false shows the upload or download icon instead.
            if (attachmentStore.isDownloadable(file.getId())) {
                holder.binding.progress.setIndeterminate(file.getProgress() == 0);
                holder.binding.actionLayout.setVisibility(View.INVISIBLE);
                holder.binding.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.binding.progressLayout.setVisibility(View.INVISIBLE);

                int icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
                holder.binding.iconView.setImageResource(icon);
                holder.binding.actionLayout.setVisibility(View.VISIBLE);
            }

            if (ours) {
                Glide.with(context).load(file.getOfflinePath()).dontAnimate().into(holder.binding.imageView);
            } else {
                Glide.with(context).load(AppUtils.replaceImageWidthFirst(file.getUrl()))
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(holder.binding.imageView);
            }
        }

        holder.binding.executePendingBindings();
        holder.binding.avatar.setOnClickListener(v -> onImageUserClick(holder, v));
        // Both listeners are set on every bind and forward to the row root.
        holder.binding.imageView.setOnLongClickListener(v -> onImageLongClick(holder, v));
        holder.binding.imageView.setOnClickListener(v -> onImageClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.bubble.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.bubble.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindImageUser(ImageViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onImageUserClick(ImageViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    static boolean onImageLongClick(ImageViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    /**
     * Forwards the tap to the root, where BindingViewHolder.onItemClick handles it.
     */
    static void onImageClick(ImageViewHolder holder, View view) {
        holder.binding.getRoot().performClick();
    }

    /**
     * Binds a multi-image attachment through an ImagePagerAdapter, reused when it already belongs
     * to a message with the same id. Taps on pages are handled by the pager adapter.
     */
    private void bindMultipleImages(MultipleImagesViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        AttachmentMessage<List<AttachmentMessage.File>> attachment =
                message.getMessageAs(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                });

        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOwnMessage(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindMultipleImagesUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setHighlighted(previous != null && previous.getSender().equals(message.getSender()));
        holder.binding.executePendingBindings();

        // Null on a holder's first bind, which creates a new adapter below.
        ImagePagerAdapter adapter = (ImagePagerAdapter) holder.binding.viewPager.getAdapter();
        if (adapter != null && adapter.owner.getId().equals(message.getId())) {
            adapter.setFiles(attachment.getAttachment(), message);
        } else {
            ImagePagerAdapter newAdapter = new ImagePagerAdapter(attachment.getAttachment(), message);
            holder.binding.viewPager.setAdapter(newAdapter);
        }

        holder.binding.viewPager.setClipToPadding(false);
        holder.binding.viewPager.setPageMargin(AppUtils.dpToPx(context, 4));

        holder.binding.avatar.setOnClickListener(v -> onMultipleImagesUserClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.cardView.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindMultipleImagesUser(MultipleImagesViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onMultipleImagesUserClick(MultipleImagesViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    /**
     * Binds a plain text message. The body is rebuilt on every bind from the raw text, with
     * mention spans applied first and search highlights second.
     */
    private void bindText(TextViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setSelf(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindTextUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setExpanded(previous != null && previous.getSender().equals(message.getSender()));
        // MentionSpanner gets the mentioned ids and the shared mentionClickListener; the
        // LinkMovementMethod set in TextViewHolder lets those spans receive taps.
        holder.binding.bodyText.setText(new SpannableBuilder(message.getMessage()).applyAll(
                new SpannableBuilder.MentionSpanner(context, message.getMentionedIds(), mentionClickListener),
                new SpannableBuilder.HighlightSpanner(highlightQuery)
        ));

        holder.binding.executePendingBindings();
        holder.binding.avatar.setOnClickListener(v -> onTextUserClick(holder, v));
        // Tap and long press on the body are passed on to the row root, so selection and row
        // clicks also work from the text.
        holder.binding.bodyText.setOnLongClickListener(v -> onTextLongClick(holder, v));
        holder.binding.bodyText.setOnClickListener(v -> onTextClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.card.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindTextUser(TextViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    void onTextUserClick(TextViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    static boolean onTextLongClick(TextViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    static void onTextClick(TextViewHolder holder, View view) {
        holder.binding.getRoot().performClick();
    }

    /**
     * Binds a link message: the text part of LinkMessage gets the same mention and highlight spans
     * as a text row, and the preview card opens the original URL.
     */
    private void bindLink(LinkViewHolder holder, int position) {
        Message message = getMessageAt(position);
        if (message == null) {
            return;
        }

        holder.binding.setMessage(message);
        boolean ours = message.isSentBy(currentUser.getId());
        holder.binding.setOurs(ours);

        if (ours) {
            holder.setUser(currentUser);
        } else if (holder.getUser() == null || !holder.getUser().getId().equals(message.getSender())) {
            BasicUser user = userRepository.getCachedUser(message.getSender());
            if (user == null || user.isInvalidated()) {
                userRepository.getUser(message.getSender())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fetchedUser -> { if (isBoundToSender(holder, message.getSender())) bindLinkUser(holder, fetchedUser); }, Throwable::printStackTrace);
            }

            holder.setUser(user);
        }

        Message previous = getPreviousMessage(position);
        holder.binding.setLinkOnly(previous != null && previous.getSender().equals(message.getSender()));
        LinkMessage linkMessage = message.getMessageAs(LinkMessage.class);
        holder.binding.setLinkMessage(linkMessage);
        holder.binding.messageFont.setText(new SpannableBuilder(linkMessage.getMessage()).applyAll(
                new SpannableBuilder.MentionSpanner(context, message.getMentionedIds(), mentionClickListener),
                new SpannableBuilder.HighlightSpanner(highlightQuery)
        ));

        holder.binding.executePendingBindings();
        holder.binding.userAvatar.setOnClickListener(v -> onLinkUserClick(holder, v));
        holder.binding.messageFont.setOnLongClickListener(v -> onLinkLongClick(holder, v));
        holder.binding.messageFont.setOnClickListener(v -> onLinkClick(holder, v));
        // The preview card opens the original URL at once, without the isActionModeActive() check; its long press
        // goes to the root like the text.
        holder.binding.linkPreview.rootLayout.setOnClickListener(v -> onLinkPreviewClick(linkMessage, v));
        holder.binding.linkPreview.rootLayout.setOnLongClickListener(v -> onLinkPreviewLongClick(holder, v));

        if (chatTheme != null) {
            if (ours) {
                holder.binding.userMessageBg.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOursColor(context));
            } else {
                holder.binding.userMessageBg.setCardBackgroundColor(chatTheme.resolveBackgroundMessageOthersColor(context));
            }
        }
    }

    static void bindLinkUser(LinkViewHolder holder, BasicUser user) {
        if (user != null) {
            holder.setUser(user);
            holder.binding.executePendingBindings();
        }
    }

    final void onLinkUserClick(LinkViewHolder holder, View view) {
        userClickListener.onUserClick(holder.getUser());
    }

    static boolean onLinkLongClick(LinkViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    static void onLinkClick(LinkViewHolder holder, View view) {
        holder.binding.getRoot().performClick();
    }

    /**
     * Sends getOriginalUrl, not the text shown in the message.
     */
    void onLinkPreviewClick(LinkMessage message, View view) {
        linkClickListener.onLinkClick(message.getOriginalUrl());
    }

    private static boolean onLinkPreviewLongClick(LinkViewHolder holder, View view) {
        holder.binding.getRoot().performLongClick();
        return true;
    }

    /**
     * Returns memberCount when it is non-zero, else the receiving group's member count, else 0.
     * Example: memberCount 0 and a group of 8 give 8; after setMemberCount(20) every row uses 20.
     */
    private int getGroupMemberCount(Message message) {
        int count = memberCount;
        if (count == 0) {
            BasicGroup group = groupRepository.getGroupById(message.getReceiver());
            if (group != null) {
                count = group.getMemberCount();
            }
        }

        return count;
    }

    /**
     * True while the holder still shows a message sent by the given user.
     */
    private boolean isBoundToSender(RecyclerView.ViewHolder holder, String senderId) {
        // False once the holder has no adapter position (-1), or its position is out of range or
        // shows a non-message, so late fetch results leave such holders alone.
        int position = holder.getAdapterPosition();
        return position >= 0 && position < items.size() && items.get(position) instanceof Message
                && senderId.equals(((Message) items.get(position)).getSender());
    }

    /**
     * Data binding adapter for the messageStatus attribute: 1 gives the server-delivered icon, 2
     * client-delivered, 3 seen, and any other value the pending icon.
     */
    @BindingAdapter("bind:messageStatus")
    public static void setMessageStatusImage(ImageView view, int state) {
        int icon;
        switch (state) {
            case 1:
                icon = R.drawable.message_status_server_delivered;
                break;

            case 2:
                icon = R.drawable.message_status_client_delivered;
                break;

            case 3:
                icon = R.drawable.message_status_seen;
                break;

            default:
                icon = R.drawable.message_status_pending;
                break;
        }

        view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), icon));
    }

    /**
     * Pager adapter for the attachments of one post message. It keeps the owning message so clicks
     * find its row by equality at click time, and ours decides which image source and which upload
     * or download icon each page uses.
     */
    class PostAttachmentPagerAdapter extends PagerAdapter {
        List<PostMessage.Attachment> attachments;
        boolean ours;
        Message owner;

        public PostAttachmentPagerAdapter(List<PostMessage.Attachment> attachments, Message message) {
            // A null list becomes an empty one, so getCount returns 0.
            if (attachments != null) {
                this.attachments = attachments;
            } else {
                this.attachments = new ArrayList<>();
            }

            this.ours = message.isSentBy(currentUser.getId());
            this.owner = message;
        }

        /**
         * Swaps in new data for the same owner; with getItemPosition returning POSITION_NONE,
         * notifyDataSetChanged makes the pager rebuild every page.
         */
        public void setAttachments(List<PostMessage.Attachment> attachments, Message message) {
            if (attachments != null) {
                this.attachments = attachments;
            } else {
                this.attachments = new ArrayList<>();
            }

            this.ours = message.isSentBy(currentUser.getId());
            this.owner = message;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added by hand below, since instantiateItem must add
            // the page to the container itself.
            PostMessageAttachmentBinding binding = PostMessageAttachmentBinding.inflate(LayoutInflater.from(context));
            PostMessage.Attachment attachment = attachments.get(position);
            binding.setAttachment(attachment);
            // getIconRes gives the drawable for this attachment's type.
            binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, attachment.getIconRes()));

            // Same source rules as bindImage; only attachments of type 1 load a picture, all
            // others clear the image view.
            if (attachment.hasSource(ours)) {
                binding.progressLayout.setVisibility(View.INVISIBLE);
                binding.downloadLayout.setVisibility(View.INVISIBLE);

                if (attachment.getType() == 1) {
                    if (attachment.isOfflineAvailable()) {
                        Glide.with(context).load(attachment.getOfflinePath()).into(binding.imageView);
                    } else {
                        Glide.with(context).load(AppUtils.replaceImageWidthFirst(attachment.getUrl()))
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(binding.imageView);
                    }
                } else {
                    binding.imageView.setImageDrawable(null);
                }
            } else {
                binding.progressBar.setProgress(attachment.getProgress());

                if (attachmentStore.isDownloadable(attachment.getId())) {
                    binding.progressBar.setIndeterminate(attachment.getProgress() == 0);
                    binding.downloadLayout.setVisibility(View.INVISIBLE);
                    binding.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.progressLayout.setVisibility(View.INVISIBLE);

                    int icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
                    binding.actionIcon.setImageResource(icon);
                    binding.downloadLayout.setVisibility(View.VISIBLE);
                }

                if (attachment.getType() == 1) {
                    if (ours) {
                        Glide.with(context).load(attachment.getOfflinePath()).dontAnimate().into(binding.imageView);
                    } else {
                        Glide.with(context).load(AppUtils.replaceImageWidthFirst(attachment.getUrl()))
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(binding.imageView);
                    }
                } else {
                    binding.imageView.setImageDrawable(null);
                }
            }

            // Captures the page index. While isActionModeActive() is true the tap goes to toggleSelection() for the row that owns
            // the post; otherwise it goes to postAttachmentClickListener with this index.
            binding.getRoot().setOnClickListener(v -> onAttachmentClick(position, v));
            binding.getRoot().setOnLongClickListener(this::onAttachmentLongClick);

            binding.executePendingBindings();
            // The page is added to the container and its root view returned as the key that
            // isViewFromObject compares.
            container.addView(binding.getRoot(), 0);
            return binding.getRoot();
        }

        /**
         * Outside action mode the page index goes to postAttachmentClickListener; in action mode
         * the owner's current index is toggled.
         */
        void onAttachmentClick(int position, View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                int index = ChatAdapter.this.indexOfItem(owner);
                ChatAdapter.this.toggleSelection(index);
            } else {
                ChatAdapter.this.postAttachmentClickListener.onPostAttachmentClick(owner, position);
            }
        }

        /**
         * A long press always calls toggleSelection() for the owning row, found by equality at the time of the
         * press.
         */
        final boolean onAttachmentLongClick(View view) {
            ChatAdapter.this.toggleSelection(ChatAdapter.this.indexOfItem(owner));
            return true;
        }

        /**
         * POSITION_NONE tells ViewPager that no page keeps its place, so notifyDataSetChanged
         * destroys and recreates all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * instantiateItem returns the page's root view as its key, so key and view are compared
         * directly.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Nothing is saved or restored; pages are rebuilt from the owner message on each bind.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Pager adapter for the images of one multi-image message, with the same owner and ours
     * handling as PostAttachmentPagerAdapter; the files list is kept as given.
     */
    class ImagePagerAdapter extends PagerAdapter {
        List<AttachmentMessage.File> files;
        boolean ours;
        Message owner;

        public ImagePagerAdapter(List<AttachmentMessage.File> files, Message message) {
            this.files = files;
            this.ours = message.isSentBy(currentUser.getId());
            this.owner = message;
        }

        public void setFiles(List<AttachmentMessage.File> files, Message message) {
            this.files = files;
            this.ours = message.isSentBy(currentUser.getId());
            this.owner = message;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MultiImageMessageBinding binding = MultiImageMessageBinding.inflate(LayoutInflater.from(context));
            AttachmentMessage.File file = files.get(position);
            binding.setFile(file);

            // Same source rules as bindImage: offline path first when available, the remote URL
            // otherwise, and an overlay only when no source exists.
            if (file.hasSource(ours)) {
                binding.progressLayout.setVisibility(View.INVISIBLE);
                binding.actionLayout.setVisibility(View.INVISIBLE);

                if (file.isOfflineAvailable()) {
                    Glide.with(context).load(file.getOfflinePath()).into(binding.image);
                } else {
                    Glide.with(context).load(AppUtils.replaceImageWidthFirst(file.getUrl()))
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(binding.image);
                }
            } else {
                binding.progress.setProgress(file.getProgress());

                if (attachmentStore.isDownloadable(file.getId())) {
                    binding.progress.setIndeterminate(file.getProgress() == 0);
                    binding.actionLayout.setVisibility(View.INVISIBLE);
                    binding.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.progressLayout.setVisibility(View.INVISIBLE);

                    int icon = ours ? R.drawable.ic_file_upload_grey_600_24dp : R.drawable.ic_file_download_grey_600_24dp;
                    binding.fileIcon.setImageResource(icon);
                    binding.actionLayout.setVisibility(View.VISIBLE);
                }

                if (ours) {
                    Glide.with(context).load(file.getOfflinePath()).dontAnimate().into(binding.image);
                } else {
                    Glide.with(context).load(AppUtils.replaceImageWidthFirst(file.getUrl()))
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).dontAnimate().into(binding.image);
                }
            }

            // Captures the page index for onFileClick; the long press toggles the owning row.
            binding.getRoot().setOnClickListener(v -> onFileClick(position, v));
            binding.getRoot().setOnLongClickListener(this::onFileLongClick);
            binding.executePendingBindings();

            container.addView(binding.getRoot(), 0);
            return binding.getRoot();
        }

        /**
         * While isActionModeActive() is true the tap goes to toggleSelection() for the owning row; otherwise it goes to
         * imagePageClickListener with the page index.
         */
        void onFileClick(int position, View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                int index = ChatAdapter.this.indexOfItem(owner);
                ChatAdapter.this.toggleSelection(index);
            } else {
                ChatAdapter.this.imagePageClickListener.onImagePageClick(owner, position);
            }
        }

        /**
         * Toggles the owning row, found by equality at the time of the press, and returns true.
         */
        final boolean onFileLongClick(View view) {
            ChatAdapter.this.toggleSelection(ChatAdapter.this.indexOfItem(owner));
            return true;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Mutable state for the one message whose audio is tracked: title holds that message's id,
     * matched by the voice and audio binds, while active, progress and max drive the play state
     * and seek bar. reset() puts every field back to its starting value.
     */
    public static class UploadProgress {
        /**
         * Shared default used when setUploadProgress receives null.
         */
        static final UploadProgress EMPTY = new UploadProgress();
        private boolean active;
        private String text;
        private int max;
        private int progress;
        private String title = "";

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void reset() {
            title = "";
            active = false;
            text = null;
            max = 0;
            progress = 0;
        }
    }

    /**
     * Called from the update button of unsupported and version-unsupported rows; NONE ignores it.
     */
    public interface UpdateAppListener {
        UpdateAppListener NONE = () -> {
        };

        void onUpdateApp();
    }

    /**
     * From task and post star icons: onMenuOpen for a star value of 1, onMenuClose for any other
     * non-zero value.
     */
    public interface MessageMenuListener {
        MessageMenuListener NONE = new MessageMenuListener() {
            @Override
            public void onMenuClose(Message message) {
            }

            @Override
            public void onMenuOpen(Message message) {
            }
        };

        void onMenuClose(Message message);

        void onMenuOpen(Message message);
    }

    /**
     * Receives the two buttons of introduction rows, called without the action-mode check.
     */
    public interface IntroductionListener {
        IntroductionListener NONE = new IntroductionListener() {
            @Override
            public void onPrimaryAction(Message message) {
            }

            @Override
            public void onSecondaryAction(Message message) {
            }
        };

        void onPrimaryAction(Message message);

        void onSecondaryAction(Message message);
    }

    /**
     * From task and post like icons: onStatusCleared for a liked message, onStatusSelected
     * otherwise.
     */
    public interface MessageStatusListener {
        MessageStatusListener NONE = new MessageStatusListener() {
            @Override
            public void onStatusSelected(Message message) {
            }

            @Override
            public void onStatusCleared(Message message) {
            }
        };

        void onStatusSelected(Message message);

        void onStatusCleared(Message message);
    }

    /**
     * Called with the tapped row's message when the holder's response checks pass; there is no
     * NONE default.
     */
    public interface ResponsesListener {
        void onShowResponses(Message message);
    }

    /**
     * Receives a link message's original URL from the preview card.
     */
    public interface LinkClickListener {
        LinkClickListener NONE = url -> {
        };

        void onLinkClick(String url);
    }

    /**
     * Every caller in this adapter passes a null title and true as the flag.
     */
    public interface ExternalLinkListener {
        ExternalLinkListener NONE = (url, title, flag) -> {
        };

        void onExternalLink(String url, String title, boolean flag);
    }

    /**
     * Receives the message from a custom form's respond button outside action mode.
     */
    public interface FormResponseListener {
        FormResponseListener NONE = message -> {
        };

        void onFormResponse(Message message);
    }

    /**
     * Receives either a panel's data or a task message's id.
     */
    public interface MessageOpenListener {
        MessageOpenListener NONE = messageId -> {
        };

        void onOpenMessage(String messageId);
    }

    /**
     * Receives the message from an aggregation row's respond button outside action mode.
     */
    public interface AggregationResponseListener {
        AggregationResponseListener NONE = message -> {
        };

        void onAggregationResponse(Message message);
    }

    /**
     * multiple is false from single-choice rows and true from multi-choice rows.
     */
    public interface VoteListener {
        VoteListener NONE = (message, multiple) -> {
        };

        void onVote(Message message, boolean multiple);
    }

    /**
     * answer is 1, 0 or 2 from the event card's action, secondary and tertiary buttons.
     */
    public interface EventResponseListener {
        EventResponseListener NONE = (message, answer) -> {
        };

        void onEventResponse(Message message, int answer);
    }

    /**
     * liked is true from the like button and false from the dislike button.
     */
    public interface LikeListener {
        LikeListener NONE = (message, liked) -> {
        };

        void onLike(Message message, boolean liked);
    }

    /**
     * Can receive null: avatar taps pass the holder's user, which stays null while an uncached
     * sender is being fetched.
     */
    public interface UserClickListener {
        UserClickListener NONE = user -> {
        };

        void onUserClick(BasicUser user);
    }

    /**
     * onProgressChanged2 gets seek-bar drags from voice and audio holders; onFileAction gets play
     * taps and long presses during playback.
     */
    public interface FileActionListener {
        FileActionListener NONE = new FileActionListener() {
            @Override
            public void onFileAction(Message message,
                    AttachmentMessage<AttachmentMessage.File> attachment) {
            }

            @Override
            public void onProgressChanged2(int progress) {
            }
        };

        void onProgressChanged2(int progress);

        void onFileAction(Message message, AttachmentMessage<AttachmentMessage.File> attachment);
    }

    /**
     * Receives the contact parsed at tap time from a contact card.
     */
    public interface ContactClickListener {
        ContactClickListener NONE = contact -> {
        };

        void onContactClick(AttachmentMessage.Contact contact);
    }

    /**
     * Receives coordinates from location cards and event map images.
     */
    public interface LocationClickListener {
        LocationClickListener NONE = (lat, lng) -> {
        };

        void onLocationClick(double lat, double lng);
    }

    /**
     * Receives the message from task and post comment controls.
     */
    public interface CommentListener {
        CommentListener NONE = message -> {
        };

        void onComment(Message message);
    }

    /**
     * Receives the message from task and post forward icons.
     */
    public interface ForwardListener {
        ForwardListener NONE = message -> {
        };

        void onForward(Message message);
    }

    /**
     * index is the tapped page's position in the post's attachment list.
     */
    public interface PostAttachmentClickListener {
        PostAttachmentClickListener NONE = (message, index) -> {
        };

        void onPostAttachmentClick(Message message, int index);
    }

    /**
     * index is the tapped page's position in the message's image list.
     */
    public interface ImagePageClickListener {
        ImagePageClickListener NONE = (message, index) -> {
        };

        void onImagePageClick(Message message, int index);
    }

    /**
     * Called from the card or image tap of voice, audio, video, file and image rows outside isActionModeActive().
     */
    public interface AttachmentClickListener {
        AttachmentClickListener NONE = (message, attachment) -> {
        };

        void onAttachmentClick(Message message, AttachmentMessage<AttachmentMessage.File> attachment);
    }

    /**
     * Voice row holder. Its constructor wires the seek bar, the card and the root long press,
     * replacing BindingViewHolder's listener; user and playing are written during binding and read
     * by clicks.
     */
    class VoiceViewHolder extends BindingViewHolder<ListItemMessageAttachmentVoiceBinding> {
        private BasicUser user;
        /**
         * Mirrors what setPlaying last showed; onRootLongClick checks it.
         */
        private boolean playing;
        /**
         * Holds the concrete binding type so its views are reached without casting the base
         * class's dataBinding.
         */
        private ListItemMessageAttachmentVoiceBinding binding;

        public VoiceViewHolder(ListItemMessageAttachmentVoiceBinding binding) {
            super(binding);
            this.binding = binding;
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser filters out the setProgress calls made during binding, so only user
                    // drags reach the listener.
                    if (fromUser) {
                        fileActionListener.onProgressChanged2(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // A card tap opens the attachment unless isActionModeActive() is true; the card's long press is handed
            // to the root.
            binding.cardView.setOnClickListener(this::onCardClick);
            binding.cardView.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
            // Replaces the root long-click listener the base class set in super(binding).
            binding.getRoot().setOnLongClickListener(this::onRootLongClick);

            // The theme is read once at construction; later setChatTheme calls do not retint this
            // holder.
            if (chatTheme != null) {
                binding.progressBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.progressBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.seekBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.seekBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                ViewDrawableUtils.setGradientColor(binding.initialLetter, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        /**
         * Reads the row position at click time; outside action mode the attachment is parsed again
         * and sent to attachmentClickListener.
         */
        final void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                attachmentClickListener.onAttachmentClick(message, attachment);
            }
        }

        /**
         * A long press outside isActionModeActive() while playing first sends onFileAction, the same call the play
         * button makes. It then always calls toggleSelection() for this row and returns true so no click
         * follows.
         */
        boolean onRootLongClick(View view) {
            if (!ChatAdapter.this.isActionModeActive() && playing) {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                fileActionListener.onFileAction(message, attachment);
            }

            ChatAdapter.this.toggleSelection(getAdapterPosition());
            return true;
        }

        /**
         * Updates the binding and the field together, so the view and onRootLongClick agree.
         */
        public void setPlaying(boolean playing) {
            binding.setIsPlaying(playing);
            this.playing = playing;
        }

        /**
         * The field backs getUser, which the bind method compares with the next sender to skip
         * repeat lookups.
         */
        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        public BasicUser getUser() {
            return user;
        }
    }

    /**
     * Audio row holder with the same wiring as VoiceViewHolder on the audio binding.
     */
    class AudioViewHolder extends BindingViewHolder<ListItemMessageAttachmentAudioBinding> {
        private BasicUser user;
        private boolean playing;
        private ListItemMessageAttachmentAudioBinding binding;

        public AudioViewHolder(ListItemMessageAttachmentAudioBinding binding) {
            super(binding);
            this.binding = binding;
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        fileActionListener.onProgressChanged2(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            binding.cardView.setOnClickListener(this::onCardClick);
            binding.cardView.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
            // Replaces the base class's root long-click listener, as in the voice holder.
            binding.getRoot().setOnLongClickListener(this::onRootLongClick);

            if (chatTheme != null) {
                binding.progressBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.progressBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.seekBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.seekBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        /**
         * Reads the row position at click time; outside action mode the attachment goes to
         * attachmentClickListener.
         */
        final void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                attachmentClickListener.onAttachmentClick(message, attachment);
            }
        }

        /**
         * Same as the voice holder: stop-style action while playing outside isActionModeActive(), then toggleSelection() for this
         * row.
         */
        boolean onRootLongClick(View view) {
            if (!ChatAdapter.this.isActionModeActive() && playing) {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                fileActionListener.onFileAction(message, attachment);
            }

            ChatAdapter.this.toggleSelection(getAdapterPosition());
            return true;
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        public void setPlaying(boolean playing) {
            binding.setPlaying(playing);
            this.playing = playing;
        }
    }

    /**
     * Contact row holder: tints the avatar initial and wires the card; the root keeps
     * BindingViewHolder's click and long-press handlers.
     */
    class ContactViewHolder extends BindingViewHolder<ListItemMessageAttachmentContactBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentContactBinding binding;

        public ContactViewHolder(ListItemMessageAttachmentContactBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.avatarInitial, chatTheme.resolveDefaultUserAvatarColor(context));
            }

            // A card tap opens the contact unless isActionModeActive() is true; the card's long press is handed to
            // the root.
            binding.bubbleCard.setOnClickListener(this::onCardClick);
            binding.bubbleCard.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
        }

        void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                openContact(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        /**
         * Parses the contact again from the message at click time rather than keeping the value
         * from binding.
         */
        private void openContact(Message message) {
            AttachmentMessage.Contact contact =
                    message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.Contact>>() {
                    }).getAttachment();
            contactClickListener.onContactClick(contact);
        }
    }

    /**
     * Location row holder: tints the avatar initial and wires the card to open coordinates.
     */
    class LocationViewHolder extends BindingViewHolder<ListItemMessageAttachmentLocationBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentLocationBinding binding;

        public LocationViewHolder(ListItemMessageAttachmentLocationBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }

            // A card tap opens the location coordinates unless isActionModeActive() is true.
            binding.cardView.setOnClickListener(this::onCardClick);
            binding.cardView.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
        }

        void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                openLocation(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        /**
         * Parses the location at click time and sends its latitude and longitude.
         */
        private void openLocation(Message message) {
            AttachmentMessage.Location location =
                    message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.Location>>() {
                    }).getAttachment();
            locationClickListener.onLocationClick(location.getLat(), location.getLng());
        }
    }

    /**
     * Video row holder: tints progress bars and avatar initial, and wires the card to
     * attachmentClickListener.
     */
    class VideoViewHolder extends BindingViewHolder<ListItemMessageAttachmentVideoBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentVideoBinding binding;

        public VideoViewHolder(ListItemMessageAttachmentVideoBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                binding.progressBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.progressBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                ViewDrawableUtils.setGradientColor(binding.avatarInitial, chatTheme.resolveDefaultUserAvatarColor(context));
            }

            // A card tap opens the attachment through attachmentClickListener unless isActionModeActive() is true.
            binding.card.setOnClickListener(this::onCardClick);
            binding.card.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
        }

        void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                attachmentClickListener.onAttachmentClick(message, attachment);
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * File row holder with the same tinting and card wiring as the video holder.
     */
    class FileViewHolder extends BindingViewHolder<ListItemMessageAttachmentFileBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentFileBinding binding;

        public FileViewHolder(ListItemMessageAttachmentFileBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                binding.progressBar.getIndeterminateDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                binding.progressBar.getProgressDrawable().setColorFilter(
                        chatTheme.resolveAttachmentDownloadProgressColor(context), PorterDuff.Mode.SRC_ATOP);
                ViewDrawableUtils.setGradientColor(binding.initialsText, chatTheme.resolveDefaultUserAvatarColor(context));
            }

            // A card tap opens the attachment through attachmentClickListener unless isActionModeActive() is true.
            binding.cardView.setOnClickListener(this::onCardClick);
            binding.cardView.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
        }

        void onCardClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                attachmentClickListener.onAttachmentClick(message, attachment);
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Multi-image row holder: only tints the avatar initial, because page taps are handled by
     * ImagePagerAdapter.
     */
    class MultipleImagesViewHolder extends BindingViewHolder<ListItemMessageAttachmentMultipleImageBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentMultipleImageBinding binding;

        public MultipleImagesViewHolder(ListItemMessageAttachmentMultipleImageBinding binding) {
            super(binding);
            this.binding = binding;
            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Image row holder: tints the avatar initial and wires the image view in its constructor.
     */
    class ImageViewHolder extends BindingViewHolder<ListItemMessageAttachmentImageBinding> {
        private BasicUser user;
        private ListItemMessageAttachmentImageBinding binding;

        public ImageViewHolder(ListItemMessageAttachmentImageBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialsText, chatTheme.resolveDefaultUserAvatarColor(context));
            }

            // An image tap opens the attachment unless isActionModeActive() is true; the image's long press is
            // handed to the root.
            binding.imageView.setOnClickListener(this::onImageClick);
            binding.imageView.setOnLongClickListener(view -> {
                binding.getRoot().performLongClick();
                return true;
            });
        }

        void onImageClick(View view) {
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(getAdapterPosition());
            } else {
                Message message = ChatAdapter.this.getMessageAt(getAdapterPosition());
                AttachmentMessage<AttachmentMessage.File> attachment =
                        message.getMessageAs(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                attachmentClickListener.onAttachmentClick(message, attachment);
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Custom form holder: only tints the avatar; row taps reach the base class's empty
     * onMessageClick.
     */
    class CustomFormViewHolder extends BindingViewHolder<CustomFormMessageItemBinding> {
        private BasicUser user;
        private CustomFormMessageItemBinding binding;

        public CustomFormViewHolder(CustomFormMessageItemBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialsView, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Post row holder: tints the avatar initial and takes the seen-state flag once.
     */
    class PostViewHolder extends BindingViewHolder<ListItemMessagePostBinding> {
        private BasicUser user;
        private ListItemMessagePostBinding binding;

        public PostViewHolder(ListItemMessagePostBinding binding) {
            super(binding);
            this.binding = binding;
            // Captured at creation; later setShowSeenState calls affect only new post holders.
            this.binding.setShowSeenState(showSeenState);

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Aggregation holder: applies theme gradients at construction and opens responses on a row
     * tap.
     */
    class AggregationViewHolder extends BindingViewHolder<ListItemMessageAggregationBinding> {
        private BasicUser user;
        private ListItemMessageAggregationBinding binding;

        public AggregationViewHolder(ListItemMessageAggregationBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.dialogTopLineBinding.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.statusIcon,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.progressBar, chatTheme.resolveProgressbarDefaultColor(context),
                        chatTheme.resolveProgressbarStartColor(context), chatTheme.resolveProgressbarEndColor(context));
                binding.respondButton.setTextColor(chatTheme.resolveMessageResponseButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setAuthor(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            AggregationMessage aggregation = message.getMessageAs(AggregationMessage.class);
            // Responses open only when the message options allow them for this viewer, given the
            // current user, the sender and whether the user has responded, when a result with a
            // non-zero response count exists, and when a listener is set.
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), aggregation.getCurrentResponse() != null)
                    && aggregation.getResult() != null
                    && aggregation.getResult().responseCount != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Multi-choice holder: theme gradients at construction and the same response check as the
     * aggregation holder.
     */
    class MultiChoiceViewHolder extends BindingViewHolder<MultiOpinionPollItemBinding> {
        private BasicUser user;
        private MultiOpinionPollItemBinding binding;

        public MultiChoiceViewHolder(MultiOpinionPollItemBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.dialogTopLine.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.statusIcon,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.progressBar, chatTheme.resolveProgressbarDefaultColor(context),
                        chatTheme.resolveProgressbarStartColor(context), chatTheme.resolveProgressbarEndColor(context));
                binding.respondButton.setTextColor(chatTheme.resolveMessageResponseButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.initialsText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setSender(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            MultiChoiceMessage poll = message.getMessageAs(MultiChoiceMessage.class);
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), poll.getCurrentResponse() != null)
                    && poll.getResult() != null
                    && poll.getResult().getResponseCount() != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Single-choice holder: theme gradients at construction and the same response check as the
     * aggregation holder.
     */
    class SingleChoiceViewHolder extends BindingViewHolder<ListItemMessageSingleOpinionPollBinding> {
        private BasicUser user;
        private ListItemMessageSingleOpinionPollBinding binding;

        public SingleChoiceViewHolder(ListItemMessageSingleOpinionPollBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.dialogTopLine.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.iconImage,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.progressBar, chatTheme.resolveProgressbarDefaultColor(context),
                        chatTheme.resolveProgressbarStartColor(context), chatTheme.resolveProgressbarEndColor(context));
                binding.respondButton.setTextColor(chatTheme.resolveMessageResponseButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setAuthor(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            SingleChoiceMessage choice = message.getMessageAs(SingleChoiceMessage.class);
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), choice.getCurrentResponse() != null)
                    && choice.getResult() != null
                    && choice.getResult().getResponseCount() != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Introduction holder: it has no getUser, and its row tap opens responses when the result has
     * a non-zero count, without the options check.
     */
    class IntroductionViewHolder extends BindingViewHolder<ListItemUserIntroductionBinding> {
        private BasicUser user;
        private ListItemUserIntroductionBinding binding;

        public IntroductionViewHolder(ListItemUserIntroductionBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setIntroducedUser(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            UserIntroductionMessage introduction = message.getMessageAs(UserIntroductionMessage.class);
            if (introduction.getResult() != null && introduction.getResult().responseCount != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Task holder: outside action mode a row tap sends the message id to messageOpenListener with
     * no further conditions.
     */
    class TaskViewHolder extends BindingViewHolder<ListItemMessageTaskBinding> {
        private BasicUser user;
        private ListItemMessageTaskBinding binding;

        public TaskViewHolder(ListItemMessageTaskBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.topLineLayout.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.infoIcon,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.progressBar, chatTheme.resolveProgressbarDefaultColor(context),
                        chatTheme.resolveProgressbarStartColor(context), chatTheme.resolveProgressbarEndColor(context));
                binding.countText.setTextColor(chatTheme.resolveMessageResponseButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.initials, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            messageOpenListener.onOpenMessage(ChatAdapter.this.getMessageAt(getAdapterPosition()).getId());
        }
    }

    /**
     * Event holder: responses open under the options check when the result's total count is
     * non-zero.
     */
    class EventViewHolder extends BindingViewHolder<MessageEventBinding> {
        private BasicUser user;
        private MessageEventBinding binding;

        public EventViewHolder(MessageEventBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.footerBinding.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.bubbleIcon,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.actionButton, chatTheme.resolvePollMessageButtonColor(context),
                        chatTheme.resolvePollMessageSelectedButtonColor(context));
                ViewDrawableUtils.setGradientColors(binding.secondaryButton, chatTheme.resolvePollMessageButtonColor(context),
                        chatTheme.resolvePollMessageSelectedButtonColor(context));
                ViewDrawableUtils.setGradientColors(binding.tertiaryButton, chatTheme.resolvePollMessageButtonColor(context),
                        chatTheme.resolvePollMessageSelectedButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.avatarInitial, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setSender(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            EventMessage event = message.getMessageAs(EventMessage.class);
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), event.getCurrentResponse() != null)
                    && event.getResult() != null
                    && event.getResult().getTotalCount() != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Like/dislike holder: responses open under the options check when the result's total count is
     * non-zero.
     */
    class LikeDislikePollViewHolder extends BindingViewHolder<ListItemMessageLikeDislikePollBinding> {
        private BasicUser user;
        private ListItemMessageLikeDislikePollBinding binding;

        public LikeDislikePollViewHolder(ListItemMessageLikeDislikePollBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.dialogTopLine.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.pollIcon,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.likeButton, chatTheme.resolvePollMessageButtonColor(context),
                        chatTheme.resolvePollMessageSelectedButtonColor(context));
                ViewDrawableUtils.setGradientColors(binding.dislikeButton, chatTheme.resolvePollMessageButtonColor(context),
                        chatTheme.resolvePollMessageSelectedButtonColor(context));
                ViewDrawableUtils.setGradientColor(binding.initialsView, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        @Override
        public void onMessageClick(int position, Message message) {
            LikeDislikePollMessage poll = message.getMessageAs(LikeDislikePollMessage.class);
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), poll.getCurrentResponse() != null)
                    && poll.getResult() != null
                    && poll.getResult().getTotalCount() != 0 && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Announcement holder: no result or count check, and the options check is given true for the
     * response flag.
     */
    class AnnouncementViewHolder extends BindingViewHolder<AnnouncementItemBinding> {
        private BasicUser user;
        private AnnouncementItemBinding binding;

        public AnnouncementViewHolder(AnnouncementItemBinding binding) {
            super(binding);
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColors(binding.dialogTopLine.line,
                        ContextCompat.getColor(context, R.color.dialog_top_line_light),
                        chatTheme.resolveMessageTopLineMiddleColor(context),
                        chatTheme.resolveMessageTopLineDarkColor(context));
                ViewDrawableUtils.setGradientColors(binding.backgroundFrame,
                        chatTheme.resolveMessageIconBackgroundBottomColor(context),
                        chatTheme.resolveMessageIconBackgroundTopColor(context));
                ViewDrawableUtils.setGradientColors(binding.progressBar, chatTheme.resolveProgressbarDefaultColor(context),
                        chatTheme.resolveProgressbarStartColor(context), chatTheme.resolveProgressbarEndColor(context));
                ViewDrawableUtils.setGradientColor(binding.initialText, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }

        @Override
        public void onMessageClick(int position, Message message) {
            if (message.getOptions().isVisibleTo(currentUser.getId(), message.getSender(), true)
                    && responsesListener != null) {
                responsesListener.onShowResponses(ChatAdapter.this.getMessageAt(getAdapterPosition()));
            }
        }
    }

    /**
     * Link row holder: enables span taps on the message text and tints the avatar initial.
     */
    class LinkViewHolder extends BindingViewHolder<ListItemMessageLinkBinding> {
        private BasicUser user;
        private ListItemMessageLinkBinding binding;

        public LinkViewHolder(ListItemMessageLinkBinding binding) {
            super(binding);
            this.binding = binding;
            // LinkMovementMethod makes the clickable spans in the message text respond to taps.
            binding.messageFont.setMovementMethod(LinkMovementMethod.getInstance());

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialView, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Text row holder: enables span taps on the body and tints the avatar initial.
     */
    class TextViewHolder extends BindingViewHolder<MessageItemBinding> {
        private BasicUser user;
        private MessageItemBinding binding;

        public TextViewHolder(MessageItemBinding binding) {
            super(binding);
            this.binding = binding;
            binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.initialsView, chatTheme.resolveDefaultUserAvatarColor(context));
            }
        }

        public BasicUser getUser() {
            return user;
        }

        public void setUser(BasicUser user) {
            this.user = user;
            binding.setUser(user);
        }
    }

    /**
     * Base for message rows. A root long press always calls toggleSelection() for this row. A root click calls
     * toggleSelection() while isActionModeActive() is true, and otherwise onMessageClick for message rows. Subclasses override
     * onMessageClick, and the voice and audio holders replace the root long click after super().
     */
    class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        /**
         * Read by onBindViewHolder to set the selected state on the root view.
         */
        T dataBinding;

        public BindingViewHolder(T binding) {
            super(binding.getRoot());
            dataBinding = binding;
            // Subclasses may replace these listeners after super(), as the voice and audio holders
            // do.
            dataBinding.getRoot().setOnLongClickListener(this::onItemLongClick);
            dataBinding.getRoot().setOnClickListener(this::onItemClick);
        }

        /**
         * Toggles selection whether or not action mode is active, and returns true so no click
         * follows.
         */
        boolean onItemLongClick(View view) {
            ChatAdapter.this.toggleSelection(getAdapterPosition());
            return true;
        }

        /**
         * Reads the position at click time. -1 makes getMessageAt return null, so the click is
         * ignored outside isActionModeActive().
         */
        void onItemClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (ChatAdapter.this.isActionModeActive()) {
                ChatAdapter.this.toggleSelection(adapterPosition);
            } else {
                Message message = ChatAdapter.this.getMessageAt(adapterPosition);
                if (message != null) {
                    onMessageClick(adapterPosition, message);
                }
            }
        }

        /**
         * No-op default, overridden by the aggregation, multi-choice, single-choice, like/dislike,
         * event, task, introduction and announcement holders.
         */
        public void onMessageClick(int position, Message message) {
        }
    }

    /**
     * Holder for view type 903; it is not a BindingViewHolder, so it has no selection or row
     * clicks, only the update button.
     */
    class VersionUnsupportedViewHolder extends RecyclerView.ViewHolder {
        ListItemMessageVersionUnsupportedBinding binding;

        public VersionUnsupportedViewHolder(ListItemMessageVersionUnsupportedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.updateButton.setOnClickListener(this::onUpdateClick);
        }

        final void onUpdateClick(View view) {
            updateAppListener.onUpdateApp();
        }
    }

    /**
     * Holder for 902, a bare 11 and unknown view types; its only action is the update button.
     */
    class UnsupportedViewHolder extends RecyclerView.ViewHolder {
        ListItemMessageUnsupportedBinding binding;

        public UnsupportedViewHolder(ListItemMessageUnsupportedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.updateButton.setOnClickListener(this::onUpdateClick);
        }

        final void onUpdateClick(View view) {
            updateAppListener.onUpdateApp();
        }
    }

    /**
     * Wraps a header view. There is no equals override, so equality is identity and setMessages
     * keeps each wrapper once.
     */
    static class HeaderItem {
        final View view;

        public HeaderItem(View view) {
            this.view = view;
        }
    }

    /**
     * Date separator whose label text is also its equality key.
     */
    static class DateHeader {
        final String text;

        public DateHeader(String text) {
            this.text = text;
        }

        @Override
        public int hashCode() {
            // The label's hash is multiplied by 31 in int arithmetic, where overflow wraps, then
            // boxed as a Long and hashed again; equal texts give equal hash codes, as equals
            // requires.
            return Long.valueOf(text.hashCode() * 31).hashCode();
        }

        /**
         * Equal when both are DateHeaders with the same text; addMessage's contains check depends
         * on this.
         */
        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof DateHeader && text.equals(((DateHeader) o).text);
        }
    }

    /**
     * Date separator holder; the theme colours are read once, at construction.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        MessageDatePanelBinding binding;

        public DateViewHolder(MessageDatePanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            if (chatTheme != null) {
                ViewDrawableUtils.setGradientColor(binding.dateText, chatTheme.resolveDatePanelColor(context));
                binding.dateText.setTextColor(chatTheme.resolveDatePanelTextColor(context));
            }
        }
    }

    /**
     * Panel holder: a plain ViewHolder, so panels get no root click, no long press and no selected
     * state.
     */
    class PanelViewHolder extends RecyclerView.ViewHolder {
        ListItemMessagePanelBinding binding;

        public PanelViewHolder(ListItemMessagePanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder whose container receives a caller-supplied header view.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public HeaderViewHolder(ListItemMessageHeaderContainerBinding binding) {
            super(binding.getRoot());
            this.container = (FrameLayout) binding.getRoot();
        }

        /**
         * A View can have only one parent, so the header is detached from wherever it was, such as
         * another holder after recycling, before addView, which throws otherwise.
         */
        void setView(View view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

            // Full width and content height inside the container.
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // Clears any header from an earlier bind, so the container holds only this one.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
