/*
 * Binds one chat row whose body is a ViewPager inside a card, using the same scheme as the other
 * attachment rows. The setters for highlighted, ownMessage, user and message store the value, set
 * a dirty bit and request a rebind. executeBindings takes those bits, derives paddings, margins,
 * colours and visibilities, and writes only the views whose inputs changed. The included message
 * header is fed the same four values and run at the end of each pass. The ViewPager is only
 * exposed; no step here writes to it.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Extends ViewDataBinding; requestRebind from the setters or invalidateAll leads to an
 * executeBindings pass, and observed header changes arrive through onFieldChange.
 */
public class ListItemMessageAttachmentMultipleImageBinding extends ViewDataBinding {

    /**
     * Static for all rows: 8 binding slots, with layout_message_header included under the view in
     * slot 2 and its binding stored in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Views located by id rather than by binding tag; only viewPager, in slot 7.
     */
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
                2, new String[]{"layout_message_header"},
                new int[]{6}, new int[]{R.layout.layout_message_header});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.viewPager, 7);
    }

    public final android.widget.TextView initialText;
    public final MessageHeaderBinding header;
    private final android.widget.LinearLayout content;

    private final android.widget.ImageView tailImage;

    public final android.widget.FrameLayout imageContainer;
    /**
     * The four bound values are written only by their setters and read into locals at the start of
     * executeBindings.
     */
    private BasicUser user;
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    private boolean highlighted;
    private Message message;
    public final android.support.v7.widget.CardView cardView;
    /**
     * Found by id and never written by executeBindings; it is only exposed as a public field.
     */
    public final android.support.v4.view.ViewPager viewPager;
    private boolean ownMessage;

    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): ownMessage
        flag 3 (0x8L): user
        flag 4 (0x10L): message
        flag 5 (0x20L): invalidate all
    */
    private long dirtyFlags = -1;


    /**
     * Fills the final fields from the 8 mapped slots: 0 imageContainer (the root), 1 cardView, 2
     * content, 3 avatar, 4 initialText, 5 tailImage, 6 header, 7 viewPager. Tag-found views have
     * their binding tags cleared, while viewPager keeps its own.
     */
    public ListItemMessageAttachmentMultipleImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares one locally observed field; onFieldChange treats slot 0 as the header.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.initialText = (android.widget.TextView) bindings[4];
        this.initialText.setTag(null);
        this.header = (MessageHeaderBinding) bindings[6];
        setContainedBinding(this.header);
        this.content = (android.widget.LinearLayout) bindings[2];
        this.content.setTag(null);
        this.tailImage = (android.widget.ImageView) bindings[5];
        this.tailImage.setTag(null);
        this.imageContainer = (android.widget.FrameLayout) bindings[0];
        this.imageContainer.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.avatar.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[7];
        setRootTag(root);
        // Has to come after header is assigned, since invalidateAll calls header.invalidateAll; it
        // also queues the first pass with every bit covered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 41:
                setHighlighted((boolean) variable);
                break;
            case 79:
                setUser((BasicUser) variable);
                break;
            case 39:
                setOwnMessage((boolean) variable);
                break;
            case 50:
                setMessage((Message) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHighlighted(boolean highlighted) {
        // The field is written before bit 0x2 is set under the lock, so a pass that sees the bit
        // also sees the value; repeated calls before a pass just keep the bit set.
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setOwnMessage(boolean ownMessage) {
        // Bit 0x4 is included in masks 0x24, 0x26 and 0x2e: paddings, colour, tail, avatar
        // visibility and the initial-letter test all depend on it.
        this.ownMessage = ownMessage;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setUser(BasicUser user) {
        // Bit 0x8; with a null user the header gets null, the avatar gets a null url and the
        // initial text is null.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message message) {
            // Bit 0x10; with a null message the header gets null and the status image is chosen
            // from 0.
            this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(MessageHeaderBinding HeaderBinding, int fieldId) {
        // Only field id 0 counts: it sets bit 0x1 and returns true so a rebind is requested.
        // Because no mask in executeBindings includes 0x1, that pass does nothing but execute the
        // header.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags atomically under the lock; a bit set by a setter
        // mid-pass is therefore kept for the next one. Further bits above 0x20 are ORed into the
        // local copy to record branch outcomes, and 0x4000, 0x2000000 and 0x800000 are tested
        // later.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals default to null, false or 0; each view write is guarded by the same mask as the
        // block that computed its value, for example 0x22 for highlighted.
        java.lang.String userImageUrl = null;
        boolean highlighted = this.highlighted;
        boolean ownMessageAttachmentUserNameVisible = false;
        boolean userImageVisbleAttachmentTextPaddingLeftDimenZero = false;
        float containerMargrinDimenZeroContainerMargrinDimenTwoDp = 0;
        float userNameVisibleContainerMargrinTopDimenZero = 0;
        boolean ownMessage = this.ownMessage;
        java.lang.String userFirstNameImageStringValueOfUserFirstNameCharAt01 = null;
        float ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi = 0;
        java.lang.String userFirstName = null;
        boolean userNameVisibleContainerMargrinTopDimenZeroCardMarginLocationImageVisibleLocation = false;
        BasicUser user = this.user;
        int userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte = 0;
        boolean ownMessageAttachmentUserNameVisibleUserImageVisbleAttachmentTextPaddingLeftDimen = false;
        Message message = this.message;
        java.lang.String userFirstNameImageStringValueOfUserFirstNameCharAt01UserFirstNameListIte = null;
        float ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = 0;
        int userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte1 = 0;
        boolean ownMessageAttachmentUserNameVisibleTailImageVisibleContainerPaddingRightDimenSelf = false;
        int tailImageVisible = 0;
        int cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = 0;
        int messageStatus = 0;
        float ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi2 = 0;
        // Entered for highlighted, ownMessage, user or invalidate-all changes; all values that
        // depend on highlighted are derived here.
        if ((dirtyFlags & 0x2eL) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    if (highlighted) {
                            dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000000L;
                    }
            }
                // 0x4000 is set only for a row that is not highlighted, and it is one of the two
                // bits the 0x2004000 test looks for.
                if ((dirtyFlags & 0x26L) != 0) {
                    if (highlighted) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
                // Highlighted: imageContainer top margin zero and card top margin minus_two_dp;
                // otherwise two_dp and zero.
                if ((dirtyFlags & 0x22L) != 0) {
                    if (highlighted) {
                    containerMargrinDimenZeroContainerMargrinDimenTwoDp = imageContainer.getResources().getDimension(R.dimen.zero);
                    }
                    else {
                    containerMargrinDimenZeroContainerMargrinDimenTwoDp = imageContainer.getResources().getDimension(R.dimen.two_dp);
                    }
                if (highlighted) {
                    userNameVisibleContainerMargrinTopDimenZero = cardView.getResources().getDimension(R.dimen.minus_two_dp);
                    }
                    else {
                    userNameVisibleContainerMargrinTopDimenZero = cardView.getResources().getDimension(R.dimen.zero);
                    }
            }

                // Starts the test for others' rows that are not highlighted; it runs on any 0x2e
                // change, and a true result sets bit 0x2000000.
                ownMessageAttachmentUserNameVisible = !highlighted;
                if ((dirtyFlags & 0x2eL) != 0) {
                if (ownMessageAttachmentUserNameVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
            }
        }
        // Own rows take the self_ parent margins as imageContainer paddings, the ours colour and a
        // visible tail; other rows take the plain margins, the others colour and a GONE tail.
        if ((dirtyFlags & 0x24L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                if (ownMessage) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000000L;
                    }
            }
                if (ownMessage) {
                ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi = imageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_right);
                }
                else {
                ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi = imageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_right);
                }
                if (ownMessage) {
                ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = imageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_left);
                }
                else {
                ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = imageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_left);
                }
                tailImageVisible = ownMessage ? View.VISIBLE : View.GONE;
                if (ownMessage) {
                cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = getColorFromResource(cardView, R.color.bg_message_ours);
                }
                else {
                cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = getColorFromResource(cardView, R.color.bg_message_others);
                }
        }
        // Example: firstName "li" gives "l" and then "L"; a null user or a null or empty firstName
        // keeps the initial text null.
        if ((dirtyFlags & 0x28L) != 0) {
                if(user != null) {
                    // read user.imageUrl
                userImageUrl = user.getImageUrl();
                    // read user.firstName
                userFirstName = user.getFirstName();
                }
                if(userFirstName != null && !userFirstName.isEmpty()) {
                    // first letter of user.firstName
                userFirstNameImageStringValueOfUserFirstNameCharAt01 = userFirstName.substring(0, 1);
                }
                if(userFirstNameImageStringValueOfUserFirstNameCharAt01 != null) {
                userFirstNameImageStringValueOfUserFirstNameCharAt01UserFirstNameListIte = userFirstNameImageStringValueOfUserFirstNameCharAt01.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {


                // Left at 0 if message is null.
                if(message != null) {
                    // read message.status
                messageStatus = message.getStatus();
                }
        }
        // Reached only if highlighted is false, since both tested bits are set only on that
        // branch; with 0x2000000 present it stores !ownMessage.
        if ((dirtyFlags & 0x2004000L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                if (ownMessage) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000000L;
                    }
            }

                if ((dirtyFlags & 0x2000000L) != 0) {
                ownMessageAttachmentUserNameVisibleUserImageVisbleAttachmentTextPaddingLeftDimen = !ownMessage;
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Example: neither highlighted nor own gives a VISIBLE avatar and sixteen_dp left
            // padding on content; either flag gives GONE and zero.
            userImageVisbleAttachmentTextPaddingLeftDimenZero = highlighted || ownMessage;
                if ((dirtyFlags & 0x26L) != 0) {
                if (userImageVisbleAttachmentTextPaddingLeftDimenZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
                userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte1 = userImageVisbleAttachmentTextPaddingLeftDimenZero ? View.GONE : View.VISIBLE;
            ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi2 = userImageVisbleAttachmentTextPaddingLeftDimenZero ? content.getResources().getDimension(R.dimen.zero) : content.getResources().getDimension(R.dimen.sixteen_dp);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // True now only when the row is neither highlighted nor own, because the right operand
            // stays false if the 0x2004000 block was skipped; bit 0x800000 records a true result.
            ownMessageAttachmentUserNameVisible = ownMessageAttachmentUserNameVisible && ownMessageAttachmentUserNameVisibleUserImageVisbleAttachmentTextPaddingLeftDimen;
                if ((dirtyFlags & 0x2eL) != 0) {
                if (ownMessageAttachmentUserNameVisible) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
                // imageUrl is fetched again here because the 0x28 block, which also reads it, does
                // not run when only highlighted or ownMessage changed.
                if(user != null) {
                    // read user.imageUrl
                userImageUrl = user.getImageUrl();
                }
                // Only an empty, non-null url makes this true; a null url leaves the initial
                // hidden.
                boolean userImageUrlIsEmpty = false;
                if(userImageUrl != null) {
                // read user.imageUrl.isEmpty()
                userImageUrlIsEmpty = userImageUrl.isEmpty();
                }
            ownMessageAttachmentUserNameVisibleTailImageVisibleContainerPaddingRightDimenSelf = userImageUrlIsEmpty;
        }
        if ((dirtyFlags & 0x2eL) != 0) {
                // the initial letter shows for others' messages that are not highlighted and have no image url
                userNameVisibleContainerMargrinTopDimenZeroCardMarginLocationImageVisibleLocation = ownMessageAttachmentUserNameVisible && ownMessageAttachmentUserNameVisibleTailImageVisibleContainerPaddingRightDimenSelf;
                if ((dirtyFlags & 0x2eL) != 0) {
                if (userNameVisibleContainerMargrinTopDimenZeroCardMarginLocationImageVisibleLocation) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
            }


                // Example: an others' row that is not highlighted, with imageUrl "", gives
                // VISIBLE; a url such as a non-empty string or null gives GONE.
                userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte = userNameVisibleContainerMargrinTopDimenZeroCardMarginLocationImageVisibleLocation ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // Writes the uppercase initial, passes the user to the header, and gives
                // ImageBindings.loadUrlWithDrawable the url and the grey person drawable for the
                // avatar.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.initialText, userFirstNameImageStringValueOfUserFirstNameCharAt01UserFirstNameListIte);
                this.header.setUser(user);
                quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x2eL) != 0) {
                this.initialText.setVisibility(userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // The header's outgoing state, the tail visibility, the imageContainer paddings
                // and the card's own-message state and colour all follow ownMessage.
                this.header.setOutgoing(ownMessage);
                this.tailImage.setVisibility(tailImageVisible);
                // imageContainer is the root view, so these paddings inset the whole row.
                android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.imageContainer, ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr);
                android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.imageContainer, ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi);
                quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(this.cardView, ownMessage);
                this.cardView.setCardBackgroundColor(cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // The header's selected state and both top margins follow highlighted.
                this.header.setSelected(highlighted);
                quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.imageContainer, containerMargrinDimenZeroContainerMargrinDimenTwoDp);
                quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.cardView, userNameVisibleContainerMargrinTopDimenZero);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.header.setMessage(message);
                // The tail image is picked from messageStatus by
                // ChatAdapter.setMessageStatusImage; the tail is visible only for own rows.
                quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.tailImage, messageStatus);
        }
        if ((dirtyFlags & 0x26L) != 0) {

                // Left padding of content and avatar visibility both derive from highlighted ||
                // ownMessage.
                android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.content, ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi2);
                this.avatar.setVisibility(userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte1);
        }
        // The header is executed last, after this pass has set its user, message, outgoing and
        // selected values.
        executeBindingsOn(header);
    }

    public static ListItemMessageAttachmentMultipleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageAttachmentMultipleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageAttachmentMultipleImageBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_attachment_multiple_image, root, attachToRoot,
                bindingComponent);
    }

    public static ListItemMessageAttachmentMultipleImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the view carries this layout's
        // root tag; a null tag also fails.
        if (!"layout/list_item_message_attachment_multiple_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentMultipleImageBinding(bindingComponent, view);
    }
}
