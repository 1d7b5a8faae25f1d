/*
 * Binds a message header from three variables that setVariable accepts (user id 79, ours id 39,
 * message id 50) plus liked, which has only a direct setter. Every setter stores its value, ORs
 * its bit into mDirtyFlags and requests a rebind. setSender and setAuthor share the user bit, and
 * setSelf, setIsOurs and setIsOwnMessage share the ours bit, so each of those names updates the
 * same field. executeBindings reads all four values and recomputes only the views whose input bits
 * are set, with bit 0x10 forcing every view and the fonts.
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
 * Binds the header of a custom message card: the sender's name (hidden on one's own messages),
 * the time (sent time on one's own messages, server time otherwise) and the like mark. The
 * parent bindings pass the sender and the ownership under several setter names.
 */
public class CustomMessageHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView likedIcon;
    public final android.widget.TextView timeText;
    // variables
    private quaridor.connectlybase.data.api.model.BasicUser mUser;
    /**
     * Read by two bindings: the name's visibility and the choice between sent and server time.
     */
    private boolean mOurs;
    private quaridor.connectlybase.data.api.model.message.Message mMessage;
    private boolean mLiked;
    // flag bits: 0x1L user, 0x2L ours, 0x4L message, 0x8L liked, 0x10L full rebind
    private long mDirtyFlags = -1L;

    public CustomMessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, nameText, likedIcon and timeText. sViewsWithIds is null, so each
        // is found by its binding tag, and each tag is cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.likedIcon = (android.widget.ImageView) bindings[2];
        this.likedIcon.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 makes the first pass set the name, time, like mark and fonts together.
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

    /**
     * A Boolean passed under id 39 is unboxed into setOurs, so a null value throws
     * NullPointerException. Any id other than these three returns false; liked can only be set
     * through setLiked.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 79 :
                setUser((quaridor.connectlybase.data.api.model.BasicUser) variable);
                return true;
            case 39 :
                setOurs((Boolean) variable);
                return true;
            case 50 :
                setMessage((quaridor.connectlybase.data.api.model.message.Message) variable);
                return true;
        }
        return false;
    }

    public void setUser(quaridor.connectlybase.data.api.model.BasicUser user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    /**
     * Same field, bit and notification id as setUser.
     */
    public void setSender(quaridor.connectlybase.data.api.model.BasicUser user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setAuthor(quaridor.connectlybase.data.api.model.BasicUser user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setOurs(boolean ours) {
        this.mOurs = ours;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Same field, bit and notification id as setOurs; setIsOurs and setIsOwnMessage below do the
     * same.
     */
    public void setSelf(boolean ours) {
        this.mOurs = ours;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setIsOurs(boolean ours) {
        this.mOurs = ours;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setIsOwnMessage(boolean ours) {
        this.mOurs = ours;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setMessage(quaridor.connectlybase.data.api.model.message.Message message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, this one sends no property-change notification; it only marks bit
     * 0x8 and rebinds.
     */
    public void setLiked(boolean liked) {
        this.mLiked = liked;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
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
        quaridor.connectlybase.data.api.model.BasicUser user = mUser;
        boolean ours = mOurs;
        quaridor.connectlybase.data.api.model.message.Message message = mMessage;
        boolean liked = mLiked;
        // 0x11 is the user bit or the full-rebind bit; a null user gives null text.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, user != null ? user.getFullName() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // INVISIBLE rather than GONE keeps the name's space in the layout on one's own
            // messages.
            this.nameText.setVisibility(ours ? View.INVISIBLE : View.VISIBLE);
        }
        // The time depends on both ours and message, so either bit, or a full rebind, recomputes
        // it. Example: an own message with sent time 1000 and server time 1200 shows
        // formatTime(1000), someone else's shows formatTime(1200), and a null message passes 0.
        if ((dirtyFlags & (0x12L | 0x14L)) != 0) {
            long time = message == null ? 0 : ours ? message.getSentTime() : message.getServerTime();
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, quaridor.connectlybase.utils.DateTimeUtils.formatTime(time));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The like mark uses GONE, so its space collapses when the message is not liked.
            this.likedIcon.setVisibility(liked ? View.VISIBLE : View.GONE);
        }
        // Fonts are applied only on a full rebind, since no variable changes them.
        if ((dirtyFlags & 0x10L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
    }

    public static CustomMessageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomMessageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CustomMessageHeaderBinding>inflate(inflater, R.layout.layout_custom_message_header, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws unless the root carries the layout_custom_message_header tag; the message includes
     * the tag found.
     */
    public static CustomMessageHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_custom_message_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomMessageHeaderBinding(bindingComponent, view);
    }

    static {
        // There are neither included layouts nor id-mapped views, so every bound view is found by
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
