/*
 * Binds one chat post card: it copies a post, a sender, a message, free text and two flags onto
 * the card's views and onto an included header binding. Each setter stores its value, sets one bit
 * in a shared dirty mask and asks for a rebind. executeBindings then takes and clears that mask,
 * computes texts, drawables, colours and visibilities only for the groups whose bits are set, and
 * writes them to the views. The header binding's own pending state is merged into
 * hasPendingBindings and flushed at the end of every pass. Build instances through inflate or bind
 * rather than the constructor.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

import java.util.List;

/**
 * Holds the card's views, the six bound values and a dirty mask that is guarded by synchronizing
 * on this instance. The bits are 0x1 for a header change, 0x2 post, 0x4 text, 0x8 ours, 0x10
 * liked, 0x20 user, 0x40 message and 0x80 for a full rebind.
 */
public class ListItemMessagePostBinding extends ViewDataBinding {

    /**
     * Tells mapBindings that view slot 2 contains the header layout and that its binding goes into
     * slot 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expression to the fixed slots 16 and 17, so mapBindings
     * can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    private PostMessage mPostMessage;
    private String mText;
    private boolean mOurs;
    /**
     * Only forwarded to the header; the like icon on this card is driven by the message's own
     * liked state.
     */
    private boolean mLiked;
    private BasicUser mUser;
    private Message mMessage;
    public final TextView initialText;
    public final TextView messageText;
    public final CustomMessageHeaderBinding header;
    public final LinearLayout layoutMessageCount;
    public final ImageView likeIcon;
    private final TextView commentCount;
    private final ImageView tailImage;
    private final LinearLayout layoutLikes;
    private final TextView shareCount;
    public final TextView likeCount;
    public final FrameLayout frame;
    public final CardView cardView;
    public final CircleImageView avatar;
    public final ImageView shareIcon;
    public final ImageView iconGrey;
    public final TextView postText;
    public final ImageView likesBadge;
    public final ViewPager attachmentPager;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x80,
     * so the first pass binds every group.
     */
    private long mDirtyFlags = -1;

    static {
        // The layout has 18 binding slots in total, numbered 0 to 17; slots 15 to 17 are the
        // include and the two id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2,
            new String[]{"layout_custom_message_header"},
            new int[]{15},
            new int[]{R.layout.layout_custom_message_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMessageCount, 16);
        sViewsWithIds.put(R.id.share, 17);
    }


