/*
 * Binds one chat list row that shows an image or file attachment: it gets the sender, message,
 * file and two flags, and pushes them into views, including an included message header. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. The views are not
 * touched until executeBindings runs. That method takes a snapshot of the bits and recomputes only
 * the values whose inputs changed. The header's own pending work is flushed last, after it has
 * received user, message, outgoing and selected values.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageAttachmentImageBinding extends ViewDataBinding {
    /**
     * Sized for 15 binding slots; the include set up below puts the header layout into slot 10,
     * inside the view at slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout actionLayout;
    public final CircleImageView avatar;
    public final CardView bubble;
    public final TextView fileNameText;
    private final TextView fileSizeText;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 64, the
     * full-rebind bit. The low bits are 1 header, 2 selected, 4 self, 8 user, 16 message and 32
     * file.
     */
    private long mDirtyFlags = -1L;
    private AttachmentMessage.File mFile;
    public final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private Message mMessage;
    private boolean mSelected;
    private boolean mSelf;
    private BasicUser mUser;
    public final ImageView iconView;
    public final TextView initialsText;
    public final ImageView imageView;
    public final MessageHeaderBinding messageHeader;
    public final ProgressBar progress;
    public final FrameLayout progressLayout;
    public final ImageView statusIcon;
    private final ImageView statusImage;

    static {
        sIncludes.setIncludes(2, new String[]{"layout_message_header"}, new int[]{10},
                new int[]{R.layout.layout_message_header});
        // Views in slots 11 to 14 are found by resource id rather than by tag, so the constructor
        // does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.support.design.R.id.image, 11);
        sViewsWithIds.put(R.id.progressLayout, 12);
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.actionLayout, 14);
    }


    public ListItemMessageAttachmentImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Resolves all 15 slots in one walk of the view tree. The casts below must match the view
        // types in the layout at those slot indices, or construction throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionLayout = ((LinearLayout) bindings[14]);
        this.avatar = ((CircleImageView) bindings[7]);
        this.avatar.setTag(null);
        this.bubble = ((CardView) bindings[1]);
        this.bubble.setTag(null);
        this.fileNameText = ((TextView) bindings[6]);
        this.fileNameText.setTag(null);
        this.fileSizeText = ((TextView) bindings[5]);
        this.fileSizeText.setTag(null);
        this.iconView = ((ImageView) bindings[4]);
        this.iconView.setTag(null);
        this.initialsText = ((TextView) bindings[8]);
        this.initialsText.setTag(null);
        this.imageView = ((ImageView) bindings[11]);
        this.messageHeader = ((MessageHeaderBinding) bindings[10]);
        // Links the header binding to this one, so that changes in it reach onFieldChange as local
        // field 0.
        setContainedBinding(this.messageHeader);
        this.progress = ((ProgressBar) bindings[13]);
        this.progressLayout = ((FrameLayout) bindings[12]);
        this.statusIcon = ((ImageView) bindings[3]);
        this.statusIcon.setTag(null);
        this.statusImage = ((ImageView) bindings[9]);
        this.statusImage.setTag(null);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[2]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
        }
        return this.onHeaderChanged((MessageHeaderBinding) object, fieldId);
    }

    /**
     * Only field id 0 of the header sets the header bit. The bit is set under the same lock that
     * executeBindings uses to read and clear the flags.
     */
    private boolean onHeaderChanged(MessageHeaderBinding header, int fieldId)
    {
        switch (fieldId){
            default:
                return false;
            case 0:
        }

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Stores into mSelected under bit 2. The 0x42 branches of executeBindings read this value for
     * margins, and the 0x46 branches read it for avatar visibility.
     */
    public void setCompact(boolean compact) {
        this.mSelected = compact;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bit 32 drives the file name, the size text and the visibility of the name.
     */
    public void setFile(AttachmentMessage.File file) {
        this.mFile = file;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setMessage(Message message) {
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setSelf(boolean self) {
        this.mSelf = self;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setUser(BasicUser user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with the full-rebind bit. It also invalidates the header, so both
     * bind completely on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        messageHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is done under the lock because setters may change the flags from another
        // thread.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }

        // The row still counts as pending while only the included header has work left.
        if (messageHeader.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 26:
                setFile((AttachmentMessage.File) variable);
                break;
            case 39:
                setSelf((Boolean) variable);
                break;
            case 41:
                setCompact(((Boolean) variable).booleanValue());
                break;
            case 50:
                setMessage((Message) variable);
                break;
            case 79:
                setUser((BasicUser) variable);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    // Low bits mark changed variables (0x40 = full rebind); higher bits record which branch was taken.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads the flags and clears them in one locked step. A setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int avatarVisibility = 0;
        float headerPaddingLeft = 0.0F;
        long fileSize = 0L;
        String avatarUrl = null;
        boolean selected = this.mSelected;
        float rootMarginTop = 0.0F;
        boolean notSelected = false;
        boolean self = this.mSelf;
        BasicUser user = this.mUser;
        Message message = this.mMessage;
        boolean initialsAllowed = false;
        float bubbleMarginTop = 0.0F;
        int fileNameVisibility = 0;
        int status = 0;
        AttachmentMessage.File file = this.mFile;
        boolean fileNameEmpty = false;
        // The derived bits record which way selected went. The later checks on 0x8000 and
        // 0x10000000 depend on them, and they are set only when selected, self, user or full
        // rebind is dirty.
        if ((dirtyFlags & 0x4eL) != 0L) {
            if ((dirtyFlags & 0x42L) != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x40000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x46L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // Example: when selected, the root's top margin is zero and the bubble's is
            // minus_two_dp. When not selected, the root gets two_dp and the bubble zero.
            if ((dirtyFlags & 0x42L) != 0L) {
                if (selected) {
                    rootMarginTop = this.mboundView0.getResources().getDimension(R.dimen.zero);
                } else {
                    rootMarginTop = this.mboundView0.getResources().getDimension(R.dimen.two_dp);
                }
                if (selected) {
                    bubbleMarginTop = this.bubble.getResources().getDimension(R.dimen.minus_two_dp);
                } else {
                    bubbleMarginTop = this.bubble.getResources().getDimension(R.dimen.zero);
                }
            }
            // Set only inside this block. When none of the 0x4e bits are dirty it stays false, and
            // the 0x4e blocks below are skipped too.
            notSelected = !selected;
            if ((dirtyFlags & 0x4eL) != 0L) {
                if (notSelected) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        float paddingLeft;
        float paddingRight;
        int bubbleColor;
        int statusVisibility;
        // Self messages get the self margins as padding and the own-message bubble color. The
        // other branch uses the other-sender values.
        if ((dirtyFlags & 0x44L) != 0L) {
            if ((dirtyFlags & 0x44L) != 0L) {
                if (self) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x400000L | 0x400000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x200000L | 0x200000000L;
                }
            }
            paddingRight = self ? this.mboundView0.getResources().getDimension(R.dimen.self_messsage_parent_margin_right)
                    : this.mboundView0.getResources().getDimension(R.dimen.messsage_parent_margin_right);
            bubbleColor = self ? getColorFromResource(this.bubble, R.color.bg_message_ours)
                    : getColorFromResource(this.bubble, R.color.bg_message_others);
            paddingLeft = self ? this.mboundView0.getResources().getDimension(R.dimen.self_messsage_parent_margin_left)
                    : this.mboundView0.getResources().getDimension(R.dimen.messsage_parent_margin_left);
            // 0 is View.VISIBLE and 8 is View.GONE, so the status image shows only on the sender's
            // own messages.
            statusVisibility = self ? 0 : 8;
        } else {
            bubbleColor = 0;
            paddingRight = 0.0F;
            statusVisibility = 0;
            paddingLeft = 0.0F;
        }
        String initials;
        // Runs when the user or a full rebind is dirty. A null user leaves avatarUrl and initials
        // null.
        if ((dirtyFlags & 0x48L) != 0L) {
            String name;
            if (user != null) {
                avatarUrl = user.getImageUrl();
                name = user.getFullName();
            } else {
                name = null;
            }
            String firstLetter;
            // Example: a full name of "maria" gives "M". A null or empty name gives null initials,
            // which are then set as empty text.
            if (name != null && !name.isEmpty()) {
                firstLetter = name.substring(0, 1);
            } else {
                firstLetter = null;
            }
            if (firstLetter != null) {
                initials = firstLetter.toUpperCase();
            } else {
                initials = null;
            }
        } else {
            avatarUrl = null;
            initials = null;
        }
        // status stays 0 when the message is null or unchanged.
        if ((dirtyFlags & 0x50L) != 0L && message != null) {
            status = message.getStatus();
        }
        String formattedSize;
        String fileName;
        boolean fileNameNull;
        // A null file leaves fileSize at 0, and that 0 is still passed to
        // FileUtils.formatFileSize.
        if ((dirtyFlags & 0x60L) != 0L) {
            if (file != null) {
                fileSize = file.getLength();
                fileName = file.getName();
            } else {
                fileName = null;
            }
            formattedSize = FileUtils.formatFileSize(fileSize);
            fileNameNull = fileName == null;
            if ((dirtyFlags & 0x60L) != 0L) {
                if (fileNameNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            formattedSize = null;
            fileNameNull = false;
            fileName = null;
        }
        boolean notSelectedAndOther;
        // 0x10000000 is set only when not selected, at the 0x4e check above. So
        // notSelectedAndOther becomes !self only for unselected rows.
        if ((dirtyFlags & 0x10008000L) != 0L) {
            if ((dirtyFlags & 0x44L) != 0L) {
                if (self) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x400000L | 0x400000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x200000L | 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                notSelectedAndOther = !self;
            } else {
                notSelectedAndOther = false;
            }
        } else {
            notSelectedAndOther = false;
        }
        // Bit 0x80000 is set only when the file name is non-null, so isEmpty is never called on
        // null here.
        if ((dirtyFlags & 0x80000L) != 0L && fileName != null) {
            fileNameEmpty = fileName.isEmpty();
        }
        // The avatar hides for selected rows and for one's own messages. Example: selected false
        // and self true gives View.GONE and zero header padding. Both false gives a visible avatar
        // and sixteen_dp.
        if ((dirtyFlags & 0x46L) != 0L) {
            boolean hideAvatar = selected || self;
            if ((dirtyFlags & 0x46L) != 0L) {
                if (hideAvatar) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            avatarVisibility = hideAvatar ? 8 : 0;
            headerPaddingLeft = hideAvatar ? this.mboundView1.getResources().getDimension(R.dimen.zero)
                    : this.mboundView1.getResources().getDimension(R.dimen.sixteen_dp);
        }
        // A null name counts as empty. Example: a name of null or "" hides the name text, and
        // "photo.jpg" shows it.
        if ((dirtyFlags & 0x60L) != 0L) {
            if (fileNameNull) {
                fileNameEmpty = true;
            }
            if ((dirtyFlags & 0x60L) != 0L) {
                if (fileNameEmpty) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            fileNameVisibility = fileNameEmpty ? 8 : 0;
        }
        // A selected row forces notSelectedAndOther to false, whatever self is.
        if ((dirtyFlags & 0x4eL) != 0L) {
            if (!notSelected) {
                notSelectedAndOther = false;
            }
            initialsAllowed = notSelectedAndOther;
            if ((dirtyFlags & 0x4eL) != 0L) {
                if (notSelectedAndOther) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        boolean avatarUrlEmpty;
        // Bit 0x4000000 is set only when notSelectedAndOther is true. The URL is read from the
        // user again here, because the 0x48 block may not have run in this pass.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (user != null) {
                avatarUrl = user.getImageUrl();
            }
            if (avatarUrl != null) {
                avatarUrlEmpty = avatarUrl.isEmpty();
            } else {
                avatarUrlEmpty = false;
            }
        } else {
            avatarUrlEmpty = false;
        }
        int initialsVisibility;
        // Example: the initials show only for an unselected row from another sender whose image
        // URL is non-null and empty. A null URL leaves avatarUrlEmpty false, so the initials stay
        // hidden.
        if ((dirtyFlags & 0x4eL) != 0L) {
            if (!initialsAllowed) {
                avatarUrlEmpty = false;
            }
            if ((dirtyFlags & 0x4eL) != 0L) {
                if (avatarUrlEmpty) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            initialsVisibility = avatarUrlEmpty ? 0 : 8;
        } else {
            initialsVisibility = 0;
        }
        // avatarUrl may be null here, when the user is null. In that case ImageBindings receives
        // the grey person drawable together with the null URL.
        if ((dirtyFlags & 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.initialsText, initials);
            this.messageHeader.setUser(user);
            ImageBindings.loadUrlWithDrawable(this.avatar, avatarUrl,
                    getDrawableFromResource(this.avatar, R.drawable.ic_person_grey_600_24dp));
        }
        if ((dirtyFlags & 0x4eL) != 0L) {
            this.initialsText.setVisibility(initialsVisibility);
        }
        // Applied only on a full rebind, because these values never depend on the bound variables.
        // The SDK check guards the setColorFilter calls.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (getBuildSdkInt() >= 8) {
                this.statusIcon.setColorFilter(getColorFromResource(this.statusIcon, android.R.color.white));
                this.iconView.setColorFilter(getColorFromResource(this.iconView, android.R.color.white));
            }
            FontUtils.setFont(this.fileNameText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.fileSizeText, "OpenSans-Regular.ttf");
        }
        // The name, its visibility and the formatted size change together whenever the file
        // changes.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.fileNameText, fileName);
            this.fileNameText.setVisibility(fileNameVisibility);
            TextViewBindingAdapter.setText(this.fileSizeText, formattedSize);
        }
        // Everything that depends on self is applied together: header direction, status image,
        // root padding, bubble shape and color.
        if ((dirtyFlags & 0x44L) != 0L) {
            this.messageHeader.setOutgoing(self);
            this.statusImage.setVisibility(statusVisibility);
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, paddingLeft);
            ViewBindingAdapter.setPaddingRight(this.mboundView0, paddingRight);
            CardViewUtils.setOwnMessage(this.bubble, self);
            this.bubble.setCardBackgroundColor(bubbleColor);
        }
        // The selected state reaches the header as well as both top margins computed earlier.
        if ((dirtyFlags & 0x42L) != 0L) {
            this.messageHeader.setSelected(selected);
            CardViewUtils.setMarginTop(this.mboundView0, rootMarginTop);
            CardViewUtils.setMarginTop(this.bubble, bubbleMarginTop);
        }
        // With a null message the header still receives null, and the status image gets status 0.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.messageHeader.setMessage(message);
            ChatAdapter.setMessageStatusImage(this.statusImage, status);
        }
        // Left padding on the view at slot 2, which holds the header, goes with avatar visibility.
        // This leaves a sixteen_dp gap only while the avatar shows.
        if ((dirtyFlags & 0x46L) != 0L) {
            ViewBindingAdapter.setPaddingLeft(this.mboundView1, headerPaddingLeft);
            this.avatar.setVisibility(avatarVisibility);
        }
        // Runs after the header's setters above, so it binds the values pushed in this same pass.
        executeBindingsOn(this.messageHeader);
    }

    /**
     * Uses the process-wide default binding component.
     */
    public static ListItemMessageAttachmentImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageAttachmentImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                                DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil maps this layout id to this binding class.
        return (ListItemMessageAttachmentImageBinding) DataBindingUtil.inflate(inflater,
                R.layout.list_item_message_attachment_image, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessageAttachmentImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag, otherwise the binding refuses the view and throws
        // RuntimeException. The message includes the tag it found.
        if (!"layout/list_item_message_attachment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageAttachmentImageBinding(bindingComponent, view);
    }
}
