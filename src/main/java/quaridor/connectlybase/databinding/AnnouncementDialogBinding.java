/*
 * Binds an announcement dialog to four variables (group, announcement, sender and message) and
 * fills its image, title, info and message views. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites only the views whose inputs changed. Bit 0x10, set by invalidateAll and so at
 * construction, forces every view to be written, including the fixed fonts and icon tint. The
 * static bind factory accepts only a root view carrying this layout's tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class AnnouncementDialogBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so null is what mapBindings receives for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The btnAck view is found by its id and lands in slot 7 of the bindings array, after the
        // seven tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.btnAck, 7);
    }

    // bits 0x1-0x8: variables, 0x10: full rebind
    private long mDirtyFlags = -1;
    /**
     * ackButton is located by id only, so unlike the bound views below its tag is not cleared.
     */
    public final android.widget.ImageView ackButton;
    public final android.widget.ImageView announcementImage;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.TextView groupName;
    private final android.widget.TextView titleText;
    private final android.widget.TextView infoText;
    private final android.widget.TextView messageText;
    private final android.widget.ImageView iconView;
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup group;
    private quaridor.connectlybase.data.api.model.message.AnnouncementMessage announcement;
    private quaridor.connectlybase.data.api.model.BasicUser sender;
    private quaridor.connectlybase.data.api.model.message.Message message;

    public AnnouncementDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 8 slots from the root's tagged views plus the id map; each cast below
        // depends on the layout placing that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ackButton = (android.widget.ImageView) bindings[7];
        this.announcementImage = (android.widget.ImageView) bindings[1];
        this.announcementImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupName = (android.widget.TextView) bindings[2];
        this.groupName.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.infoText = (android.widget.TextView) bindings[4];
        this.infoText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[5];
        this.messageText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit here makes the first executeBindings write every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending variable bits, which is harmless because
                // every view-writing mask in executeBindings (0x11, 0x12, 0x14, 0x1c, 0x10)
                // contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, variable or full rebind, means executeBindings still has views to
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not use, so the caller can tell the variable was
     * ignored; a known id with an object of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
                break;
            case 4 :
                setAnnouncement((quaridor.connectlybase.data.api.model.message.AnnouncementMessage) variable);
                break;
            case 79 :
                setSender((quaridor.connectlybase.data.api.model.BasicUser) variable);
                break;
            case 50 :
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The setters share one pattern. For example, setSender sets 0x4, and the next pass then
     * refreshes the info label (mask 0x1c) and its visibility (mask 0x14) while leaving the group
     * name and image untouched.
     */
    public void setGroup(quaridor.connectlybase.data.api.model.BasicGroup Group) {
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setAnnouncement(quaridor.connectlybase.data.api.model.message.AnnouncementMessage Announcement) {
        this.announcement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSender(quaridor.connectlybase.data.api.model.BasicUser Sender) {
        this.sender = Sender;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setMessage(quaridor.connectlybase.data.api.model.message.Message Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * The constructor registers zero observed fields, so changes arrive only through the setters.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // adds its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasicGroup group = this.group;
        String infoLabel = null;
        AnnouncementMessage announcement = this.announcement;
        String senderName = null;
        BasicUser sender = this.sender;
        Message message = this.message;
        long defaultTime = 0L;
        String groupGroupName = (dirtyFlags & 0x11L) != 0 && group != null ? group.getName() : null;
        String announcementImageUrl;
        String announcementText;
        // Image URL and text both come from the announcement; with no announcement both are null,
        // so messageText is cleared and the image call gets a null URL.
        if ((dirtyFlags & 0x12L) != 0 && announcement != null) {
            announcementImageUrl = announcement.getImageUrl();
            announcementText = announcement.getText();
        } else {
            announcementImageUrl = null;
            announcementText = null;
        }
        boolean hasSender;
        // The label needs sender and message, and a missing message falls back to time 0. Example:
        // sender set and message null gives the label built from the full name and formatTime(0).
        if ((dirtyFlags & 0x1cL) != 0) {
            if (sender != null) {
                senderName = sender.getFullName();
            }
            String sentTime = DateTimeUtils.formatTime(message != null ? message.getSentTime() : defaultTime);
            infoLabel = this.infoText.getResources().getString(R.string.announcement_info, senderName, sentTime);
            // Only when the sender or a full rebind is dirty: bit 0x40 marks that a sender exists,
            // and 0x20 marks that none does.
            if ((dirtyFlags & 0x14L) != 0) {
                hasSender = sender != null;
                if ((dirtyFlags & 0x14L) != 0) {
                    if (hasSender) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                hasSender = false;
            }
        } else {
            hasSender = false;
            senderName = null;
        }
        boolean senderNamePresent;
        // True only when a sender exists and its full name is not null.
        if ((dirtyFlags & 0x40L) != 0) {
            senderNamePresent = senderName != null;
        } else {
            senderNamePresent = false;
        }
        int infoVisibility;
        // INVISIBLE, not GONE, keeps the info line's space. Example: a sender whose full name is
        // null leaves senderNamePresent false, so the line goes INVISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {
            if (!hasSender) {
                senderNamePresent = false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (senderNamePresent) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            infoVisibility = senderNamePresent ? View.VISIBLE : View.INVISIBLE;
        } else {
            // This placeholder is only applied under the same 0x14 mask, so it never reaches the
            // view.
            infoVisibility = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The default announcement drawable is passed along with the URL so ImageBindings has
            // a fallback image.
            ImageBindings.loadUrlWithDrawable(this.announcementImage, announcementImageUrl,
                    getDrawableFromResource(this.announcementImage, R.drawable.bg_announcement_default));
            TextViewBindingAdapter.setText(this.messageText, announcementText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.groupName, groupGroupName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Fonts and tint do not depend on any variable, so they are written only on a full
            // rebind.
            FontUtils.setFont(this.titleText, "OpenSans-Light.ttf");
            FontUtils.setFont(this.infoText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.messageText, "OpenSans-Light.ttf");
            if (getBuildSdkInt() >= 8) {
                this.iconView.setColorFilter(getColorFromResource(this.iconView, R.color.md_white));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Text and visibility use different masks: a message change alone updates the label
            // text but not its visibility.
            TextViewBindingAdapter.setText(this.infoText, infoLabel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.infoText.setVisibility(infoVisibility);
        }
    }

    public static AnnouncementDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag raises a RuntimeException
        // that names it.
        if (!"layout/activity_announcement_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnnouncementDialogBinding(bindingComponent, view);
    }
}
