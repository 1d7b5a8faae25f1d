/*
 * Connects the layout_attach_cuatom_message_dialog_title layout to a binding that holds only its
 * root view and has no variables. The constructor maps one slot, clears the root's binding tag,
 * registers the binding on the root and calls invalidateAll, which leaves a single pending bit.
 * executeBindings consumes that bit under the lock without touching any view. The inflate
 * overloads route through DataBindingUtil with this layout, and bind accepts only a view whose tag
 * names this layout.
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
 * Binds the title of the custom message dialog. It has no variables and no bound views.
 */
public class LayoutAttachCuatomMessageDialogTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public LayoutAttachCuatomMessageDialogTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot for the root; sIncludes and sViewsWithIds are both null here, as set in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit exists only so hasPendingBindings reports true between construction and the
            // first pass.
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
        // Returns false for every id, so callers using the generic setter learn that nothing was
        // stored.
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
            // Copy and clear are done together under the lock, matching the other bindings, even
            // though the copy is not read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static LayoutAttachCuatomMessageDialogTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller does not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAttachCuatomMessageDialogTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutAttachCuatomMessageDialogTitleBinding>inflate(inflater, R.layout.layout_attach_cuatom_message_dialog_title, root, attachToRoot, bindingComponent);
    }

    public static LayoutAttachCuatomMessageDialogTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout reaching the LinearLayout cast in the
        // constructor.
        if (!"layout/layout_attach_cuatom_message_dialog_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAttachCuatomMessageDialogTitleBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
