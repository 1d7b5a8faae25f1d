/*
 * Connects the layout_dialog_top_line layout to a binding that exposes the plain line view and
 * holds no variables. The constructor maps the root and the line, which is found through
 * sViewsWithIds, registers the binding on the root and runs invalidateAll to set one pending bit.
 * executeBindings consumes that bit without touching either view, so whatever the caller sets on
 * line stays across rebinds. The inflate overloads use this layout, and bind accepts only a view
 * whose tag names it.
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
 * Binds the line at the top of a custom message card; the chat screen colours `line`. It has no
 * variables.
 */
public class LayoutDialogTopLineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.view.View line;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public LayoutDialogTopLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the line at 1, as listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Keeps its tag, since only bound views have their binding tag cleared.
        this.line = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only serves hasPendingBindings until the first pass runs.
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
        // Refuses every id, as the layout has no variables.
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
            // Taking and clearing the flags is the whole pass here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static LayoutDialogTopLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogTopLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDialogTopLineBinding>inflate(inflater, R.layout.layout_dialog_top_line, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogTopLineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout throws here instead of failing at the casts.
        if (!"layout/layout_dialog_top_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogTopLineBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
    }
}
