/*
 * Binds a plain chat message row through four setters: expanded, self, user and message, which set
 * bits 0x2–0x10. A change in the included header binding sets 0x1, and invalidateAll sets 0x20.
 * executeBindings reads and clears the bits and derives margins, paddings, color, visibilities and
 * initials. It then writes the affected views and runs the header binding last. Own messages get
 * their own padding, color and status icon, and expanded or own rows hide the avatar and use the
 * smaller spacing. Initials show only for a row that is neither expanded nor own and whose user's
 * image URL is empty.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.ui.message.SimpleMessageLayout;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.CardViewUtils;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class MessageItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // One included layout, layout_message_header, sits at slot 7 inside slot 2; there are 8
        // slots in all. There are no id-only views, hence the null map.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"layout_message_header"}, new int[]{7},
                new int[]{R.layout.layout_message_header});
        sViewsWithIds = null;
    }

    public final TextView bodyText;
    public final CircleImageView avatar;
    public final CardView card;
    public final FrameLayout container;
    public final MessageHeaderBinding header;
    public final TextView initialsView;
    // variables
    private BasicUser mUser;
    private boolean mExpanded;
    private boolean mSelf;
    private Message mMessage;
    private final SimpleMessageLayout messageLayout;
    private final ImageView statusIcon;
    // 0x1 header, 0x2 expanded, 0x4 self, 0x8 user, 0x10 message, 0x20 full rebind
    private long mDirtyFlags = -1;


    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 counts the single observed child, the header binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bodyText = (TextView) bindings[3];
        this.bodyText.setTag(null);
        this.avatar = (CircleImageView) bindings[4];
        this.avatar.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.header = (MessageHeaderBinding) bindings[7];
        setContainedBinding(this.header);
        this.initialsView = (TextView) bindings[5];
        this.initialsView.setTag(null);
        this.messageLayout = (SimpleMessageLayout) bindings[2];
        this.messageLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[6];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x22, 0x24, 0x26, 0x28, 0x2e, 0x30),
            // so a full rebind runs every branch.
            mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        // The header is invalidated too, so its views are refreshed on the same pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        switch (variableId) {
            case 41:
                setExpanded((Boolean) variable);
                return true;
            case 39:
                setSelf((Boolean) variable);
                return true;
            case 79:
                setUser((BasicUser) variable);
                return true;
            case 50:
                setMessage((Message) variable);
                return true;
        }
        return false;
    }

    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized (this) {
            // 0x2 affects the margins, the header's selection, the avatar and spacing, and the
            // initials visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setSelf(boolean Self) {
        this.mSelf = Self;
        synchronized (this) {
            // 0x4 affects the padding, card color, status icon, the header's outgoing value, the
            // avatar and spacing, and the initials visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setUser(BasicUser User) {
        this.mUser = User;
        synchronized (this) {
            // 0x8 affects the initials text, the avatar image, the header's user and the initials
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            // 0x10 affects the status image and the header's message.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the header at local id 0 is observed; fieldId 0 marks bit 0x1 and returns true.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((MessageHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(MessageHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps setter calls made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = null;
        boolean expanded = mExpanded;
        float containerMarginTop = 0f;
        boolean notExpanded = false;
        boolean self = mSelf;
        BasicUser user = mUser;
        Message message = mMessage;
        float cardMarginTop = 0f;
        int messageStatus = 0;
        boolean notExpandedNotSelf = false;

        if ((dirtyFlags & 0x2eL) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x200L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                // Example: expanded=false gives the container the two_dp top margin and the card
                // zero; expanded=true gives the container zero and the card minus_two_dp.
                containerMarginTop = expanded
                        ? container.getResources().getDimension(R.dimen.zero)
                        : container.getResources().getDimension(R.dimen.two_dp);
                cardMarginTop = expanded
                        ? card.getResources().getDimension(R.dimen.minus_two_dp)
                        : card.getResources().getDimension(R.dimen.zero);
            }
            // notExpanded is assigned only inside this block; when no bit of 0x2e is set it stays
            // false.
            notExpanded = !expanded;
            if ((dirtyFlags & 0x2eL) != 0) {
                if (notExpanded) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }

        float containerPaddingRight = 0f;
        int statusVisibility = 0;
        int cardBackgroundColor = 0;
        float containerPaddingLeft = 0f;
        if ((dirtyFlags & 0x24L) != 0) {
            if (self) {
                dirtyFlags |= 0x800L | 0x8000L | 0x20000L | 0x20000000L;
            } else {
                dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x10000000L;
            }
            // The padding dimensions come from the self_ or plain messsage_parent_margin
            // resources, with names spelled as the resources declare them.
            containerPaddingRight = self
                    ? container.getResources().getDimension(R.dimen.self_messsage_parent_margin_right)
                    : container.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            cardBackgroundColor = self
                    ? getColorFromResource(card, R.color.bg_message_ours)
                    : getColorFromResource(card, R.color.bg_message_others);
            containerPaddingLeft = self
                    ? container.getResources().getDimension(R.dimen.self_messsage_parent_margin_left)
                    : container.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            statusVisibility = self ? View.VISIBLE : View.GONE;
        }

        String initials = null;
        if ((dirtyFlags & 0x28L) != 0) {
            String userName = null;
            if (user != null) {
                // read user.imageUrl
                imageUrl = user.getImageUrl();
                // read user.name
                userName = user.getFullName();
            }
            // A null user or a null or empty name leaves initials null.
            String userFirstName = userName != null && !userName.isEmpty() ? userName.substring(0, 1) : null;
            // A null user, or a null or empty name, leaves the initials null, so the initials text
            // is cleared.
            initials = userFirstName != null ? userFirstName.toUpperCase() : null;
        }

        // The status stays 0 for a null message and is still sent to setMessageStatusImage.
        if ((dirtyFlags & 0x30L) != 0 && message != null) {
            // read message.status
            messageStatus = message.getStatus();
        }

        if ((dirtyFlags & 0x801000L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (self) {
                    dirtyFlags |= 0x800L | 0x8000L | 0x20000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                // First value of notExpandedNotSelf: true only when the row is not expanded,
                // marked by 0x800000 above, and not own.
                notExpandedNotSelf = !self;
            }
        }

        float messageSpacing = 0f;
        int avatarVisibility = 0;
        if ((dirtyFlags & 0x26L) != 0) {
            // Example: expanded=false and self=false show the avatar and use twenty_four_dp
            // spacing; if either is true the avatar is GONE and eight_dp is used.
            boolean expandedOrSelf = expanded ? true : self;
            if ((dirtyFlags & 0x26L) != 0) {
                if (expandedOrSelf) {
                    dirtyFlags |= 0x80L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x40L | 0x4000000L;
                }
            }
            avatarVisibility = expandedOrSelf ? View.GONE : View.VISIBLE;
            messageSpacing = expandedOrSelf
                    ? messageLayout.getResources().getDimension(R.dimen.eight_dp)
                    : messageLayout.getResources().getDimension(R.dimen.twenty_four_dp);
        }

        if ((dirtyFlags & 0x2eL) != 0) {
            // Forces notExpandedNotSelf to false when the row is expanded or when no relevant bit
            // is dirty, so only a non-expanded row from someone else reaches the URL check below.
            if (!notExpanded) {
                notExpandedNotSelf = false;
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                if (notExpandedNotSelf) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            notExpandedNotSelf = false;
        }

        boolean imageUrlEmpty = false;
        // The URL is re-read only for such a row; a null URL counts as not empty.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (user != null) {
                imageUrl = user.getImageUrl();
            }
            if (imageUrl != null) {
                imageUrlEmpty = imageUrl.isEmpty();
            }
        }

        int initialsVisibility = 0;
        if ((dirtyFlags & 0x2eL) != 0) {
            // initials only show for others' first message without an avatar image
            if (!notExpandedNotSelf) {
                imageUrlEmpty = false;
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                if (imageUrlEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // Trace: expanded=false, self=false and a user whose image URL is "" set 0x800000,
            // then notExpandedNotSelf=true, then 0x200000, then imageUrlEmpty=true, so the
            // initials are VISIBLE. With self=true the same user leaves them GONE.
            initialsVisibility = imageUrlEmpty ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // The initials text and the avatar image are written whenever the user changes, even
            // when the initials are hidden.
            TextViewBindingAdapter.setText(this.initialsView, initials);
            this.header.setUser(user);
            ImageBindings.loadCircleUrlWithDrawable(this.avatar, imageUrl,
                    getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            this.initialsView.setVisibility(initialsVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.header.setOutgoing(self);
            this.statusIcon.setVisibility(statusVisibility);
            // Padding goes through ViewBindingAdapter, and CardViewUtils receives the self value
            // for the card.
            ViewBindingAdapter.setPaddingLeft(this.container, containerPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.container, containerPaddingRight);
            CardViewUtils.setOwnMessage(this.card, self);
            this.card.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The header's selected state mirrors expanded, together with the two top margins
            // computed for it.
            this.header.setSelected(expanded);
            CardViewUtils.setMarginTop(this.container, containerMarginTop);
            CardViewUtils.setMarginTop(this.card, cardMarginTop);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.header.setMessage(message);
            ChatAdapter.setMessageStatusImage(this.statusIcon, messageStatus);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The spacing above messageLayout is applied as its top margin through CardViewUtils.
            CardViewUtils.setMarginTop(this.messageLayout, messageSpacing);
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The font is set only on a full rebind, because no variable affects it.
            FontUtils.setFont(this.bodyText, "OpenSans-Regular.ttf");
        }
        // The header runs after its user, outgoing, selected and message values have been set
        // above.
        executeBindingsOn(header);
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_message and returns the binding built for that
        // layout.
        return DataBindingUtil.<MessageItemBinding>inflate(inflater, R.layout.list_item_message, root, attachToRoot, bindingComponent);
    }

    public static MessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for list_item_message is accepted; any other view throws
        // RuntimeException.
        if (!"layout/list_item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(bindingComponent, view);
    }
}
