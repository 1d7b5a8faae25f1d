/*
 * Binds the list_item_message_header_container layout, which has one FrameLayout and no variables,
 * so its only state is whether a first rebind is pending. The constructor maps one view slot,
 * stores the container, tags the root and marks the binding dirty, and executeBindings then only
 * clears that mark. The inflate overloads inflate the layout through DataBindingUtil. bind wraps
 * an already inflated view only if its tag names this layout.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMessageHeaderContainerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout container;

    public ListItemMessageHeaderContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped. Index 0 is the container, and no include or id tables are passed
        // because both static tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding sets; any non-zero value means a rebind is still
            // pending.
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
        // There are no variables, so every id is rejected and false tells the caller nothing was
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clearing the flags under the lock matters here, because there are no views to
        // update; afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ListItemMessageHeaderContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemMessageHeaderContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageHeaderContainerBinding)DataBindingUtil.<ListItemMessageHeaderContainerBinding>inflate(inflater, R.layout.list_item_message_header_container, root, attachToRoot, bindingComponent);
    }

    public static ListItemMessageHeaderContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, raises a RuntimeException before a binding is built.
        if (!"layout/list_item_message_header_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageHeaderContainerBinding(bindingComponent, view);
    }
}
