/*
 * Binds one chat row that shows a contact attachment. It takes four inputs (a compact flag, an
 * ours flag, a user and a message) and drives the row's views and an included message-header
 * binding from them. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings then snapshots and clears that mask, works out derived
 * values only for the groups whose bits are set, and writes them to the views. The header's own
 * pass runs last. The constructor resolves all views once from the tagged layout and ends with
 * invalidateAll, so the first pass binds everything.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageAttachmentContactBinding extends android.databinding.ViewDataBinding  {

    /**
     * sIncludes has nine binding slots. The header layout is included inside the view at slot 2
     * (contentLayout), and its binding is stored in slot 8.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"layout_message_header"},
            new int[] {8},
            new int[] {in.bizbrain.connectly.taxorigin.R.layout.layout_message_header});
        // mapBindings gets no id table, so all nine fields come from the tagged positions in the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView avatarInitial;
    public final android.widget.ImageView iconBackground;
    public final android.support.v7.widget.CardView bubbleCard;
    public final android.widget.TextView nameText;
    /**
     * The included header receives its user, message, outgoing and selected values from
     * executeBindings, and its own bindings run at the end of this binding's pass.
     */
    public final quaridor.connectlybase.databinding.MessageHeaderBinding messageHeader;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.ImageView statusIcon;
    public final android.widget.FrameLayout messageContainer;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    // variables
    private boolean isCompact;
    /**
     * Null message or user values are tolerated. A null message leaves the status at 0, and a null
     * user leaves the initial and image URL null.
     */
    private Message message;
    private boolean isOurs;
    private BasicUser user;

    // bit 0: message header, bits 1-4: variables, bit 5: initial binding
    private long mDirtyFlags = -1L;


    /**
     * The last argument of super is 1, meaning one observed local field: the header binding, with
     * local id 0 in onFieldChange.
     */
    public ListItemMessageAttachmentContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Slot numbers follow the layout's tags: 0 is the root container, 1 the card, 2 the
        // content layout and 8 the header binding. Each matched view's tag is cleared so it is not
        // matched again.
        this.avatarInitial = (android.widget.TextView) bindings[6];
        this.avatarInitial.setTag(null);
        this.iconBackground = (android.widget.ImageView) bindings[3];
        this.iconBackground.setTag(null);
        this.bubbleCard = (android.support.v7.widget.CardView) bindings[1];
        this.bubbleCard.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.messageHeader = (quaridor.connectlybase.databinding.MessageHeaderBinding) bindings[8];
        // Registering the header as a contained binding ties it to this binding's lifecycle, so
        // its bindings can be run from executeBindings.
        setContainedBinding(this.messageHeader);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[7];
        this.statusIcon.setTag(null);
        this.messageContainer = (android.widget.FrameLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.avatarImage.setTag(null);
        // setRootTag associates this binding with the root view so the data binding library can
        // find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the mask to 0x20 alone is enough to rebind everything. Every view-writing test in
     * executeBindings (0x28, 0x2e, 0x24, 0x20, 0x22, 0x30, 0x26) includes that bit. The header is
     * invalidated separately because it keeps its own mask.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        messageHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Only the read of this binding's own mask is locked. The header's pending state is checked
     * outside the lock and through its own method.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids 41, 50, 39 and 79 map to compact, message, ours and user. Any other id returns
     * false, so the caller knows the variable is not in this layout. A value of the wrong type
     * throws ClassCastException, and a null passed for a boolean id throws NullPointerException on
     * unboxing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 41 :
                setCompact((boolean) variable);
                break;
            case 50 :
                setMessage((Message) variable);
                break;
            case 39 :
                setOurs((boolean) variable);
                break;
            case 79 :
                setUser((BasicUser) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before the dirty bit is set. When the rebind runs, it therefore reads
     * the new value. The bits are compact 0x2, ours 0x4, user 0x8 and message 0x10.
     */
    public void setCompact(boolean isCompact) {
        this.isCompact = isCompact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setOurs(boolean isOurs) {
        this.isOurs = isOurs;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(BasicUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Local field 0 is the header binding registered through setContainedBinding. Changes from any
     * other local field are reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHeader((quaridor.connectlybase.databinding.MessageHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, meaning the whole binding changed, is handled; it sets bit 0x1. No group
     * test in executeBindings includes 0x1, so this bit only keeps hasPendingBindings true until
     * the next pass clears the mask.
     */
    private boolean onChangeMessageHeader(quaridor.connectlybase.databinding.MessageHeaderBinding MessageHeader, int fieldId) {
        switch (fieldId) {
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
     * The mask is copied and zeroed under the lock. A setter called while the views are being
     * written therefore sets fresh bits for the following pass instead of losing them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userImageUrl = null;
        boolean isCompact = this.isCompact;
        float containerMarginTop = 0;
        boolean notCompact = false;
        boolean isOurs = this.isOurs;
        BasicUser user = this.user;
        Message message = this.message;
        float cardMarginTop = 0;
        int messageStatus = 0;
        boolean showInitial = false;

        if ((dirtyFlags & 0x2eL) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    if(isCompact) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                    if(isCompact) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if(isCompact) {
                            // Compact rows use dimen zero for the container and minus_two_dp for
                            // the card. Full rows use two_dp for the container and zero for the
                            // card.
                            containerMarginTop = messageContainer.getResources().getDimension(R.dimen.zero);
                    } else {
                            containerMarginTop = messageContainer.getResources().getDimension(R.dimen.two_dp);
                    }
                    if(isCompact) {
                            cardMarginTop = bubbleCard.getResources().getDimension(R.dimen.minus_two_dp);
                    } else {
                            cardMarginTop = bubbleCard.getResources().getDimension(R.dimen.zero);
                    }
                }
            // notCompact is derived whenever any of the initial, compact, ours or user bits is
            // set. The showInitial logic below depends on it.
            notCompact = !isCompact;
                if ((dirtyFlags & 0x2eL) != 0) {
                    if(notCompact) {
                            dirtyFlags |= 0x20000000L;
                    } else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
        }

        float containerPaddingLeft = 0;
        float containerPaddingRight = 0;
        int iconBackgroundColor = 0;
        int statusIconVisibility = 0;
        int bubbleCardColor = 0;
        // Everything chosen by isOurs is computed together here. For example, when isOurs is true
        // the row gets the ours colours, the self margins and a VISIBLE status icon. When it is
        // false it gets the others colours, the ordinary margins and a GONE status icon.
        if ((dirtyFlags & 0x24L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                    if(isOurs) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    } else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
            iconBackgroundColor = isOurs?getColorFromResource(iconBackground, R.color.bg_message_ours_dark):getColorFromResource(iconBackground, R.color.bg_message_others_dark);
            containerPaddingRight = isOurs?messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_right):messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            containerPaddingLeft = isOurs?messageContainer.getResources().getDimension(R.dimen.self_messsage_parent_margin_left):messageContainer.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            bubbleCardColor = isOurs?getColorFromResource(bubbleCard, R.color.bg_message_ours):getColorFromResource(bubbleCard, R.color.bg_message_others);
            statusIconVisibility = isOurs?View.VISIBLE:View.GONE;
        }

        java.lang.String userInitial = null;
        // The initial is the uppercased first character of the first name; "anna" gives "A". A
        // null user or a null or empty first name leaves it null. The image URL is also read here
        // for the avatar load.
        if ((dirtyFlags & 0x28L) != 0) {
                java.lang.String userFirstName = null;
                if(user != null) {
                    userImageUrl = user.getImageUrl();
                    userFirstName = user.getFirstName();
                }

                java.lang.String firstLetter = null;
                if(userFirstName != null && !userFirstName.isEmpty()) {
                    firstLetter = userFirstName.substring(0, 1);
                }

                if(firstLetter != null) {
                    userInitial = firstLetter.toUpperCase();
                }
        }

        // A null message leaves messageStatus at 0. That 0 is still passed to
        // setMessageStatusImage.
        if ((dirtyFlags & 0x30L) != 0) {
                if(message != null) {
                    messageStatus = message.getStatus();
                }
        }

        if ((dirtyFlags & 0x20010000L) != 0) {
                if ((dirtyFlags & 0x24L) != 0) {
                    if(isOurs) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    } else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x20000000L) != 0) {
                    showInitial = !isOurs;
                }
        }

        float contentPaddingLeft = 0;
        int avatarVisibility = 0;
        // The avatar is hidden when the row is compact or the message is ours. A full incoming row
        // shows it with sixteen_dp left padding on the content. Otherwise the avatar is GONE and
        // the padding is zero.
        if ((dirtyFlags & 0x26L) != 0) {
                boolean hideAvatar;
                if(isCompact) {
                    hideAvatar = true;
                } else {
                    hideAvatar = isOurs;
                }
                if ((dirtyFlags & 0x26L) != 0) {
                    if(hideAvatar) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }
                avatarVisibility = hideAvatar?View.GONE:View.VISIBLE;
                contentPaddingLeft = hideAvatar?contentLayout.getResources().getDimension(R.dimen.zero):contentLayout.getResources().getDimension(R.dimen.sixteen_dp);
        }

        // A compact row always clears showInitial, as does a pass where none of the 0x2e bits is
        // set. The marker 0x800000 then gates the URL check below.
        if ((dirtyFlags & 0x2eL) != 0) {
                if(!notCompact) {
                    showInitial = false;
                }
                if ((dirtyFlags & 0x2eL) != 0) {
                    if(showInitial) {
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        } else {
                showInitial = false;
        }

        boolean userImageUrlEmpty = false;
        // The URL is re-read from the user here because this branch can run without the 0x28
        // group. A null URL leaves userImageUrlEmpty false.
        if ((dirtyFlags & 0x800000L) != 0) {
                if(user != null) {
                    userImageUrl = user.getImageUrl();
                }

                if(userImageUrl != null) {
                    userImageUrlEmpty = userImageUrl.isEmpty();
                }
        }

        int avatarInitialVisibility = 0;
        // The letter shows only when showInitial is true and the URL is an empty string. For
        // example, a full incoming row whose user has imageUrl "" gets a VISIBLE initial. A null
        // URL hides it.
        if ((dirtyFlags & 0x2eL) != 0) {
                if(!showInitial) {
                    userImageUrlEmpty = false;
                }
                if ((dirtyFlags & 0x2eL) != 0) {
                    if(userImageUrlEmpty) {
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                avatarInitialVisibility = userImageUrlEmpty?View.VISIBLE:View.GONE;
        }

        // Changes to the user refresh the initial text, the header's user and the avatar image.
        // The avatar load is given a grey person drawable as its fallback.
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.avatarInitial, userInitial);
            this.messageHeader.setUser(user);
            quaridor.connectlybase.utils.ImageBindings.loadUrlWithDrawable(this.avatarImage, userImageUrl, getDrawableFromResource(avatarImage, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            this.avatarInitial.setVisibility(avatarInitialVisibility);
        }
        // Ours-dependent writes include the card's own-message styling and the header's outgoing
        // state, so the whole bubble flips together when isOurs changes.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.iconBackground, android.databinding.adapters.Converters.convertColorToDrawable(iconBackgroundColor));
            quaridor.connectlybase.utils.CardViewUtils.setOwnMessage(bubbleCard, isOurs);
            this.bubbleCard.setCardBackgroundColor(bubbleCardColor);
            this.messageHeader.setOutgoing(isOurs);
            this.statusIcon.setVisibility(statusIconVisibility);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.messageContainer, containerPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.messageContainer, containerPaddingRight);
        }
        // These run only on a pass that carries the initial bit, because 0x20 alone does not vary
        // with any variable. The icon tint is black, and the name uses the OpenSans font.
        if ((dirtyFlags & 0x20L) != 0) {

            if(getBuildSdkInt() >= 8) {
                this.iconBackground.setColorFilter(getColorFromResource(iconBackground, android.R.color.black));
            }
            quaridor.connectlybase.utils.FontUtils.setFont(this.nameText, "OpenSans-Regular.ttf");
        }
        // The compact flag also drives the header's selected state, alongside the two top margins
        // computed earlier.
        if ((dirtyFlags & 0x22L) != 0) {
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(bubbleCard, cardMarginTop);
            this.messageHeader.setSelected(isCompact);
            quaridor.connectlybase.utils.CardViewUtils.setMarginTop(messageContainer, containerMarginTop);
        }
        // The same status value sets the status icon's image, and the message itself goes to the
        // header.
        if ((dirtyFlags & 0x30L) != 0) {
            this.messageHeader.setMessage(message);
            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.statusIcon, messageStatus);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.contentLayout, contentPaddingLeft);
            this.avatarImage.setVisibility(avatarVisibility);
        }
        // The header runs last, so the values pushed into it above are applied in this same pass
        // rather than waiting for another frame.
        executeBindingsOn(messageHeader);
    }

    /**
     * This overload uses the default binding component.
     */
    public static ListItemMessageAttachmentContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the layout id resolves to this binding class.
     */
    public static ListItemMessageAttachmentContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageAttachmentContactBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_attachment_contact, root, attachToRoot, bindingComponent);
    }

    /**
     * The view's tag must equal the layout tag string exactly. Any other tag, including null,
     * throws with the tag actually found.
     */
    public static ListItemMessageAttachmentContactBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_message_attachment_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentContactBinding(bindingComponent, view);
    }
}
