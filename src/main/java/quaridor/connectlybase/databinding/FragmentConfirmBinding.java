/*
 * Wraps the inflated fragment_select_personal_resource layout and exposes its confirm button for
 * the owning fragment to wire up. Both inflate and bind end in the constructor, which maps the
 * root and the button, marks a full rebind and schedules it. executeBindings then only clears that
 * flag, since no expression is bound.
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
 * Binds the share confirmation page: one confirm button. It has no variables.
 */
public class FragmentConfirmBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.Button confirmButton;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and confirmButton at 1, taken from its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only flag; executeBindings clears it without acting on it, and
            // hasPendingBindings reports it until then.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static FragmentConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout resource is fragment_select_personal_resource, and bind checks for the same name
     * in the tag, so both entry points agree on one layout.
     */
    public static FragmentConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentConfirmBinding>inflate(inflater, R.layout.fragment_select_personal_resource, root, attachToRoot, bindingComponent);
    }

    public static FragmentConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, throws here with the tag
        // found.
        if (!"layout/fragment_select_personal_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConfirmBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // confirmButton is the one view looked up by id; its index 1 must match the constructor's
        // read.
        sViewsWithIds.put(R.id.confirmButton, 1);
    }
}
