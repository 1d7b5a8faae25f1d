/*
 * Binds a single status icon for a message from two variables, an outgoing flag and an integer
 * status. Each setter marks a dirty bit and requests a rebind. executeBindings shows the icon only
 * for outgoing messages and passes the status to ChatAdapter.setMessageStatusImage to set its
 * image.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class MessageStatusBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final android.widget.ImageView statusIcon;
    // variables
    private boolean outgoing;
    private int status;
    /**
     * Bit 0x1 is status, 0x2 outgoing and 0x4 the full rebind from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MessageStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.statusIcon = (android.widget.ImageView) bindings[0];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit is in both masks below, so the first pass sets the visibility and
                // the image even before any setter runs.
                mDirtyFlags = 0x4L;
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
            case 39 :
                setOutgoing((boolean) variable);
                break;
            case 51 :
                // The Object is unboxed to int, so the caller must pass an Integer.
                setStatus((int) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setStatus(int status) {
        this.status = status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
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
        int status = 0;
        int statusIconVisibility = 0;
        boolean outgoing = false;

        status = this.status;
        outgoing = this.outgoing;

        // 0x6 means outgoing changed or a full rebind. Example: outgoing false makes the icon
        // GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if(outgoing) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read outgoing ? View.VISIBLE : View.GONE
                statusIconVisibility = (outgoing) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.statusIcon.setVisibility(statusIconVisibility);
        }
        // 0x5 means status changed or a full rebind. The image is updated even while the icon is
        // hidden, so it is already current when outgoing turns true.
        if ((dirtyFlags & 0x5L) != 0) {

            quaridor.connectlybase.ui.message.ChatAdapter.setMessageStatusImage(this.statusIcon, status);
        }
    }
    public static MessageStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag.
        if (!"layout/layout_message_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageStatusBinding(bindingComponent, view);
    }
}
