/*
 * Connects the layout_dialog_reject_invite layout to a binding that exposes the reason field and
 * has no variables. The constructor maps two slots, the root and the EditText found through
 * sViewsWithIds, registers the binding on the root and runs invalidateAll to set one pending bit.
 * executeBindings only consumes that bit, so text the user types in the field is never overwritten
 * by a rebind. Instances come from the inflate overloads or from bind, which requires the view's
 * tag to name this layout.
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
 * Binds the reject-invite dialog: the field for the reason. It has no variables.
 */
public class LayoutDialogRejectInviteBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText reason;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public LayoutDialogRejectInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root by its binding tag and the EditText at slot 1 by its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Its tag is not cleared because it is reached by id, not by a binding tag.
        this.reason = (android.widget.EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only keeps hasPendingBindings true until the first pass.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is all this pass does; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static LayoutDialogRejectInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogRejectInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDialogRejectInviteBinding>inflate(inflater, R.layout.layout_dialog_reject_invite, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogRejectInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout before its root and field are cast.
        if (!"layout/layout_dialog_reject_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogRejectInviteBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reason, 1);
    }
}
