/*
 * Binds a last-response row showing who replied and when, from three variables: a timestamp, an
 * outgoing flag and a user. Each setter records a dirty bit and requests a rebind, and
 * executeBindings recomputes only the texts and visibility that depend on changed bits. The whole
 * row is hidden when no user is set. The sender reads as the "you" string resource for outgoing
 * rows and as the user's full name otherwise. The time label shows the formatted timestamp.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class MessageLastResponseBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView label;
    public final android.widget.TextView senderText;
    public final android.widget.TextView timeText;
    // variables
    private boolean outgoing;
    private BasicUser user;
    private long timestamp;
    /**
     * Bit 0x1 is timestamp, 0x2 outgoing, 0x4 user and 0x8 the full rebind requested by
     * invalidateAll. Higher bits are set only locally inside executeBindings.
     */
    private long mDirtyFlags = -1L;


    public MessageLastResponseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped by tag into slots 0 to 3. None is looked up by id, because
        // viewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        this.senderText = (android.widget.TextView) bindings[1];
        this.senderText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which every mask in executeBindings includes, so
                // all views are refreshed and the fonts applied on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 67 :
                // The Object is unboxed to long, so the caller must pass a Long here.
                setTimestamp((long) variable);
                break;
            case 39 :
                setOutgoing((boolean) variable);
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setUser(BasicUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long timestamp = 0;
        boolean outgoing = false;
        quaridor.connectlybase.data.api.model.BasicUser user = null;
        boolean isNull = false;
        java.lang.String formatTime = null;
        java.lang.String senderName = null;
        java.lang.String userFullName = null;
        int userVisibility = 0;

        timestamp = this.timestamp;
        outgoing = this.outgoing;
        user = this.user;

        // 0x9 is timestamp or a full rebind. A timestamp of 0 is still formatted and shown.
        if ((dirtyFlags & 0x9L) != 0) {
                formatTime = quaridor.connectlybase.utils.DateTimeUtils.formatTime(timestamp);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // 0x40 marks the not-outgoing case, the only case in which the user's name is read
                // below.
                if(outgoing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // 0xc means the user changed or a full rebind. Example: a null user gives GONE for
                // the whole row, whatever outgoing is.
                isNull = user == null;
                if(isNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read isNull ? View.GONE : View.VISIBLE
                userVisibility = (isNull) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The name is skipped for outgoing rows, so a set user is not queried when its name won't
        // be shown.
        if ((dirtyFlags & 0x40L) != 0) {
                if (user != null) {
                    // read user.getFullName()
                    userFullName = user.getFullName();
                }
        }
        // Example: outgoing false with a user gives that user's full name. Outgoing true takes the
        // "you" string from the sender view's resources and never touches the user.
        if ((dirtyFlags & 0xeL) != 0) {
                // read outgoing ? @string/you : user.getFullName()
                senderName = (outgoing) ? this.senderText.getResources().getString(in.bizbrain.connectly.taxorigin.R.string.you) : userFullName;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setVisibility(userVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Fonts on the three text views are applied only on a full rebind, not when a variable
            // changes.
            quaridor.connectlybase.utils.FontUtils.applyFont(this.label, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.senderText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.timeText, "OpenSans-Regular.ttf");
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.senderText, senderName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formatTime);
        }
    }
    public static MessageLastResponseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag.
        if (!"layout/layout_message_last_response_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageLastResponseBinding(bindingComponent, view);
    }
}
