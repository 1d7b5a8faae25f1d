/*
 * Wraps one chat row and fills it from four inputs: a feed, a flagged mark, a highlighted mark and
 * a label string. Each setter stores its value, ORs its own dirty bit and schedules a rebind.
 * executeBindings then reads all values once and refreshes only the view groups whose bits are
 * set. Text, image, unread count and the mute and favourite icons depend on the feed and the
 * label; the flag icon depends on flagged; the status line's activated state depends on
 * highlighted. Fonts are applied only on a full rebind.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Binds a chat row of the chat list: the chat's image and title, the last message with its time
 * ("You: " before one's own, judged by `label`, the current user's id), the unread count, the
 * mute, favourite and chosen marks. `highlighted` marks the status line (someone is typing).
 */
public class ListItemChatBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Like the other tagged views below, it is mapped from a binding tag that the constructor
     * clears after lookup.
     */
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView unreadText;
    public final android.widget.ImageView muteIcon;
    public final android.widget.ImageView favouriteIcon;
    public final android.widget.ImageView flagIcon;
    // variables
    private quaridor.connectlybase.ui.home.Feed mFeed;
    private boolean mFlagged;
    private boolean mHighlighted;
    /**
     * Passed to the message to decide whether it was sent by this label and which time to show. A
     * null label skips the prefix but is still passed to getTimeFor.
     */
    private String mLabel;
    // flag bits: 0x1L feed, 0x2L flagged, 0x4L highlighted, 0x8L label, 0x10L full rebind
    private long mDirtyFlags = -1L;

    public ListItemChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, followed by the nine child views in the order they are cast
        // below. No view is looked up by id, so every slot comes from a tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[4];
        this.messageText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        this.unreadText = (android.widget.TextView) bindings[6];
        this.unreadText.setTag(null);
        this.muteIcon = (android.widget.ImageView) bindings[7];
        this.muteIcon.setTag(null);
        this.favouriteIcon = (android.widget.ImageView) bindings[8];
        this.favouriteIcon.setTag(null);
        this.flagIcon = (android.widget.ImageView) bindings[9];
        this.flagIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. It matches each of the masks in executeBindings, so
            // every view group is refreshed and the fonts are applied.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The ids match the ones the setters pass to notifyPropertyChanged. The highlighted
            // value has no case, so it can only be set through setHighlighted.
            case 23 :
                setFeed((quaridor.connectlybase.ui.home.Feed) variable);
                return true;
            case 66 :
                // Unboxing the Boolean throws if null is passed for this id.
                setFlagged((Boolean) variable);
                return true;
            case 15 :
                setLabel((String) variable);
                return true;
        }
        return false;
    }

    public void setFeed(quaridor.connectlybase.ui.home.Feed feed) {
        this.mFeed = feed;
        synchronized (this) {
            // OR-ing keeps bits already pending, so several setter calls before the next frame
            // lead to one rebind that covers all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setFlagged(boolean flagged) {
        this.mFlagged = flagged;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        // Unlike the other setters, this one sends no property-change notification; it only marks
        // the bit and schedules a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.ui.home.Feed feed = mFeed;
        boolean flagged = mFlagged;
        boolean highlighted = mHighlighted;
        String label = mLabel;
        // The mask 0x19 matches a changed feed (0x1), a changed label (0x8) or a full rebind
        // (0x10). The label is included because it decides both the prefix and the time, so
        // changing it alone refreshes the whole feed group.
        if ((dirtyFlags & (0x11L | 0x18L)) != 0) {
            String title = null;
            String imageUrl = null;
            String lastText = null;
            String time = null;
            // The defaults apply when feed is null: unread stays 0, which hides the count, and
            // mute and favourite stay false, which hides their icons.
            long unread = 0;
            boolean mute = false;
            boolean favourite = false;
            if (feed != null) {
                title = feed.getTitle();
                imageUrl = feed.getImageUrl();
                unread = feed.getUnreadCount();
                mute = feed.isMute();
                favourite = feed.isFavourite();
                quaridor.connectlybase.data.api.model.message.Message lastMessage = feed.getLastMessage();
                // With no last message, the message and time texts stay null.
                if (lastMessage != null) {
                    lastText = lastMessage.getTitle(getRoot().getContext());
                    // One's own last message is marked with "You: ".
                    if (label != null && lastMessage.isSentBy(label)) {
                        lastText = getRoot().getResources().getString(R.string.you) + ": " + lastText;
                    }
                    // The time is chosen for the label and formatted whether or not the message
                    // was sent by that label.
                    time = quaridor.connectlybase.utils.DateTimeUtils.formatSmart(lastMessage.getTimeFor(label));
                }
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            quaridor.connectlybase.utils.ImageBindings.loadCircleUrl(this.avatarImage, imageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, lastText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
            // The count is shown as its decimal text. For example, an unread count of 3 shows "3"
            // and is made visible, while 0 still sets the text "0" but hides the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadText, String.valueOf(unread));
            this.unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            this.muteIcon.setVisibility(mute ? View.VISIBLE : View.GONE);
            this.favouriteIcon.setVisibility(favourite ? View.VISIBLE : View.GONE);
        }
        // 0x12 fires when flagged changes or on a full rebind; a changed feed leaves the flag icon
        // untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            this.flagIcon.setVisibility(flagged ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Highlighting only sets the activated state; how that looks is left to the view's
            // drawables and colours.
            this.statusText.setActivated(highlighted);
        }
        // Fonts are set once per full rebind rather than on every variable change. Variable
        // setters never set 0x10, so they do not re-apply them.
        if ((dirtyFlags & 0x10L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.titleText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.statusText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.messageText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemChatBinding>inflate(inflater, R.layout.list_item_chat, root, attachToRoot, bindingComponent);
    }

    public static ListItemChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, throws and is not bound.
        if (!"layout/list_item_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemChatBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
