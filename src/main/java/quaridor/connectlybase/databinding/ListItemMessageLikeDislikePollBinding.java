/*
 * Binds the like/dislike poll chat item. Eight variables (own-message flag, user, message text,
 * poll message, other user, is-last flag, timestamp, message) are held in fields, and each setter
 * marks its own dirty bit and requests a rebind. executeBindings takes a snapshot of those bits
 * and clears them. It recomputes only the value groups whose bits are set, writes them to the
 * views, passes some of them on to three included bindings (custom header, dialog top line, last
 * response) and then runs those bindings. Bit 0x800 is the full-invalidation bit, and every group
 * mask that writes views contains it, so invalidateAll refreshes every view.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageLikeDislikePollBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit map: 0x1, 0x2 and 0x4 mean the lastResponse, customMessageHeader and dialogTopLine
     * includes changed. 0x8 is isLast, 0x10 messageText, 0x20 pollMessage, 0x40 isOwnMessage, 0x80
     * timestamp, 0x100 user, 0x200 message, 0x400 otherUser and 0x800 everything. Higher bits are
     * added only to the local snapshot inside executeBindings to record which branch was taken.
     */
    private long mDirtyFlags = -1;
    public final TextView initialsView;
    public final TextView messageText2;
    public final CustomMessageHeaderBinding customMessageHeader;
    public final ImageView actionIcon;
    public final ImageView pollIcon;
    public final MessageLastResponseBinding lastResponse;
    private final ImageView secondaryIcon;
    private final ImageView tertiaryIcon;
    private final LinearLayout contentLayout;
    private final FrameLayout leftFrame;
    private final FrameLayout headerFrame;
    private final TextView subtitleText;
    private final TextView responsesText;
    public final FrameLayout contentFrame;
    public final ImageView badgeIcon;
    public final Button likeButton;
    public final TextView likeCountText;
    public final Button dislikeButton;
    public final TextView dislikeCountText;
    public final CircleImageView avatarImage;
    public final LinearLayout footerLayout;
    public final CardView cardView;
    public final LayoutDialogTopLineBinding dialogTopLine;
    // variables
    private boolean mIsOwnMessage;
    private BasicUser mUser;
    private java.lang.String mMessageText;
    private LikeDislikePollMessage mPollMessage;
    private BasicUser mOtherUser;
    private boolean mIsLast;
    private long mTimestamp;
    private Message mMessage;
    static {
        // 24 view slots in total. Slots 19 to 21 hold the included bindings, and slots 22 and 23
        // are the views looked up by id.
        sIncludes = new IncludedLayouts(24);
        // The last-response layout is included inside the view in slot 2 (contentLayout), and its
        // binding is placed in slot 21.
        sIncludes.setIncludes(2, 
            new String[] {"layout_message_last_response"},
            new int[] {21},
            new int[] {R.layout.layout_message_last_response});
        // The custom message header is included inside slot 5 (headerFrame), and its binding goes
        // to slot 19.
        sIncludes.setIncludes(5, 
            new String[] {"layout_custom_message_header"},
            new int[] {19},
            new int[] {R.layout.layout_custom_message_header});
        // The dialog top line is included inside slot 3 (leftFrame), and its binding goes to slot
        // 20.
        sIncludes.setIncludes(3, 
            new String[] {"layout_dialog_top_line"},
            new int[] {20},
            new int[] {R.layout.layout_dialog_top_line});
        // resultLayout lands in slot 22 (footerLayout) and contentFrame in slot 23. These two are
        // found by id, not by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultLayout, 22);
        sViewsWithIds.put(R.id.contentFrame, 23);
    }


    public ListItemMessageLikeDislikePollBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, matching the three cases of onFieldChange,
        // one for each included binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.initialsView = (TextView) bindings[17];
        this.initialsView.setTag(null);
        this.messageText2 = (TextView) bindings[6];
        this.messageText2.setTag(null);
        this.customMessageHeader = (CustomMessageHeaderBinding) bindings[19];
        setContainedBinding(this.customMessageHeader);
        this.actionIcon = (ImageView) bindings[15];
        this.actionIcon.setTag(null);
        this.pollIcon = (ImageView) bindings[4];
        this.pollIcon.setTag(null);
        this.lastResponse = (MessageLastResponseBinding) bindings[21];
        setContainedBinding(this.lastResponse);
        this.secondaryIcon = (ImageView) bindings[10];
        this.secondaryIcon.setTag(null);
        this.tertiaryIcon = (ImageView) bindings[12];
        this.tertiaryIcon.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.leftFrame = (FrameLayout) bindings[3];
        this.leftFrame.setTag(null);
        this.headerFrame = (FrameLayout) bindings[5];
        this.headerFrame.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.responsesText = (TextView) bindings[8];
        this.responsesText.setTag(null);
        // Slots 22 and 23 were located by id, so unlike the tagged views they have no tag to
        // clear.
        this.contentFrame = (FrameLayout) bindings[23];
        this.badgeIcon = (ImageView) bindings[18];
        this.badgeIcon.setTag(null);
        this.likeButton = (Button) bindings[14];
        this.likeButton.setTag(null);
        this.likeCountText = (TextView) bindings[11];
        this.likeCountText.setTag(null);
        this.dislikeButton = (Button) bindings[13];
        this.dislikeButton.setTag(null);
        this.dislikeCountText = (TextView) bindings[9];
        this.dislikeCountText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[16];
        this.avatarImage.setTag(null);
        this.footerLayout = (LinearLayout) bindings[22];
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.dialogTopLine = (LayoutDialogTopLineBinding) bindings[20];
        setContainedBinding(this.dialogTopLine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the full-invalidation bit, not every variable bit. It is enough
                // because every group mask below includes 0x800.
                mDirtyFlags = 0x800l;
        }
        // The includes keep their own dirty flags, which 0x800 here does not cover, so each is
        // invalidated separately.
        customMessageHeader.invalidateAll();
        dialogTopLine.invalidateAll();
        lastResponse.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this item, so a caller
        // waiting on hasPendingBindings also waits for the header, top line and last response.
        if (customMessageHeader.hasPendingBindings()) {
            return true;
        }
        if (dialogTopLine.hasPendingBindings()) {
            return true;
        }
        if (lastResponse.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException, and a null passed for the boolean or long ids throws
        // NullPointerException when it is unboxed.
        switch(variableId) {
            case 39 :
                setIsOwnMessage((boolean) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            case 31 :
                setMessageText((java.lang.String) variable);
                break;
            case 48 :
                setPollMessage((LikeDislikePollMessage) variable);
                break;
            case 45 :
                setOtherUser((BasicUser) variable);
                break;
            case 46 :
                setIsLast((boolean) variable);
                break;
            case 50 :
                setMessage((Message) variable);
                break;
            case 47 :
                setTimestamp((long) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Every setter uses the same order: store the field, OR in its own bit under the lock, notify
     * with the same id that setVariable uses, then request a rebind. The bit is what limits the
     * next executeBindings to the views that depend on this variable.
     */
    public void setIsOwnMessage(boolean IsOwnMessage) {
        this.mIsOwnMessage = IsOwnMessage;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x100l;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessageText(java.lang.String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPollMessage(LikeDislikePollMessage PollMessage) {
        this.mPollMessage = PollMessage;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setOtherUser(BasicUser OtherUser) {
        this.mOtherUser = OtherUser;
        synchronized(this) {
            mDirtyFlags |= 0x400l;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x200l;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setTimestamp(long Timestamp) {
        this.mTimestamp = Timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to lastResponse, 1 to customMessageHeader and 2 to dialogTopLine.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLastResponse((MessageLastResponseBinding) object, fieldId);
            case 1 :
                return onChangeCustomMessageHeader((CustomMessageHeaderBinding) object, fieldId);
            case 2 :
                return onChangeDialogTopLine((LayoutDialogTopLineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastResponse(MessageLastResponseBinding LastResponse, int fieldId) {
        // Only field id 0 of the include marks this binding dirty, with bit 0x1. Any other field
        // id returns false and leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCustomMessageHeader(CustomMessageHeaderBinding CustomMessageHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDialogTopLine(LayoutDialogTopLineBinding DialogTopLine, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared in one locked step. A setter that runs while the views
        // are being written therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pollMessageLikeText = null;
        boolean isLast = mIsLast;
        java.lang.String pollMessageImageUrl = null;
        java.lang.String messageText = mMessageText;
        LikeDislikePollMessage pollMessage = mPollMessage;
        java.lang.String userFirstName = null;
        java.lang.String likeCountString = null;
        java.lang.String pollMessageSubtitle = null;
        boolean resultIsNull = false;
        java.lang.String pollMessageDislikeText = null;
        boolean isOwnMessage = mIsOwnMessage;
        long timestamp = mTimestamp;
        LikeDislikePollMessage.Result result = null;
        BasicUser user = mUser;
        Message message = mMessage;
        BasicUser otherUser = mOtherUser;
        java.lang.String dislikeCountString = null;
        int messageTextVisibility;
        Drawable headerFrameBackground;

        // Message-text group. An empty or null text hides messageText2 and uses the top-only
        // gradient, while "Hi" shows it and uses the top-and-bottom gradient.
        if ((dirtyFlags & 0x810l) != 0) {
            boolean messageTextIsEmpty = TextUtils.isEmpty(messageText);
            if ((dirtyFlags & 0x810l) != 0) {
                if (messageTextIsEmpty) {
                    dirtyFlags |= 0x200000l;
                    dirtyFlags |= 0x20000l;
                }
                else {
                    dirtyFlags |= 0x100000l;
                    dirtyFlags |= 0x10000l;
                }
            }
            headerFrameBackground = messageTextIsEmpty ? getDrawableFromResource(headerFrame, R.drawable.bg_gradient_white_top) : getDrawableFromResource(headerFrame, R.drawable.bg_gradient_white_top_bottom);
            messageTextVisibility = messageTextIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These placeholder values are never written to a view, because the write block tests
            // the same 0x810 mask.
            messageTextVisibility = 0;
            headerFrameBackground = null;
        }
        // Poll group. A null poll message leaves every poll text null, the result null and both
        // counts at 0.
        if ((dirtyFlags & 0x820l) != 0) {
            if (pollMessage != null) {
                pollMessageLikeText = pollMessage.getPositiveText();
                pollMessageImageUrl = pollMessage.getImageUrl();
                pollMessageSubtitle = pollMessage.getText();
                pollMessageDislikeText = pollMessage.getNegativeText();
                result = pollMessage.getResult();
            } else {
                result = null;
                pollMessageSubtitle = null;
                pollMessageLikeText = null;
                pollMessageImageUrl = null;
                pollMessageDislikeText = null;
            }
            resultIsNull = result == null;
            if ((dirtyFlags & 0x820l) != 0) {
                // 0x8000 records a missing result and 0x4000 a present one. Only 0x4000 is tested
                // later, where it gates reading the total count.
                if (resultIsNull) {
                    dirtyFlags |= 0x8000l;
                }
                else {
                    dirtyFlags |= 0x4000l;
                }
            }
            int dislikeCount;
            int likeCount;
            if (result != null) {
                dislikeCount = result.getNoCount();
                likeCount = result.getYesCount();
            } else {
                likeCount = 0;
                dislikeCount = 0;
            }
            // With no result both strings are "0". A result with yesCount 3 and noCount 1 gives
            // "3" for like and "1" for dislike.
            dislikeCountString = java.lang.String.valueOf(dislikeCount);
            likeCountString = java.lang.String.valueOf(likeCount);
        }
        int cardBackgroundColor;
        int badgeIconVisibility;
        if ((dirtyFlags & 0x840l) != 0) {
            if ((dirtyFlags & 0x840l) != 0) {
                // Own-message group. Own messages get the ours background and a visible status
                // badge; others get the others background and a hidden badge.
                if (isOwnMessage) {
                    dirtyFlags |= 0x800000l;
                    dirtyFlags |= 0x80000l;
                }
                else {
                    dirtyFlags |= 0x400000l;
                    dirtyFlags |= 0x40000l;
                }
            }
            cardBackgroundColor = isOwnMessage ? getColorFromResource(cardView, R.color.bg_message_ours) : getColorFromResource(cardView, R.color.bg_message_others);
            badgeIconVisibility = isOwnMessage ? View.VISIBLE : View.GONE;
        } else {
            cardBackgroundColor = 0;
            badgeIconVisibility = 0;
        }
        java.lang.String userAvatarUrl;
        int initialsVisibility;
        java.lang.String userInitial;
        // User group. With a null user the first name stays null, so the initial is null too.
        if ((dirtyFlags & 0x900l) != 0) {
            if (user != null) {
                userAvatarUrl = user.getImageUrl();
                userFirstName = user.getFirstName();
            } else {
                userAvatarUrl = null;
            }
            boolean avatarUrlIsEmpty;
            // A null avatar url counts as not empty, so the initial stays hidden. Only an empty
            // string "" shows the initial.
            if (userAvatarUrl != null) {
                avatarUrlIsEmpty = userAvatarUrl.isEmpty();
            } else {
                avatarUrlIsEmpty = false;
            }
            if ((dirtyFlags & 0x900l) != 0) {
                if (avatarUrlIsEmpty) {
                    dirtyFlags |= 0x2000l;
                }
                else {
                    dirtyFlags |= 0x1000l;
                }
            }
            java.lang.String userFirstNameSubstring0;
            // Takes the first character only when the name is non-empty. For example "tom" becomes
            // "t", which is upper-cased below to "T".
            if (!TextUtils.isEmpty(userFirstName)) {
                userFirstNameSubstring0 = userFirstName.substring(0, 1);
            } else {
                userFirstNameSubstring0 = null;
            }
            // the initial is shown only when the avatar url is empty
            if (avatarUrlIsEmpty) {
                initialsVisibility = View.VISIBLE;
            } else {
                initialsVisibility = View.GONE;
            }
            if (userFirstNameSubstring0 != null) {
                userInitial = userFirstNameSubstring0.toUpperCase();
            } else {
                userInitial = null;
            }
        } else {
            userInitial = null;
            userAvatarUrl = null;
            initialsVisibility = 0;
        }
        // The status is read only when the message or full bit is set and the message is non-null;
        // otherwise it is 0.
        int messageStatus = (dirtyFlags & 0xa00l) != 0 && message != null ? message.getStatus() : 0;
        // 0x4000 is set only in the poll group when a result exists. When the poll is not dirty
        // this stays 0, but it is then unused, because responsesString is built under the same
        // 0x820 test.
        int resultResponseCount = (dirtyFlags & 0x4000l) != 0 && result != null ? result.getTotalCount() : 0;
        java.lang.String responsesString;
        if ((dirtyFlags & 0x820l) != 0) {
            // A missing result formats the responses string with 0; a result with total 5 formats
            // it with 5.
            int responseCount = resultIsNull ? 0 : resultResponseCount;
            responsesString = responsesText.getResources().getString(R.string.text_responses, responseCount);
        } else {
            responsesString = null;
        }

        if ((dirtyFlags & 0x900l) != 0) {
            TextViewBindingAdapter.setText(this.initialsView, userInitial);
            this.initialsView.setVisibility(initialsVisibility);
            this.customMessageHeader.setUser(user);
            // The grey person drawable is passed as the fallback image for the avatar load.
            ImageBindings.loadUrlWithDrawable(this.avatarImage, userAvatarUrl, getDrawableFromResource(avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x810l) != 0) {
            TextViewBindingAdapter.setText(this.messageText2, messageText);
            this.messageText2.setVisibility(messageTextVisibility);
            ViewBindingAdapter.setBackground(this.headerFrame, headerFrameBackground);
        }
        // Only a full invalidation applies the fonts and icon tints. A change to a single variable
        // does not reapply them.
        if ((dirtyFlags & 0x800l) != 0) {
            FontUtils.setFont(this.messageText2, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.responsesText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.likeButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.dislikeButton, "OpenSans-Regular.ttf");
            if (getBuildSdkInt() >= 8) {
                this.actionIcon.setColorFilter(getColorFromResource(this.actionIcon, R.color.md_white));
                this.secondaryIcon.setColorFilter(getColorFromResource(this.secondaryIcon, R.color.md_grey_500));
                this.tertiaryIcon.setColorFilter(getColorFromResource(this.tertiaryIcon, R.color.md_grey_500));
            }
        }
        // The badge's visibility comes from the own-message flag here, while its image comes from
        // the message status below, so both variables update badgeIcon.
        if ((dirtyFlags & 0x840l) != 0) {
            this.customMessageHeader.setIsOwnMessage(isOwnMessage);
            this.badgeIcon.setVisibility(badgeIconVisibility);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0xa00l) != 0) {
            this.customMessageHeader.setMessage(message);
            ChatAdapter.setMessageStatusImage(this.badgeIcon, messageStatus);
        }
        if ((dirtyFlags & 0x820l) != 0) {
            // The default poll drawable is passed as the fallback image for the poll icon.
            ImageBindings.loadUrlWithDrawable(this.pollIcon, pollMessageImageUrl, getDrawableFromResource(this.pollIcon, R.drawable.bg_like_dislike_poll_default));
            TextViewBindingAdapter.setText(this.subtitleText, pollMessageSubtitle);
            TextViewBindingAdapter.setText(this.responsesText, responsesString);
            TextViewBindingAdapter.setText(this.likeButton, pollMessageLikeText);
            TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
            TextViewBindingAdapter.setText(this.dislikeButton, pollMessageDislikeText);
            TextViewBindingAdapter.setText(this.dislikeCountText, dislikeCountString);
        }
        if ((dirtyFlags & 0x808l) != 0) {
            // The isLast value is passed to the last-response binding as its outgoing flag.
            this.lastResponse.setOutgoing(isLast);
        }
        if ((dirtyFlags & 0x880l) != 0) {
            this.lastResponse.setTimestamp(timestamp);
        }
        // 0xc00 means otherUser changed or everything was invalidated.
        if ((dirtyFlags & 0xc00l) != 0) {
            this.lastResponse.setUser(otherUser);
        }
        // The includes run only after all values for them have been forwarded above, so their own
        // pass sees this pass's values.
        executeBindingsOn(customMessageHeader);
        executeBindingsOn(dialogTopLine);
        executeBindingsOn(lastResponse);
    }

    public static ListItemMessageLikeDislikePollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageLikeDislikePollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageLikeDislikePollBinding)DataBindingUtil.<ListItemMessageLikeDislikePollBinding>inflate(inflater, R.layout.list_item_message_like_dislike_poll, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessageLikeDislikePollBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, or is null, is rejected with a
        // RuntimeException before the constructor maps any views.
        if (!"layout/list_item_message_like_dislike_poll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageLikeDislikePollBinding(bindingComponent, view);
    }
}
