/*
 * Binds one chat row that shows a link message. Five variables (link message, link-only flag, ours
 * flag, user, message) arrive through their setters or setVariable. Each setter stores its value,
 * marks its bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, works out margins, paddings, colors, visibilities and the user's
 * initial only for the groups whose bits are set, and pushes the results onto the views and into
 * the two included bindings, the message header and the link preview. Instances come from inflate,
 * which goes through DataBindingUtil, or from bind, which accepts only a root view carrying the
 * expected layout tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.CardViewUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageLinkBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final TextView initialView;
    private boolean linkOnly;
    private LinkMessage linkMessage;
    public final LinkPreviewBinding linkPreview;
    // Dirty bits: 1 link preview, 2 header, 4 linkOnly, 8 ours, 0x10 user, 0x20 message, 0x40 linkMessage, 0x80 everything
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private Message message;
    public final TextView messageFont;
    public final FrameLayout messsageParent;
    public final ImageView messsageStatus;
    public final MessageHeaderBinding messsageheader;
    private boolean ours;
    private BasicUser user;
    public final CircleImageView userAvatar;
    public final CardView userMessageBg;

    static {
        // Nine views are mapped. The view at index 2 hosts two included layouts, the message
        // header and the link preview, which end up at indices 7 and 8 of the bindings array.
        includes = new ViewDataBinding.IncludedLayouts(9);
        viewsWithIds = null;
        includes.setIncludes(2, new String[]{"layout_message_header", "layout_link_preview"}, new int[]{7, 8}, new int[]{R.layout.layout_message_header, R.layout.layout_link_preview});
    }


    public ListItemMessageLinkBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 matches the two local field ids, 0 for the link preview and 1 for the
        // message header, that onFieldChange dispatches.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.initialView = (TextView) bindings[5];
        this.initialView.setTag(null);
        this.messsageheader = (MessageHeaderBinding) bindings[7];
        setContainedBinding(this.messsageheader);
        this.linkPreview = (LinkPreviewBinding) bindings[8];
        setContainedBinding(this.linkPreview);
        this.mboundView0 = (LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.messageFont = (TextView) bindings[3];
        this.messageFont.setTag(null);
        this.messsageParent = (FrameLayout) bindings[0];
        this.messsageParent.setTag(null);
        this.messsageStatus = (ImageView) bindings[6];
        this.messsageStatus.setTag(null);
        this.userAvatar = (CircleImageView) bindings[4];
        this.userAvatar.setTag(null);
        this.userMessageBg = (CardView) bindings[1];
        this.userMessageBg.setTag(null);
        setRootTag(root);
        // Starting with the full-invalidation bit set means the first executeBindings applies
        // every value, including the hidden preview and the font, which only that bit triggers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 is the bit that every mask in executeBindings includes, so every apply block
            // runs on the next pass. The children are invalidated too, so they also rebind fully.
            this.mDirtyFlags = 128;
        }
        this.messsageheader.invalidateAll();
        this.linkPreview.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings always runs
        // both children at its end.
        if (this.messsageheader.hasPendingBindings() || this.linkPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps numeric variable ids to setters: 49 link message, 41 link-only, 50 message, 39 ours, 79
     * user. Unknown ids return false. A null value for 41 or 39 fails unboxing with a
     * NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 49:
                setLinkMessage((LinkMessage) variable);
                return true;
            case 41:
                setLinkOnly(((Boolean) variable).booleanValue());
                return true;
            case 50:
                setMessage((Message) variable);
                return true;
            case 39:
                setOurs((Boolean) variable);
                return true;
            case 79:
                setUser((BasicUser) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The setters share one pattern: store the value, set its own bit under the lock, notify with
     * the same id setVariable uses, then request a rebind. The next pass then updates only the
     * views that depend on that bit.
     */
    public void setLinkOnly(boolean linkOnly) {
        this.linkOnly = linkOnly;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setOurs(boolean ours) {
        this.ours = ours;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setUser(BasicUser user) {
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setMessage(Message message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setLinkMessage(LinkMessage linkMessage) {
        this.linkMessage = linkMessage;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Other local field ids are ignored and return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLinkPreview((LinkPreviewBinding) object, fieldId);
            case 1:
                return onChangeMesssageheader((MessageHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLinkPreview(LinkPreviewBinding LinkPreview, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled. It marks bit 1, so hasPendingBindings reports work until
            // the next executeBindings clears the flags.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Works like the preview handler, but marks bit 2 for the header.
     */
    private boolean onChangeMesssageheader(MessageHeaderBinding Messsageheader, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // bits for the next pass instead of having them lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String userAvatarUrl = null;
        // Reading every variable into locals once gives the whole pass one consistent set of
        // values.
        boolean linkOnly = this.linkOnly;
        float messsageParentOffset = 0.0f;
        boolean notLinkOnly = false;
        boolean ours = this.ours;
        BasicUser user = this.user;
        Message message = this.message;
        LinkMessage linkMessage = this.linkMessage;
        float userMessageBgOffset = 0.0f;
        boolean notLinkOnlyAndNotOurs = false;
        // 0x9c covers everything, user, ours and linkOnly. The high bits ORed into the local copy
        // record which branch was taken. Later checks such as 0x8010000, 0x8000000 and 0x2000000
        // read them to decide whether dependent expressions must be evaluated.
        if ((0x9cL & dirtyFlags) != 0) {
            if ((0x84L & dirtyFlags) != 0) {
                if (linkOnly) {
                    dirtyFlags |= 0x2000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000000L;
                }
            }
            if ((0x8cL & dirtyFlags) != 0) {
                if (linkOnly) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // With linkOnly true, the parent's top margin is zero and the bubble's is minus two
            // dp, pulling the bubble up. Otherwise the parent gets two dp and the bubble zero.
            if ((0x84L & dirtyFlags) != 0) {
                if (linkOnly) {
                    messsageParentOffset = this.messsageParent.getResources().getDimension(R.dimen.zero);
                } else {
                    messsageParentOffset = this.messsageParent.getResources().getDimension(R.dimen.two_dp);
                }
                if (linkOnly) {
                    userMessageBgOffset = this.userMessageBg.getResources().getDimension(R.dimen.minus_two_dp);
                } else {
                    userMessageBgOffset = this.userMessageBg.getResources().getDimension(R.dimen.zero);
                }
            }
            notLinkOnly = !linkOnly;
            // 0x8000000 records that linkOnly is false. The ours-based avatar fallback below is
            // evaluated only when it is set.
            if ((0x9cL & dirtyFlags) != 0) {
                if (notLinkOnly) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        float messsageParentRight;
        int messsageStatusVisibility;
        int bubbleBackgroundColor;
        float messsageParentLeft;
        // 0x88 means ours or full invalidation. Our own messages take the self margins as parent
        // padding and the ours bubble color, and show the status icon (0 is VISIBLE). Others'
        // messages take the other dimens and color and hide the icon (8 is GONE).
        if ((0x88L & dirtyFlags) != 0) {
            if (ours) {
                dirtyFlags |= 0x8000L | 0x80000L | 0x200000L | 0x80000000L;
            } else {
                dirtyFlags |= 0x4000L | 0x40000L | 0x100000L | 0x40000000L;
            }
            if (ours) {
                messsageParentRight = this.messsageParent.getResources().getDimension(R.dimen.self_messsage_parent_margin_right);
            } else {
                messsageParentRight = this.messsageParent.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            }
            if (ours) {
                bubbleBackgroundColor = getColorFromResource(this.userMessageBg, R.color.bg_message_ours);
            } else {
                bubbleBackgroundColor = getColorFromResource(this.userMessageBg, R.color.bg_message_others);
            }
            if (ours) {
                messsageParentLeft = this.messsageParent.getResources().getDimension(R.dimen.self_messsage_parent_margin_left);
            } else {
                messsageParentLeft = this.messsageParent.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            }
            if (ours) {
                messsageStatusVisibility = 0;
            } else {
                messsageStatusVisibility = 8;
            }
        } else {
            // These defaults never reach a view, because the block that applies them is gated by
            // the same 0x88 mask.
            bubbleBackgroundColor = 0;
            messsageStatusVisibility = 0;
            messsageParentRight = 0.0f;
            messsageParentLeft = 0.0f;
        }
        String userInitial;
        // The initial is the uppercased first character of the first name, so "maria" gives "M". A
        // null user, a null first name or an empty first name gives null text.
        if ((0x90L & dirtyFlags) != 0) {
            String userFirstName;
            if (user != null) {
                userAvatarUrl = user.getImageUrl();
                userFirstName = user.getFirstName();
            } else {
                userFirstName = null;
            }
            String userFirstLetter;
            if (userFirstName != null && !userFirstName.isEmpty()) {
                userFirstLetter = userFirstName.substring(0, 1);
            } else {
                userFirstLetter = null;
            }
            if (userFirstLetter != null) {
                userInitial = userFirstLetter.toUpperCase();
            } else {
                userInitial = null;
            }
        } else {
            userInitial = null;
            userAvatarUrl = null;
        }
        // The status is read only when the message or the everything bit is dirty. A null message
        // yields 0.
        int messageStatus = (0xa0L & dirtyFlags) != 0 && message != null ? message.getStatus() : 0;
        // 0x8010000 is set only when linkOnly is false. In that case notLinkOnlyAndNotOurs takes
        // the value !ours, ready for the avatar fallback.
        if ((0x8010000L & dirtyFlags) != 0) {
            if ((0x88L & dirtyFlags) != 0) {
                if (ours) {
                    dirtyFlags |= 0x8000L | 0x80000L | 0x200000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x40000L | 0x100000L | 0x40000000L;
                }
            }
            if ((0x8000000L & dirtyFlags) != 0) {
                notLinkOnlyAndNotOurs = !ours;
            }
        }
        float mboundView0PaddingLeft;
        int userAvatarVisibility;
        // The avatar is hidden when the row is link-only or ours. Hidden means GONE and zero left
        // padding; otherwise it is VISIBLE with sixteen dp.
        if ((0x8cL & dirtyFlags) != 0) {
            boolean hideAvatar;
            if (linkOnly) {
                hideAvatar = true;
            } else {
                hideAvatar = ours;
            }
            if ((0x8cL & dirtyFlags) != 0) {
                if (hideAvatar) {
                    dirtyFlags |= 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            userAvatarVisibility = hideAvatar ? 8 : 0;
            mboundView0PaddingLeft = hideAvatar ? this.mboundView0.getResources().getDimension(R.dimen.zero) : this.mboundView0.getResources().getDimension(R.dimen.sixteen_dp);
        } else {
            mboundView0PaddingLeft = 0.0f;
            userAvatarVisibility = 0;
        }
        // A link-only row forces the flag to false. 0x2000000 then marks the only case that needs
        // the avatar URL check.
        if ((0x9cL & dirtyFlags) != 0) {
            if (!notLinkOnly) {
                notLinkOnlyAndNotOurs = false;
            }
            if ((0x9cL & dirtyFlags) != 0) {
                if (notLinkOnlyAndNotOurs) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            notLinkOnlyAndNotOurs = false;
        }
        boolean userAvatarEmpty;
        // The URL is re-read from the user here, because userAvatarUrl is still null when only
        // ours or linkOnly changed. An empty string counts as empty, while a null URL does not.
        if ((0x2000000L & dirtyFlags) != 0) {
            if (user != null) {
                userAvatarUrl = user.getImageUrl();
            }
            if (userAvatarUrl != null) {
                userAvatarEmpty = userAvatarUrl.isEmpty();
            } else {
                userAvatarEmpty = false;
            }
        } else {
            userAvatarEmpty = false;
        }
        int initialViewVisibility;
        // The initial shows only when the row is not link-only, is not ours and the URL is empty.
        // For example, linkOnly false, ours false and URL "" give visibility 0, while URL null
        // gives 8.
        if ((0x9cL & dirtyFlags) != 0) {
            if (!notLinkOnlyAndNotOurs) {
                userAvatarEmpty = false;
            }
            if ((0x9cL & dirtyFlags) != 0) {
                if (userAvatarEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            initialViewVisibility = userAvatarEmpty ? 0 : 8;
        } else {
            initialViewVisibility = 0;
        }
        // 144 is user or everything. It sets the initial text, passes the user to the header, and
        // loads the avatar with the grey person drawable as the placeholder.
        if ((144 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.initialView, userInitial);
            this.messsageheader.setUser(user);
            ImageBindings.loadUrlWithDrawable(this.userAvatar, userAvatarUrl, getDrawableFromResource(this.userAvatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((156 & dirtyFlags) != 0) {
            this.initialView.setVisibility(initialViewVisibility);
        }
        // 136 applies the ours-dependent values computed above, and also tells the header and the
        // card whether the message is outgoing.
        if ((136 & dirtyFlags) != 0) {
            this.messsageheader.setOutgoing(ours);
            ViewBindingAdapter.setPaddingLeft(this.messsageParent, messsageParentLeft);
            ViewBindingAdapter.setPaddingRight(this.messsageParent, messsageParentRight);
            this.messsageStatus.setVisibility(messsageStatusVisibility);
            CardViewUtils.setOwnMessage(this.userMessageBg, ours);
            this.userMessageBg.setCardBackgroundColor(bubbleBackgroundColor);
        }
        // 132 applies the linkOnly-dependent values. The header's selected state follows linkOnly.
        if ((132 & dirtyFlags) != 0) {
            this.messsageheader.setSelected(linkOnly);
            CardViewUtils.setMarginTop(this.messsageParent, messsageParentOffset);
            CardViewUtils.setMarginTop(this.userMessageBg, userMessageBgOffset);
        }
        if ((160 & dirtyFlags) != 0) {
            this.messsageheader.setMessage(message);
            ChatAdapter.setMessageStatusImage(this.messsageStatus, messageStatus);
        }
        // This runs only on full invalidation: the preview is told to hide and the message font is
        // set from OpenSans-Regular.ttf.
        if ((128 & dirtyFlags) != 0) {
            this.linkPreview.setHidePreview(true);
            FontUtils.setFont(this.messageFont, "OpenSans-Regular.ttf");
        }
        // 192 is the link message or everything, so the preview receives the current link message.
        if ((192 & dirtyFlags) != 0) {
            this.linkPreview.setLinkMessage(linkMessage);
        }
        if ((140 & dirtyFlags) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, mboundView0PaddingLeft);
            this.userAvatar.setVisibility(userAvatarVisibility);
        }
        // The children run after their variables were set above, so they bind the new values in
        // this same pass.
        executeBindingsOn(this.messsageheader);
        executeBindingsOn(this.linkPreview);
    }

    public static ListItemMessageLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageLinkBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message_link, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessageLinkBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted. Any other tag throws a
        // RuntimeException that names it.
        if ("layout/list_item_message_link_0".equals(view.getTag())) {
            return new ListItemMessageLinkBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