    public ListItemMessagePostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns the views by slot index, which the casts below
        // depend on; changing the layout's tagged views shifts these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.initialText = (TextView) bindings[13];
        // Clears the tag that mapBindings used to find the view, so the views can be tagged again
        // by other code; slots 16 and 17 were found by id and keep their tags.
        this.initialText.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.header = (CustomMessageHeaderBinding) bindings[15];
        // Registers the header as a child binding, so its changes reach onFieldChange with local
        // field id 0 and its lifecycle follows this one.
        setContainedBinding(this.header);
        this.layoutMessageCount = (LinearLayout) bindings[16];
        this.likeIcon = (ImageView) bindings[8];
        this.likeIcon.setTag(null);
        this.commentCount = (TextView) bindings[11];
        this.commentCount.setTag(null);
        this.tailImage = (ImageView) bindings[14];
        this.tailImage.setTag(null);
        this.layoutLikes = (LinearLayout) bindings[2];
        this.layoutLikes.setTag(null);
        this.shareCount = (TextView) bindings[9];
        this.shareCount.setTag(null);
        this.likeCount = (TextView) bindings[7];
        this.likeCount.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.avatar = (CircleImageView) bindings[12];
        this.avatar.setTag(null);
        this.shareIcon = (ImageView) bindings[17];
        this.iconGrey = (ImageView) bindings[10];
        this.iconGrey.setTag(null);
        this.postText = (TextView) bindings[4];
        this.postText.setTag(null);
        this.likesBadge = (ImageView) bindings[6];
        this.likesBadge.setTag(null);
        this.attachmentPager = (ViewPager) bindings[5];
        this.attachmentPager.setTag(null);
        // Tags the root with this binding, so a later lookup from the root view returns this
        // instance instead of binding it again.
        setRootTag(root);
        // Schedules the first full bind; no view gets content until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only 0x80 stays set, and every group block in
                // executeBindings tests a mask that contains 0x80.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own flags, so it must be invalidated separately for a full refresh
        // to reach its views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The bit mask is read under the same lock the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A card with no local changes still counts as pending while the included header has work
        // left.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setText((java.lang.String) variable);
                break;
            case 39 :
                setOurs(((Boolean) variable).booleanValue());
                break;
            case 50 :
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                break;
            case 59 :
                setPostMessage((quaridor.connectlybase.data.api.model.message.PostMessage) variable);
                break;
            case 69 :
                setLiked((Boolean) variable);
                break;
            case 79 :
                setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPostMessage(PostMessage postMessage) {
        // The field is written before the bit is set, so a pass that sees 0x2 also sees the new
        // post.
        this.mPostMessage = postMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then requestRebind schedules executeBindings;
        // calling several setters in a row still leads to one pass with all their bits ORed
        // together.
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setOurs(boolean ours) {
        this.mOurs = ours;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setLiked(boolean liked) {
        this.mLiked = liked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setUser(BasicUser user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(Message message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CustomMessageHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(CustomMessageHeaderBinding header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 only marks the binding dirty so a pass is scheduled; no group
                        // below tests it, and the pass reaches the header through
                        // executeBindingsOn.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so a setter called during
            // this pass sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfMessageLikes = null;
        // Fields are copied to locals once, so every group in this pass uses the same values even
        // if a setter runs concurrently.
        PostMessage postMessage = mPostMessage;
        int userAvatarIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String userAvatar = null;
        java.lang.String text = mText;
        boolean ours = mOurs;
        boolean liked = mLiked;
        int messageUnreadGt0ViewVISIBLEViewGONE = 0;
        java.lang.String stringValueOfMessageComments = null;
        BasicUser user = mUser;
        Message message = mMessage;
        java.lang.String stringValueOfMessageShares = null;
        Drawable messageLikedLikeIconDrawable = null;
        java.lang.String postMessagePostText = null;
        int messageLikedColor = 0;
        java.lang.String userFirstNameSubstringUpperCase = null;
        int messageStatus = 0;
        List<PostMessage.Attachment> postMessageAttachments = null;
        boolean postMessageAttachmentsNull = false;
        boolean postMessagePostTextNull = false;
        int textIsEmptyViewGONEViewVISIBLE = 0;
        int oursColor = 0;
        int oursViewVISIBLEViewGONE = 0;

        // Post group, run when the post (0x2) changed or on a full rebind (0x80). A null post
        // gives null text and null attachments, and both are treated like empty ones below.
        if ((dirtyFlags & 0x82L) != 0) {

                if (postMessage != null) {
                    // read postMessage.postText
                    postMessagePostText = postMessage.getText();
                    // read postMessage.attachments
                    postMessageAttachments = postMessage.getAttachments();
                }

                // read postMessage.postText == null
                postMessagePostTextNull = (postMessagePostText) == (null);
                // read postMessage.attachments == null
                postMessageAttachmentsNull = (postMessageAttachments) == (null);
            // Bits 0x100 and above record which branch was taken in this pass. Only 0x1000000
            // (text non-null) and 0x100 (attachments non-null) are read again, to decide whether
            // isEmpty may be called.
            if((dirtyFlags & 0x82L) != 0) {
                if(postMessagePostTextNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(postMessageAttachmentsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Text group: null and "" both make TextUtils.isEmpty return true, so either one hides
        // messageText.
        if ((dirtyFlags & 0x84L) != 0) {

                // read TextUtils.isEmpty(text)
                boolean textIsEmpty = TextUtils.isEmpty(text);
            if((dirtyFlags & 0x84L) != 0) {
                if(textIsEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE
                textIsEmptyViewGONEViewVISIBLE = ((textIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Ours group: one flag picks both the card colour and whether the tail image is shown.
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(ours) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read ours ? @color/bg_message_ours : @color/bg_message_others
                oursColor = ((ours) ? (getColorFromResource(cardView, R.color.bg_message_ours)) : (getColorFromResource(cardView, R.color.bg_message_others)));
                // read ours ? View.VISIBLE : View.GONE
                oursViewVISIBLEViewGONE = ((ours) ? (View.VISIBLE) : (View.GONE));
        }
        // User group, covering the avatar URL, the initial and the initial's visibility; a null
        // user leaves the URL and the first name null.
        if ((dirtyFlags & 0xa0L) != 0) {
                java.lang.String userFirstName = null;
                boolean userAvatarIsEmpty = false;

                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getImageUrl();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                }

                // read user.avatar.isEmpty()
                if(userAvatar != null) {
                    // Only a non-null, empty URL counts as empty, so a null URL gives false here
                    // and leaves the initial hidden.
                    userAvatarIsEmpty = userAvatar.isEmpty();
                }
            if((dirtyFlags & 0xa0L) != 0) {
                if(userAvatarIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read user.firstName != null ? user.firstName.substring(0, 1) : null
                java.lang.String userFirstNameSubstring = ((userFirstName) != (null) && !userFirstName.isEmpty()) ? (userFirstName.substring(0, 1)) : (null);
                // read user.avatar.isEmpty() ? View.VISIBLE : View.GONE
                userAvatarIsEmptyViewVISIBLEViewGONE = ((userAvatarIsEmpty) ? (View.VISIBLE) : (View.GONE));
                // read (user.firstName != null ? user.firstName.substring(0, 1) : null).toUpperCase()
                if(userFirstNameSubstring != null) {
                    userFirstNameSubstringUpperCase = (userFirstNameSubstring).toUpperCase();
                }
        }
        // Message group: counts, like state, unread badge and status; a null message leaves every
        // count at 0, liked false and status 0.
        if ((dirtyFlags & 0xc0L) != 0) {
                int messageComments = 0;
                boolean messageLiked = false;
                long messageLikes = 0;
                long messageShares = 0;
                long messageUnread = 0;
                boolean messageLikedForTint = false;

                // The comment count is narrowed to int before formatting, and the share text comes
                // from getPersonalResourceCount.
                if (message != null) {
                    // read message.comments
                    messageComments = (int) message.getMessageCount();
                    // read message.liked
                    messageLiked = message.isLiked();
                    // read message.likes
                    messageLikes = message.getLikesCount();
                    // read message.shares
                    messageShares = message.getPersonalResourceCount();
                    // read message.unread
                    messageUnread = message.getUnreadCount();
                    // read message.status
                    messageStatus = message.getStatus();
                    // read message.liked
                    messageLikedForTint = message.isLiked();
                }

            // isLiked is read twice into separate locals, one for the drawable and one for the
            // tint; both end up with the same value.
            if((dirtyFlags & 0xc0L) != 0) {
                if(messageLiked) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(messageLikedForTint) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read String.valueOf(message.comments)
                stringValueOfMessageComments = java.lang.String.valueOf(messageComments);
                // read message.liked ? @drawable/ic_thumb_up_filled_grey600_24dp : @drawable/ic_thumb_up_grey600_24dp
                messageLikedLikeIconDrawable = ((messageLiked) ? (getDrawableFromResource(likeIcon, R.drawable.ic_thumb_up_filled_grey600_24dp)) : (getDrawableFromResource(likeIcon, R.drawable.ic_thumb_up_grey600_24dp)));
                // read String.valueOf(message.likes)
                stringValueOfMessageLikes = java.lang.String.valueOf(messageLikes);
                // read String.valueOf(message.shares)
                stringValueOfMessageShares = java.lang.String.valueOf(messageShares);
                // read (message.unread) > (0)
                boolean messageUnreadGt0 = (messageUnread) > (0);
                // read message.liked ? @color/md_blue_600 : @color/md_grey_600
                messageLikedColor = ((messageLikedForTint) ? (getColorFromResource(likeIcon, R.color.md_blue_600)) : (getColorFromResource(likeIcon, R.color.md_grey_600)));
            if((dirtyFlags & 0xc0L) != 0) {
                if(messageUnreadGt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read (message.unread) > (0) ? View.VISIBLE : View.GONE
                messageUnreadGt0ViewVISIBLEViewGONE = ((messageUnreadGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // read postMessage.postText.isEmpty()
        boolean postMessagePostTextIsEmpty = false;
        // isEmpty is called only when the recorded branch says the text is non-null, so a null
        // post text never throws here.
        if((dirtyFlags & 0x1000000L) != 0) {
                if(postMessagePostText != null) {
                    postMessagePostTextIsEmpty = postMessagePostText.isEmpty();
                }
        }
        // read postMessage.attachments.isEmpty()
        boolean postMessageAttachmentsIsEmpty = false;
        // Attachments follow the same rule: isEmpty is called only on a non-null list.
        if((dirtyFlags & 0x100L) != 0) {
                if(postMessageAttachments != null) {
                    postMessageAttachmentsIsEmpty = postMessageAttachments.isEmpty();
                }
        }
        int postMessageAttachmentsViewGONEViewVISIBLE = 0;
        int postMessagePostTextViewGONEViewVISIBLE = 0;
        // Combines the null and empty checks for the post: a null or empty post text hides
        // postText, and a null or empty attachment list hides the pager.
        if ((dirtyFlags & 0x82L) != 0) {

                // read postMessage.attachments == null ? true : postMessage.attachments.isEmpty()
                boolean postMessageAttachmentsNullOrEmpty = ((postMessageAttachmentsNull) ? (true) : (postMessageAttachmentsIsEmpty));
                // read postMessage.postText == null ? true : postMessage.postText.isEmpty()
                boolean postMessagePostTextNullOrEmpty = ((postMessagePostTextNull) ? (true) : (postMessagePostTextIsEmpty));
            if((dirtyFlags & 0x82L) != 0) {
                if(postMessageAttachmentsNullOrEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(postMessagePostTextNullOrEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read (postMessage.attachments == null || empty) ? View.GONE : View.VISIBLE
                postMessageAttachmentsViewGONEViewVISIBLE = ((postMessageAttachmentsNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
                // read (postMessage.postText == null || empty) ? View.GONE : View.VISIBLE
                postMessagePostTextViewGONEViewVISIBLE = ((postMessagePostTextNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // batch finished

        if ((dirtyFlags & 0x80L) != 0) {
            quaridor.connectlybase.utils.FontUtils.setFont(messageText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.ImageBindings.tintImage(iconGrey, getColorFromResource(iconGrey, R.color.grey_600));
            quaridor.connectlybase.utils.FontUtils.setFont(postText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.header.setUser(user);
            // The URL and a grey person placeholder are passed together to loadUrlWithDrawable,
            // and the header gets the same user.
            quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.avatar, userAvatar, getDrawableFromResource(avatar, R.drawable.ic_person_grey_600_24dp));
            TextViewBindingAdapter.setText(this.initialText, userFirstNameSubstringUpperCase);
            this.initialText.setVisibility(userAvatarIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.header.setMessage(message);
            // The status image goes on tailImage; whether the tail is visible is set separately by
            // the ours group.
            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(tailImage, messageStatus);
            TextViewBindingAdapter.setText(this.commentCount, stringValueOfMessageComments);
            ImageViewBindingAdapter.setImageDrawable(this.likeIcon, messageLikedLikeIconDrawable);
            TextViewBindingAdapter.setText(this.likeCount, stringValueOfMessageLikes);
            TextViewBindingAdapter.setText(this.shareCount, stringValueOfMessageShares);
            this.likesBadge.setVisibility(messageUnreadGt0ViewVISIBLEViewGONE);
            // Image tint lists exist only from API 21, so on older devices the like icon keeps its
            // drawable's own colour.
            if(getBuildSdkInt() >= 21) {
                this.likeIcon.setImageTintList(Converters.convertColorToColorStateList(messageLikedColor));
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, text);
            this.messageText.setVisibility(textIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The text is set even when it is hidden, so a null post also clears any text left
            // over from a previous item.
            TextViewBindingAdapter.setText(this.postText, postMessagePostText);
            this.postText.setVisibility(postMessagePostTextViewGONEViewVISIBLE);
            this.attachmentPager.setVisibility(postMessageAttachmentsViewGONEViewVISIBLE);
        }
        // Applies ours in three places: the card's own-message styling, the background colour and
        // the header; the tail visibility is set last.
        if ((dirtyFlags & 0x88L) != 0) {
            quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(cardView, ours);
            this.cardView.setCardBackgroundColor(oursColor);
            this.header.setOurs(ours);
            this.tailImage.setVisibility(oursViewVISIBLEViewGONE);
        }
        // The liked flag has no view on this card and is only forwarded to the header.
        if ((dirtyFlags & 0x90L) != 0) {
            this.header.setLiked(liked);
        }
        // Runs after every setter call on the header above, so the header binds the values pushed
        // in this same pass.
        executeBindingsOn(header);
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ListItemMessagePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessagePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the card layout and lets DataBindingUtil create and return this binding for it.
        return (ListItemMessagePostBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_post, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessagePostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag this class expects; any other view, or one with no
        // tag, throws before any binding is made.
        if (!"layout/list_item_message_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessagePostBinding(bindingComponent, view);
    }

    // The chat screen passes whether seen states are shown; the post card has no seen-state view.
    private boolean mShowSeenState;

    /**
     * Unlike the other setters it sets no dirty bit and requests no rebind, so calling it changes
     * nothing that is shown.
     */
    public void setShowSeenState(boolean showSeenState) {
        this.mShowSeenState = showSeenState;
    }
}
