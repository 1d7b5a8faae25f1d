/*
 * Binds one chat row that shows a location attachment. The setters store four values (highlighted,
 * ownMessage, user, message), set a bit in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and rewrites only the views whose inputs changed. The included
 * message header is a nested binding: each pass hands it the user, message, ownMessage and
 * highlighted values and then runs its bindings. ownMessage chooses paddings, card colour and tail
 * visibility, highlighted chooses top margins, and the avatar and first-letter text can appear
 * only on others' messages that are not highlighted.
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
 * Extends ViewDataBinding, whose requestRebind schedules executeBindings and whose field
 * observation calls onFieldChange; the four setters and invalidateAll all feed that cycle.
 */
public class ListItemMessageAttachmentLocationBinding extends ViewDataBinding {

    /**
     * Shared by all instances: 8 binding slots, where the view in slot 2 hosts
     * layout_message_header and that include's binding is stored in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to slots for views found by id instead of by binding tag; locationImage goes
     * to slot 7.
     */
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
                2, new String[]{"layout_message_header"},
                new int[]{6}, new int[]{R.layout.layout_message_header});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.locationImage, 7);
    }

    public final android.widget.TextView initialText;
    public final MessageHeaderBinding header;
    private final android.widget.LinearLayout content;

    private final android.widget.ImageView tailImage;

    public final android.widget.FrameLayout container;
    /**
     * user, highlighted, message and ownMessage keep the last values given to their setters;
     * executeBindings copies them into locals at its start and never writes them back.
     */
    private BasicUser user;
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final android.widget.ImageView locationImage;
    public final android.support.v7.widget.CardView cardView;
    private boolean highlighted;
    private Message message;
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
     * Takes each view from the mapped array by slot: 0 container (the root), 1 cardView, 2
     * content, 3 avatar, 4 initialText, 5 tailImage, 6 header, 7 locationImage. Views reached
     * through binding tags have those tags cleared; locationImage, found by id, keeps its tag.
     */
    public ListItemMessageAttachmentLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of locally observed fields; onFieldChange shows that slot 0 is the
        // header.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.initialText = (android.widget.TextView) bindings[4];
        this.initialText.setTag(null);
        this.header = (MessageHeaderBinding) bindings[6];
        setContainedBinding(this.header);
        this.locationImage = (android.widget.ImageView) bindings[7];
        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[2];
        this.content.setTag(null);
        this.tailImage = (android.widget.ImageView) bindings[5];
        this.tailImage.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.avatar.setTag(null);
        setRootTag(root);
        // Must stay after every field assignment: invalidateAll calls header.invalidateAll, which
        // would throw a NullPointerException while header is unset, and it schedules the first
        // full pass.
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
        // Reports work if any own bit is set, or if the header has pending bindings, because
        // executeBindingsOn(header) runs inside this binding's pass.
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
        // Routes a generic variable id to its setter; each id is the one that setter sends to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A null passed
        // for 41 or 39 fails on unboxing with a NullPointerException, and a value of the wrong
        // type throws ClassCastException.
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
        // Stores the value first, then sets bit 0x2 under the lock so it cannot be lost while
        // executeBindings copies and clears the flags; several calls before a pass only OR the
        // same bit, and the pass reads the latest value.
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setOwnMessage(boolean ownMessage) {
        // Bit 0x4 is part of masks 0x24, 0x26 and 0x2e, so it redoes paddings, card colour, tail
        // and avatar visibility and the initial-letter test.
        this.ownMessage = ownMessage;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setUser(BasicUser user) {
        // Bit 0x8; a null user is accepted: the initial text becomes null, the avatar gets a null
        // url and the header gets null.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message message) {
            // Bit 0x10; a null message hands null to the header and leaves messageStatus at 0 for
            // the tail image.
            this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(MessageHeaderBinding HeaderBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the base class requests a rebind; other
        // field ids are ignored. No mask below includes 0x1, so such a pass reaches only
        // executeBindingsOn(header).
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
        // Takes and zeroes the flags in one locked step, so a setter that runs during the pass
        // sets a bit that survives for the next pass. The local copy then gains branch bits above
        // 0x20 that record which side of a condition was taken; 0x10000, 0x2000000 and 0x800000
        // gate later blocks.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Derived values start at null, false or 0. Each view write below is guarded by the same
        // mask as the block that computes its value, e.g. 0x24 for ownMessage or invalidate-all.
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
        boolean ownMessageAttachmentUserNameVisibleTailImageVisibleContainerPaddingRightDimenSelf = false;
        float ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = 0;
        int tailImageVisible = 0;
        int cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = 0;
        int messageStatus = 0;
        int userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte1 = 0;
        float ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi1 = 0;
        java.lang.String userFirstNameImageStringValueOfUserFirstNameCharAt01UserFirstNameListIte = null;
        // Mask 0x2e means highlighted, ownMessage, user or invalidate-all changed; every value
        // derived from highlighted is computed in here.
        if ((dirtyFlags & 0x2eL) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    if (highlighted) {
                            dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    }
            }
                // 0x10000 is set only when highlighted is false and is one of the two bits that
                // open the block at the 0x2010000 test.
                if ((dirtyFlags & 0x26L) != 0) {
                    if (highlighted) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
                // Highlighted rows get container top margin zero and card top margin minus_two_dp;
                // other rows get two_dp and zero.
                if ((dirtyFlags & 0x22L) != 0) {
                    if (highlighted) {
                    containerMargrinDimenZeroContainerMargrinDimenTwoDp = container.getResources().getDimension(R.dimen.zero);
                    }
                    else {
                    containerMargrinDimenZeroContainerMargrinDimenTwoDp = container.getResources().getDimension(R.dimen.two_dp);
                    }
                if (highlighted) {
                    userNameVisibleContainerMargrinTopDimenZero = cardView.getResources().getDimension(R.dimen.minus_two_dp);
                    }
                    else {
                    userNameVisibleContainerMargrinTopDimenZero = cardView.getResources().getDimension(R.dimen.zero);
                    }
            }

                // Runs for any 0x2e change, not only highlighted ones, because it starts the
                // others-not-highlighted test; when it is true, bit 0x2000000 is set and read
                // further down.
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
        // ownMessage picks the self_ parent paddings, the ours card colour and a visible tail;
        // otherwise it picks the plain parent paddings, the others colour and a GONE tail.
        if ((dirtyFlags & 0x24L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                if (ownMessage) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    }
            }
                if (ownMessage) {
                ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi = container.getResources().getDimension(R.dimen.self_messsage_parent_margin_right);
                }
                else {
                ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi = container.getResources().getDimension(R.dimen.messsage_parent_margin_right);
                }
                if (ownMessage) {
                ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = container.getResources().getDimension(R.dimen.self_messsage_parent_margin_left);
                }
                else {
                ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr = container.getResources().getDimension(R.dimen.messsage_parent_margin_left);
                }
                tailImageVisible = ownMessage ? View.VISIBLE : View.GONE;
                if (ownMessage) {
                cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = getColorFromResource(cardView, R.color.bg_message_ours);
                }
                else {
                cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers = getColorFromResource(cardView, R.color.bg_message_others);
                }
        }
        // Example: firstName "anna" gives "a" and then "A"; a null user, or a null or empty
        // firstName, leaves the text null.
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


                // messageStatus stays 0 when message is null.
                if(message != null) {
                    // read message.status
                messageStatus = message.getStatus();
                }
        }
        // Opens only when highlighted is false, because 0x10000 and 0x2000000 are each set only on
        // the not-highlighted branch; when 0x2000000 is set it records !ownMessage.
        if ((dirtyFlags & 0x2010000L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                if (ownMessage) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    }
            }

                if ((dirtyFlags & 0x2000000L) != 0) {
                ownMessageAttachmentUserNameVisibleUserImageVisbleAttachmentTextPaddingLeftDimen = !ownMessage;
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Example: highlighted false and ownMessage false give a VISIBLE avatar and sixteen_dp
            // content padding; if either is true, the result is GONE and zero.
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
            ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi1 = userImageVisbleAttachmentTextPaddingLeftDimenZero ? content.getResources().getDimension(R.dimen.zero) : content.getResources().getDimension(R.dimen.sixteen_dp);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // Now true only for others' messages that are not highlighted, because if the
            // 0x2010000 block did not run, the right operand kept its false default; bit 0x800000
            // marks the true case.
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
                // Reads imageUrl again because the 0x28 block runs only on user or invalidate-all
                // changes, so after a highlighted- or ownMessage-only change userImageUrl would
                // still be null here.
                if(user != null) {
                    // read user.imageUrl
                userImageUrl = user.getImageUrl();
                }
                // A null url leaves this false, so the initial stays hidden; only an empty string
                // shows it.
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


                // Example: not highlighted, not own and imageUrl "" give VISIBLE; a highlighted
                // row, an own row, or a non-empty or null url give GONE.
                userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte = userNameVisibleContainerMargrinTopDimenZeroCardMarginLocationImageVisibleLocation ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // Sets the uppercase initial, hands the user to the header, and passes
                // userImageUrl with the grey person drawable to ImageBindings.loadUrlWithDrawable
                // for the avatar.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.initialText, userFirstNameImageStringValueOfUserFirstNameCharAt01UserFirstNameListIte);
                this.header.setUser(user);
                quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.avatar, userImageUrl, getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x2eL) != 0) {
                this.initialText.setVisibility(userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // The header gets the outgoing state, and CardViewUtils.setOwnMessage gets the
                // same flag before the card background colour is set.
                this.header.setOutgoing(ownMessage);
                quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(this.cardView, ownMessage);
                this.cardView.setCardBackgroundColor(cardViewCardBackgroundColorCardViewGetColorBgMessageOursGetColorBgMessageOthers);
                this.tailImage.setVisibility(tailImageVisible);
                // container is the root view, so these paddings inset the whole row by the self_
                // or plain parent margins chosen above.
                android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.container, ownMessageAttachmentUserNameVisibleTailImageVisibleLocationImageVisibleLocationIsUr);
                android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.container, ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // Applies the margins from the highlighted choice: minus_two_dp or zero for the
                // card, and zero or two_dp for the container.
                this.header.setSelected(highlighted);
                quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.cardView, userNameVisibleContainerMargrinTopDimenZero);
                quaridor.connectlybase.utils.CardViewUtils.setMarginTop(this.container, containerMargrinDimenZeroContainerMargrinDimenTwoDp);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.header.setMessage(message);
                // ChatAdapter.setMessageStatusImage picks the tail's image from messageStatus; the
                // tail itself is visible only on own messages.
                quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.tailImage, messageStatus);
        }
        if ((dirtyFlags & 0x26L) != 0) {

                // Content left padding and avatar visibility share one condition, highlighted ||
                // ownMessage.
                android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.content, ownMessageContainerPaddingRightSelfMesssageParentMarginRightMesssageParentMarginRi1);
                this.avatar.setVisibility(userImageVisbleAttachmentTextPaddingLeftDimenZeroAttachmentTextPaddingLeftDimenSixte1);
        }
        // Runs the header's pending bindings after its setters were called in this pass, so it
        // renders this pass's values.
        executeBindingsOn(header);
    }

    public static ListItemMessageAttachmentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageAttachmentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageAttachmentLocationBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_attachment_location, root, attachToRoot,
                bindingComponent);
    }

    public static ListItemMessageAttachmentLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted; any other tag, including
        // null, throws a RuntimeException that names the tag found.
        if (!"layout/list_item_message_attachment_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentLocationBinding(bindingComponent, view);
    }
}
