/*
 * Binds one chat list row that shows a video attachment: the file name, size, type and upload
 * progress, the sender's avatar or initial, bubble and card colours, and a status icon. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * copies and clears those bits, recomputes only the view values whose bit masks are hit, and
 * pushes them onto the views. An included header binding receives the user, message and direction
 * values and is executed at the end of every pass. invalidateAll marks the 0x100 "all" bit, which
 * every mask contains, so it forces a full refresh.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageAttachmentVideoBinding extends ViewDataBinding  {

    /**
     * sIncludes says which bound view holds an included layout. sViewsWithIds maps view ids to
     * binding slots for views that are found by id rather than by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 14 binding slots, indexes 0 to 13, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 2, the contentLayout, hosts the included header layout, whose binding is stored in
        // slot 12.
        sIncludes.setIncludes(2, 
            new String[] {"layout_message_header"},
            new int[] {12},
            new int[] {R.layout.layout_message_header});
        // progressLayout has no binding expression, so it is found by its id and placed in slot
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressLayout, 13);
    }
    // views
    public final ImageView bubble;
    public final CircleImageView avatar;
    public final TextView avatarInitial;
    public final TextView fileSize;
    public final TextView fileName;
    public final TextView fileType;
    public final CardView card;
    public final FrameLayout messageContainer;
    public final LinearLayout progressLayout;
    public final ImageView icon;
    public final MessageHeaderBinding headerBinding;
    /**
     * contentLayout and typeIcon are private because only executeBindings touches them, for
     * padding and the status icon.
     */
    private final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    private final ImageView typeIcon;
    // variables
    private AttachmentMessage.File mAttachment;
    /**
     * mSelected and mPosition are stored by their setters but are not read in executeBindings.
     */
    private BasicUser mUser;
    private boolean mOutgoing;
    private boolean mSelected;
    private Message mMessage;
    private int mPosition;
    private boolean mSelf;


    public ListItemMessageAttachmentVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. Only the header binding, field id 0, is
        // watched through onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated view tree and returns an array indexed by binding slot.
        // The casts below depend on the layout putting each view type in the expected slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.avatarInitial = (TextView) bindings[10];
        // Clearing each tag removes the marker mapBindings used to find the view. progressLayout
        // is skipped because it was found by id and carries no such tag.
        this.avatarInitial.setTag(null);
        this.bubble = (ImageView) bindings[3];
        this.bubble.setTag(null);
        this.avatar = (CircleImageView) bindings[9];
        this.avatar.setTag(null);
        this.fileSize = (TextView) bindings[5];
        this.fileSize.setTag(null);
        this.fileName = (TextView) bindings[4];
        this.fileName.setTag(null);
        this.fileType = (TextView) bindings[6];
        this.fileType.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        this.messageContainer = (FrameLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.progressLayout = (LinearLayout) bindings[13];
        this.icon = (ImageView) bindings[8];
        this.icon.setTag(null);
        this.headerBinding = (MessageHeaderBinding) bindings[12];
        // Links the included header binding to this one, so it is treated as contained in this
        // binding.
        setContainedBinding(this.headerBinding);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.typeIcon = (ImageView) bindings[11];
        this.typeIcon.setTag(null);
        // Tags the root with this binding, so later lookups on the root view can find it.
        setRootTag(root);
        // Sets the "all" bit so the first executeBindings fills every view, including fonts and
        // the bubble filter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards individual bits. Only 0x100 is needed,
                // because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        // The header is invalidated too, since its values are fed only from this binding's pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one executeBindings never tests such as 0x1 from the header,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, because executeBindings ends by
        // executing it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. A value of the wrong type throws
        // ClassCastException, and a null for the boolean or int ids fails on unboxing.
        switch(variableId) {
            case 26 :
                setAttachment((AttachmentMessage.File) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            case 41 :
                setOutgoing((boolean) variable);
                break;
            case 40 :
                setSelected((boolean) variable);
                break;
            case 50 :
                setMessage((Message) variable);
                break;
            case 21 :
                setPosition((int) variable);
                break;
            case 39 :
                setSelf((boolean) variable);
                break;
            // Unknown ids leave everything untouched and report false, so the caller can tell the
            // variable is not part of this layout.
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Each observing setter follows the same order: store the value, set its dirty bit under the
     * lock, notify observers with the same id used by setVariable, then schedule a rebind.
     */
    public void setAttachment(AttachmentMessage.File Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // 0x80 is tested only in the 0x180 mask, so a new attachment recomputes just the file
            // texts and progress.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setOutgoing(boolean Outgoing) {
        this.mOutgoing = Outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Only stores the value, without setting a dirty bit or requesting a rebind.
     */
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Like setSelected, only stores the value.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    /**
     * 0x8 appears in masks 0x11a, 0x10a and 0x108. A change of self therefore refreshes the
     * colours, paddings, type icon, avatar visibility and the initial's visibility.
     */
    public void setSelf(boolean Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Called when the observed header binding, local field 0, reports a change. Other local ids
     * return false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderFieldChanged((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderFieldChanged(MessageHeaderBinding headerBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to request a rebind. Other field ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in ordered stages: snapshot and clear the flags, compute values per dirty group, then
     * apply them to views. Bits above 0x100 are set only in the local dirtyFlags copy. They record
     * which branch of a ternary was taken and are never written back.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called while this pass runs
        // sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int avatarVisibility = 0;
        float contentLayoutPaddingLeft = 0.0F;
        java.lang.String userAvatarUrl = null;
        // The variables are read once into locals so a whole pass uses one consistent set of
        // values.
        boolean outgoing = mOutgoing;
        float messageContainerOffset = 0.0F;
        boolean notOutgoing = false;
        float cardOffset = 0.0F;
        boolean self = mSelf;
        quaridor.connectlybase.data.api.model.BasicUser user = mUser;
        quaridor.connectlybase.data.api.model.message.Message message = mMessage;
        quaridor.connectlybase.data.api.model.message.AttachmentMessage.File attachment = mAttachment;

        // 0x11a covers outgoing, self and user, plus all. Each of these can change the
        // direction-dependent values computed here.
        if ((dirtyFlags & 0x11aL) != 0) {
            // Records the outgoing branch: 0x4000|0x1000000 when true, 0x2000|0x800000 when false.
            if ((dirtyFlags & 0x102L) != 0) {
                if (outgoing) {
                    dirtyFlags |= 0x4000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                if (outgoing) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Worked example: with outgoing true the container gets a zero top offset and the card
            // gets minus_two_dp. With outgoing false the container gets two_dp and the card gets
            // zero.
            if ((dirtyFlags & 0x102L) != 0) {
                messageContainerOffset = ((outgoing) ? (messageContainer.getResources().getDimension(R.dimen.zero)) : (messageContainer.getResources().getDimension(R.dimen.two_dp)));
                cardOffset = ((outgoing) ? (card.getResources().getDimension(R.dimen.minus_two_dp)) : (card.getResources().getDimension(R.dimen.zero)));
            }
            // notOutgoing is derived whenever this block runs and later gates the avatar-initial
            // checks.
            notOutgoing = !outgoing;
            // Bit 0x10000000 marks "not outgoing" and is read back when notSelfIncoming is
            // computed.
            if ((dirtyFlags & 0x11aL) != 0) {
                if (notOutgoing) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }

        float messageContainerPaddingLeft;
        float messageContainerPaddingRight;
        int bubbleColor;
        int iconColor;
        int typeIconVisibility;
        int cardColor;
        // Everything in this block depends only on self. It picks the "ours" or "others" resources
        // for padding, bubble, card and icon colours, and shows the type icon only when self is
        // true.
        if ((dirtyFlags & 0x108L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (self) {
                    dirtyFlags |= 0x10000L | 0x100000L | 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x80000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L;
                }
            }
            // Dimensions come from the container's own resources, so each value is in pixels for
            // the current display.
            messageContainerPaddingRight = ((self) ? (messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_right)) : (messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_right)));
            messageContainerPaddingLeft = ((self) ? (messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_left)) : (messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_left)));
            bubbleColor = ((self) ? (getColorFromResource(bubble, R.color.bg_message_ours_dark)) : (getColorFromResource(bubble, R.color.bg_message_others_dark)));
            typeIconVisibility = ((self) ? (View.VISIBLE) : (View.GONE));
            cardColor = ((self) ? (getColorFromResource(card, R.color.bg_message_ours)) : (getColorFromResource(card, R.color.bg_message_others)));
            iconColor = ((self) ? (getColorFromResource(this.icon, R.color.bg_message_ours_dark)) : (getColorFromResource(this.icon, R.color.bg_message_others_dark)));
        } else {
            messageContainerPaddingLeft = 0.0F;
            messageContainerPaddingRight = 0.0F;
            bubbleColor = 0;
            typeIconVisibility = 0;
            iconColor = 0;
            cardColor = 0;
        }

        java.lang.String avatarInitialText;
        // The user branch reads the avatar url and first name together. A null user gives a null
        // url and a null initial.
        if ((dirtyFlags & 0x110L) != 0) {
            java.lang.String userFirstName;
            if (user != null) {
                userAvatarUrl = user.getImageUrl();
                userFirstName = user.getFirstName();
            } else {
                userFirstName = null;
            }
            java.lang.String userFirstLetter;
            if (userFirstName != null && !userFirstName.isEmpty()) {
                // An empty first name yields a null initial, because substring(0, 1) throws on an
                // empty string.
                userFirstLetter = userFirstName.substring(0, 1);
            } else {
                userFirstLetter = null;
            }
            if (userFirstLetter != null) {
                avatarInitialText = userFirstLetter.toUpperCase();
            } else {
                avatarInitialText = null;
            }
        } else {
            avatarInitialText = null;
            userAvatarUrl = null;
        }

        // Status stays 0 when the message bits are clean or the message is null, and 0 is then
        // passed on to setMessageStatusImage.
        int messageStatus = (dirtyFlags & 0x120L) != 0 && message != null ? message.getStatus() : 0;

        java.lang.String attachmentFileName;
        int attachmentUploadProgress;
        java.lang.String attachmentFileSize;
        java.lang.String attachmentFileType;
        // With a null attachment, name is null, progress is 0, and FileUtils receives a null url
        // and a size of 0L.
        if ((dirtyFlags & 0x180L) != 0) {
            java.lang.String attachmentMimeType;
            long attachmentSize;
            if (attachment != null) {
                // The attachment's url, not a separate type field, is what FileUtils.getFileType
                // derives the shown file type from.
                attachmentMimeType = attachment.getUrl();
                attachmentSize = attachment.getLength();
                attachmentUploadProgress = attachment.getProgress();
                attachmentFileName = attachment.getName();
            } else {
                attachmentFileName = null;
                attachmentUploadProgress = 0;
                attachmentMimeType = null;
                attachmentSize = 0L;
            }
            attachmentFileType = quaridor.connectlybase.utils.FileUtils.getFileType(attachmentMimeType);
            attachmentFileSize = quaridor.connectlybase.utils.FileUtils.formatSize(attachmentSize);
        } else {
            attachmentFileSize = null;
            attachmentFileType = null;
            attachmentFileName = null;
            attachmentUploadProgress = 0;
        }

        // the initial is shown only for incoming messages from others whose avatar url is empty
        boolean notSelfIncoming;
        // Entered when either the not-outgoing bit 0x10000000 or the incoming-branch bit 0x20000
        // was recorded above.
        if ((dirtyFlags & 0x10020000L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (self) {
                    dirtyFlags |= 0x10000L | 0x100000L | 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x80000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L;
                }
            }
            // True only when the not-outgoing bit is set and self is false, meaning an incoming
            // message from another user.
            notSelfIncoming = (dirtyFlags & 0x10000000L) != 0 && !self;
        } else {
            notSelfIncoming = false;
        }

        // hideAvatar is true for any outgoing message, and otherwise equals self. So the avatar is
        // shown only for incoming messages from others, and the content then gets sixteen_dp of
        // left padding instead of zero.
        if ((dirtyFlags & 0x10aL) != 0) {
            boolean hideAvatar;
            if (outgoing) {
                hideAvatar = true;
            } else {
                hideAvatar = self;
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                if (hideAvatar) {
                    dirtyFlags |= 0x1000L | 0x400L;
                } else {
                    dirtyFlags |= 0x800L | 0x200L;
                }
            }
            avatarVisibility = ((hideAvatar) ? (View.GONE) : (View.VISIBLE));
            contentLayoutPaddingLeft = ((hideAvatar) ? (contentLayout.getResources().getDimension(R.dimen.zero)) : (contentLayout.getResources().getDimension(R.dimen.sixteen_dp)));
        }

        // Clears notSelfIncoming for outgoing rows, so later stages never show the initial on
        // them.
        if ((dirtyFlags & 0x11aL) != 0) {
            if (!notOutgoing) {
                notSelfIncoming = false;
            }
            if ((dirtyFlags & 0x11aL) != 0) {
                // Bit 0x4000000 gates the avatar-url emptiness check below. Without it the url is
                // not inspected at all.
                if (notSelfIncoming) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            notSelfIncoming = false;
        }

        boolean userAvatarUrlEmpty;
        // The url is re-read from the user because userAvatarUrl is only filled when the user bits
        // were dirty.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (user != null) {
                userAvatarUrl = user.getImageUrl();
            }
            // A null url counts as not empty, so the initial stays hidden and only the avatar
            // image with its placeholder shows.
            if (userAvatarUrl != null) {
                userAvatarUrlEmpty = userAvatarUrl.isEmpty();
            } else {
                userAvatarUrlEmpty = false;
            }
        } else {
            userAvatarUrlEmpty = false;
        }

        int avatarInitialVisibility;
        if ((dirtyFlags & 0x11aL) != 0) {
            if (!notSelfIncoming) {
                userAvatarUrlEmpty = false;
            }
            if ((dirtyFlags & 0x11aL) != 0) {
                if (userAvatarUrlEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // Worked example: incoming, self false, url "" makes the initial VISIBLE. The same row
            // with a url of null or "http…" makes it GONE.
            avatarInitialVisibility = ((userAvatarUrlEmpty) ? (View.VISIBLE) : (View.GONE));
        } else {
            avatarInitialVisibility = 0;
        }

        if ((dirtyFlags & 0x110L) != 0) {
            // User-dependent views update together. The avatar loader receives the grey person
            // drawable, which it can use when the url is null or empty.
            TextViewBindingAdapter.setText(this.avatarInitial, avatarInitialText);
            this.headerBinding.setUser(user);
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrlWithDrawable(this.avatar, userAvatarUrl, getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        // Initial visibility depends on outgoing, self and user, so it is reapplied whenever any
        // of them changed.
        if ((dirtyFlags & 0x11aL) != 0) {
            this.avatarInitial.setVisibility(avatarInitialVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Guards the icon tint with the build SDK level reported by the binding library.
            if (getBuildSdkInt() >= 8) {

                this.icon.setColorFilter(iconColor);
            }
            // The header's outgoing value is fed from self here, while its selected value is fed
            // from outgoing below.
            this.headerBinding.setOutgoing(self);
            ViewBindingAdapter.setBackground(this.bubble, Converters.convertColorToDrawable(bubbleColor));
            this.typeIcon.setVisibility(typeIconVisibility);
            ViewBindingAdapter.setPaddingLeft(this.messageContainer, messageContainerPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.messageContainer, messageContainerPaddingRight);
            // Marks the card as the user's own message or another's, alongside the colour set just
            // after.
            quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(this.card, self);
            this.card.setCardBackgroundColor(cardColor);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.fileSize, attachmentFileSize);
            TextViewBindingAdapter.setText(this.fileName, attachmentFileName);
            TextViewBindingAdapter.setText(this.fileType, attachmentFileType);
            this.progressBar.setProgress(attachmentUploadProgress);
        }
        // Fonts and the black bubble filter do not depend on any variable, so they are applied
        // only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            quaridor.connectlybase.utils.FontUtils.setFont(this.fileSize, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.fileName, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.fileType, "OpenSans-Bold.ttf");
            if (getBuildSdkInt() >= 8) {

                this.bubble.setColorFilter(getColorFromResource(bubble, android.R.color.black));
            }
        }
        // Applies the top offsets computed from outgoing in the first stage.
        if ((dirtyFlags & 0x102L) != 0) {
            this.headerBinding.setSelected(outgoing);
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.messageContainer, messageContainerOffset);
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.card, cardOffset);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.headerBinding.setMessage(message);
            // The status icon drawn in typeIcon comes from the message status. typeIcon itself is
            // shown only when self is true.
            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.typeIcon, messageStatus);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.contentLayout, contentLayoutPaddingLeft);
            this.avatar.setVisibility(avatarVisibility);
        }
        // Runs the header's own pending bindings now, after all its variables were set in this
        // pass.
        executeBindingsOn(headerBinding);
    }

    /**
     * Uses the default binding component, then inflates the video attachment row layout.
     */
    public static ListItemMessageAttachmentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageAttachmentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageAttachmentVideoBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_attachment_video, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view. The root must carry the layout's binding tag.
     */
    public static ListItemMessageAttachmentVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the actual tag in the message. This catches
        // views inflated from a different layout.
        if (!"layout/list_item_message_attachment_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentVideoBinding(bindingComponent, view);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): Outgoing
        flag 3 (0x8L): Self
        flag 4 (0x10L): User
        flag 5 (0x20L): Message
        flag 7 (0x80L): Attachment
        flag 8 (0x100L): all
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
}
