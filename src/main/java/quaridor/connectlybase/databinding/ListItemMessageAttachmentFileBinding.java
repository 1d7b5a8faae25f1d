/*
 * Binds one chat list row that shows a file attachment: avatar or initials, a coloured bubble and
 * card, file name, size and type text, a progress bar, a status icon and an included message
 * header. Setters for user, self flag, message, file and selection store the value, OR a bit into
 * a shared dirty mask under the object lock, and request a rebind. executeBindings later takes and
 * clears that mask and writes only the views whose inputs changed. The header binding is mapped
 * with the row, receives user, message, outgoing and selected state, and is rebound at the end of
 * each pass. Instances come from inflate, or from bind, which checks the root tag first.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.CardViewUtils;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Public fields give adapter code direct access to the row's views; statusImage and contentLayout
 * are private and are only set from executeBindings.
 */
public class ListItemMessageAttachmentFileBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fourteen slots match the fourteen views mapped in the constructor; slot 2, the
        // content layout, hosts the included header, which takes slot 12.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2,
            new String[] {"layout_message_header"},
            new int[] {12},
            new int[] {R.layout.layout_message_header});
        // The progress layout is found by its plain id and placed in slot 13, so the constructor
        // does not clear a tag on it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressLayout, 13);
    }
    // views
    public final android.widget.TextView initialsText;
    public final android.widget.ImageView typeIcon;
    public final android.widget.ImageView bubbleView;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.TextView fileNameText;
    public final android.widget.TextView fileSizeText;
    public final android.widget.TextView fileTypeText;
    public final MessageHeaderBinding header;
    private final android.widget.ImageView statusImage;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.FrameLayout messageContainer;
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout progressLayout;
    // variables
    private quaridor.connectlybase.data.api.model.BasicUser mUser;
    private boolean mIsSelfMessage;
    private quaridor.connectlybase.data.api.model.message.Message mMessage;
    private quaridor.connectlybase.data.api.model.message.AttachmentMessage.File mFile;
    private boolean mIsSelected;
    // dirty flags
    private long mDirtyFlags = -1L;


    /**
     * Maps the root's views into this fixed slot order, clears their tags, and registers the
     * header as a child binding. It ends with invalidateAll, which replaces the all-ones initial
     * value of mDirtyFlags with 0x40 so that the first pass sets every view.
     */
    public ListItemMessageAttachmentFileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange uses for the header.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.initialsText = (android.widget.TextView) bindings[10];
        this.initialsText.setTag(null);
        this.typeIcon = (android.widget.ImageView) bindings[8];
        this.typeIcon.setTag(null);
        this.bubbleView = (android.widget.ImageView) bindings[3];
        this.bubbleView.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.fileNameText = (android.widget.TextView) bindings[4];
        this.fileNameText.setTag(null);
        this.fileSizeText = (android.widget.TextView) bindings[5];
        this.fileSizeText.setTag(null);
        this.fileTypeText = (android.widget.TextView) bindings[6];
        this.fileTypeText.setTag(null);
        this.header = (MessageHeaderBinding) bindings[12];
        // Registering the header routes its changes to onFieldChange and lets hasPendingBindings
        // and executeBindingsOn reach it.
        setContainedBinding(this.header);
        this.statusImage = (android.widget.ImageView) bindings[11];
        this.statusImage.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.messageContainer = (android.widget.FrameLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[9];
        this.userImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.progressLayout = (android.widget.LinearLayout) bindings[13];
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x40 is part of every mask tested in executeBindings, for example 0x4e and 0x60, so
        // one invalidation makes each view be written, including the fonts and bubble filter set
        // only under 0x40.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending for the row, because executeBindings ends by
        // rebinding the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the ids handled here: 79 user, 39 self flag, 50 message, 26 file
        // and 41 selection. Any other id leaves all state as it was and returns false.
        boolean variableSet = true;
        if (79 == variableId) {
            setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
        }
        else if (39 == variableId) {
            // The cast unboxes the value, so a null throws NullPointerException and a value of
            // another type throws ClassCastException; the selection branch below behaves the same
            // way.
            setIsSelfMessage((Boolean) variable);
        }
        else if (50 == variableId) {
            setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
        }
        else if (26 == variableId) {
            setFile((quaridor.connectlybase.data.api.model.message.AttachmentMessage.File) variable);
        }
        else if (41 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter runs the same steps: store the value, OR its bit into mDirtyFlags under the
     * lock, notify observers of the property id, then request a rebind. No view changes until
     * executeBindings runs. The user uses bit 0x8.
     */
    public void setUser(quaridor.connectlybase.data.api.model.BasicUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the colours, container padding, status icon, avatar visibility and the
     * initials decision.
     */
    public void setIsSelfMessage(boolean IsSelfMessage) {
        this.mIsSelfMessage = IsSelfMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x10; only the header's message and the status icon depend on it.
     */
    public void setMessage(quaridor.connectlybase.data.api.model.message.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the three file texts and the progress bar.
     */
    public void setFile(quaridor.connectlybase.data.api.model.message.AttachmentMessage.File File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives the margins, header selection, avatar visibility and initials.
     */
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header registered in the constructor; every other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(MessageHeaderBinding header, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the header marks bit 0x1 and returns true; other field ids
            // return false and mark nothing.
            case 0: {
                synchronized(this) {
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
        // Copying and clearing the mask under the lock means a setter called during this pass
        // marks a fresh bit for the next pass, and that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at zero or null and is computed only when its mask matches. Every view
        // is written under the same mask as the value it takes, so these defaults never reach a
        // view unless the matching input is null.
        int userImageVisibility = 0;
        float contentPaddingLeft = 0;
        java.lang.String userPicture = null;
        boolean isSelected = this.mIsSelected;
        float containerMargin = 0;
        boolean notSelected = false;
        boolean isSelfMessage = this.mIsSelfMessage;
        BasicUser user = this.mUser;
        Message message = this.mMessage;
        float cardMargin = 0;
        AttachmentMessage.File file = this.mFile;
        float containerPaddingLeft = 0;
        int typeIconColor = 0;
        float containerPaddingRight = 0;
        int bubbleColor = 0;
        int cardColor = 0;
        int statusImageVisibility = 0;
        java.lang.String userName = null;
        java.lang.String initials = null;
        int messageStatus = 0;
        java.lang.String fileName = null;
        int fileProgress = 0;
        java.lang.String fileSizeString = null;
        java.lang.String fileType = null;
        java.lang.String fileDownloadUrl = null;
        long fileSize = 0;
        boolean showInitials = false;
        boolean userPictureIsEmpty = false;
        int initialsVisibility = 0;

        // 0x4e combines full invalidation 0x40 with user 0x8, self 0x4 and selection 0x2, the
        // inputs of the initials decision. The high bits ORed into the local copy record which
        // branch was taken; 0x20000, 0x10000000 and 0x1000000 are tested again further down.
        if ((dirtyFlags & 0x4eL) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (isSelected) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (isSelected) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // A selected row gets a zero container margin and a card pulled up by minus two dp; an
            // unselected row gets two dp and zero.
            if ((dirtyFlags & 0x42L) != 0) {
                if(isSelected) {
                        containerMargin = this.messageContainer.getResources().getDimension(R.dimen.zero);
                } else {
                        containerMargin = this.messageContainer.getResources().getDimension(R.dimen.two_dp);
                }
                if(isSelected) {
                        cardMargin = this.cardView.getResources().getDimension(R.dimen.minus_two_dp);
                } else {
                        cardMargin = this.cardView.getResources().getDimension(R.dimen.zero);
                }
            }
            // For unselected rows this sets bit 0x10000000, which later allows showInitials to be
            // computed.
            notSelected = !isSelected;
            if ((dirtyFlags & 0x4eL) != 0) {
                if(notSelected) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // 0x44 means invalidation or a change of the self flag. The bubble, card and icon tints,
        // the container paddings and the status icon below all come from this one flag.
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if(isSelfMessage) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if(isSelfMessage) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(isSelfMessage) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if(isSelfMessage) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                if(isSelfMessage) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
                if(isSelfMessage) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                if(isSelfMessage) {
                    bubbleColor = getColorFromResource(this.bubbleView, R.color.bg_message_ours_dark);
                } else {
                    bubbleColor = getColorFromResource(this.bubbleView, R.color.bg_message_others_dark);
                }

                if(isSelfMessage) {
                    containerPaddingRight = this.messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_right);
                } else {
                    containerPaddingRight = this.messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_right);
                }

                if(isSelfMessage) {
                    containerPaddingLeft = this.messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_left);
                } else {
                    containerPaddingLeft = this.messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_left);
                }

                if(isSelfMessage) {
                    cardColor = getColorFromResource(this.cardView, R.color.bg_message_ours);
                } else {
                    cardColor = getColorFromResource(this.cardView, R.color.bg_message_others);
                }

                // Only the row's own messages show a status icon; incoming rows remove it from
                // layout.
                if(isSelfMessage) {
                    statusImageVisibility = View.VISIBLE;
                } else {
                    statusImageVisibility = View.GONE;
                }

                if(isSelfMessage) {
                    typeIconColor = getColorFromResource(this.typeIcon, R.color.bg_message_ours_dark);
                } else {
                    typeIconColor = getColorFromResource(this.typeIcon, R.color.bg_message_others_dark);
                }
        }
        // 0x48 means user change or invalidation. With a null user, the name and picture stay
        // null, so the initials stay null too.
        if ((dirtyFlags & 0x48L) != 0) {

                if (user != null) {
                    // read user.userPicture
                    userPicture = user.getImageUrl();
                    // read user.name
                    userName = user.getFullName();
                }

                // A null or empty name gives no initials, so substring is never called on an empty
                // string. For the name "alex smith" the initial becomes "A" after upper-casing.
                if (userName != null && !userName.isEmpty()) {
                    // read user.name.substring(0, 1)
                    initials = userName.substring(0, 1);
                }
            if((initials) != null) {
                initials = (initials).toUpperCase();
            }
        }
        // The status stays 0 when the message is null.
        if ((dirtyFlags & 0x50L) != 0) {

                if (message != null) {
                    // read message.messageStatus
                    messageStatus = message.getStatus();
                }
        }
        // A null file leaves url and name null and size and progress at 0; the type and size
        // strings are still computed from those values.
        if ((dirtyFlags & 0x60L) != 0) {

                if (file != null) {
                    // read file.fileDownloadUrl
                    fileDownloadUrl = file.getUrl();
                    // read file.fileSize
                    fileSize = file.getLength();
                    // read file.fileProgress
                    fileProgress = file.getProgress();
                    // read file.fileName
                    fileName = file.getName();
                }

                fileType = FileUtils.getFileType(fileDownloadUrl);

                fileSizeString = FileUtils.formatFileSize(fileSize);
        }

        // These bits are set only for unselected rows: 0x20000 under mask 0x46 and 0x10000000
        // under mask 0x4e. For such rows, incoming messages then ask for initials and own messages
        // do not.
        if ((dirtyFlags & 0x10020000L) != 0) {

                if ((dirtyFlags & 0x44L) != 0) {
                    if(isSelfMessage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    if(isSelfMessage) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    if(isSelfMessage) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    if(isSelfMessage) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                    if(isSelfMessage) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                    if(isSelfMessage) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000L) != 0) {
                        showInitials = !isSelfMessage;
                }
        }
        // 0x46 means invalidation, self flag or selection; the avatar's visibility and the
        // content's left padding depend on both booleans.
        if ((dirtyFlags & 0x46L) != 0) {
            // the user image is hidden for selected or own messages
            boolean hideUserImage = isSelected ? true : isSelfMessage;
            if ((dirtyFlags & 0x46L) != 0) {
                if(hideUserImage) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: a selected incoming row and any own-message row hide the avatar; only an
            // unselected incoming row shows it.
            userImageVisibility = hideUserImage ? View.GONE : View.VISIBLE;
            // A hidden avatar gives the content zero left padding; a visible avatar gives sixteen
            // dp.
            contentPaddingLeft = hideUserImage ? this.contentLayout.getResources().getDimension(R.dimen.zero)
                    : this.contentLayout.getResources().getDimension(R.dimen.sixteen_dp);
        }
        if ((dirtyFlags & 0x4eL) != 0) {
            // Selection overrides the earlier decision, so initials never show on a selected row.
            // When none of the 0x4e inputs changed, showInitials is reset and the initials view is
            // not written below.
            if (!notSelected) {
                showInitials = false;
            }
            if ((dirtyFlags & 0x4eL) != 0) {
                if(showInitials) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
        } else {
            showInitials = false;
        }
        // Bit 0x1000000 is set only when showInitials is true, so the picture is read here only
        // when initials might be shown.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (user != null) {
                    // read user.userPicture
                    userPicture = user.getImageUrl();
                }

                // A null picture leaves userPictureIsEmpty false, so initials show only when the
                // URL is present but has zero length.
                if (userPicture != null) {
                    // read user.userPicture.isEmpty()
                    userPictureIsEmpty = userPicture.isEmpty();
                }
        }
        if ((dirtyFlags & 0x4eL) != 0) {
            if (!showInitials) {
                userPictureIsEmpty = false;
            }
            if ((dirtyFlags & 0x4eL) != 0) {
                if(userPictureIsEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Worked case: an unselected incoming row whose user has a zero-length picture URL
            // gets initials VISIBLE. The same row with a non-empty URL, or the same row when
            // selected, gets GONE.
            initialsVisibility = userPictureIsEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The avatar load is always given the grey person drawable as its fallback, and the
            // header receives the same user.
            TextViewBindingAdapter.setText(this.initialsText, initials);
            this.header.setUser(user);
            ImageBindings.loadUrlWithDrawable(this.userImage, userPicture,getDrawableFromResource(this.userImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x4eL) != 0) {

            // Uses the same 0x4e mask as the computation above, so initialsVisibility is already
            // final here.
            this.initialsText.setVisibility(initialsVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Colour filters are set only when getBuildSdkInt reports 8 or higher.
            if (getBuildSdkInt() >= 8) {
                this.typeIcon.setColorFilter(typeIconColor);
            }
            ViewBindingAdapter.setBackground(this.bubbleView, Converters.convertColorToDrawable(bubbleColor));
            // CardViewUtils receives the raw self flag for its own-message layout, together with
            // the colours chosen above.
            CardViewUtils.setOwnMessage(this.cardView,isSelfMessage);
            this.cardView.setCardBackgroundColor(cardColor);
            this.header.setOutgoing(isSelfMessage);
            this.statusImage.setVisibility(statusImageVisibility);
            ViewBindingAdapter.setPaddingLeft(this.messageContainer, containerPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.messageContainer, containerPaddingRight);
        }
        // The fonts and the black bubble filter depend on no input, so they run only under 0x40,
        // as on the first pass after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            if (getBuildSdkInt() >= 8) {
                this.bubbleView.setColorFilter(getColorFromResource(this.bubbleView, android.R.color.black));
            }
            FontUtils.setFont(this.fileNameText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.fileSizeText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.fileTypeText, "OpenSans-Bold.ttf");
        }
        // This uses the same 0x42 mask as the margin computation, so cardMargin and
        // containerMargin hold computed values here.
        if ((dirtyFlags & 0x42L) != 0) {

            CardViewUtils.setMarginTop(this.cardView, cardMargin);
            this.header.setSelected(isSelected);
            CardViewUtils.setMarginTop(this.messageContainer,containerMargin);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.fileNameText, fileName);
            TextViewBindingAdapter.setText(this.fileSizeText, fileSizeString);
            TextViewBindingAdapter.setText(this.fileTypeText, fileType);
            // Progress comes straight from the file; with a null file the bar shows 0.
            this.progressBar.setProgress(fileProgress);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.header.setMessage(message);
            // ChatAdapter picks the status image from the numeric status; with a null message it
            // receives 0.
            ChatAdapter.setMessageStatusImage(this.statusImage,messageStatus);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            ViewBindingAdapter.setPaddingLeft(this.contentLayout, contentPaddingLeft);
            this.userImage.setVisibility(userImageVisibility);
        }
        // The header is rebound on every pass, after the setter calls above, so it applies the new
        // user, message, outgoing and selected values together.
        executeBindingsOn(header);
    }

    /**
     * Delegates to the full overload with the default binding component.
     */
    public static ListItemMessageAttachmentFileBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageAttachmentFileBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the attachment-file row layout through DataBindingUtil, which constructs this
        // class for it.
        return android.databinding.DataBindingUtil.<ListItemMessageAttachmentFileBinding>inflate(inflater, R.layout.list_item_message_attachment_file, root, attachToRoot, bindingComponent);
    }
    public static ListItemMessageAttachmentFileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker is accepted; any other tag, including
        // null, throws a RuntimeException that includes the tag.
        if (!"layout/list_item_message_attachment_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentFileBinding(bindingComponent, view);
    }
}
