/*
 * Wraps a list screen made of a pull-to-refresh container, a RecyclerViewEmptySupport list and an
 * empty-state text, and hands all three to the caller; no data is bound. The constructor finds the
 * root by its binding tag and the three children by id, then sets the single full-rebind bit.
 * executeBindings only clears that bit, which is when hasPendingBindings turns false.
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
 * Binds a pull-to-refresh list with its empty text. It has no variables.
 */
public class RecyclerViewLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport recyclerView;
    public final android.widget.TextView emptyText;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public RecyclerViewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root from its binding tag, slots 1 to 3 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root had a binding tag to clear; the children were found by id and keep their
        // tags.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        // Slot 2 is cast to RecyclerViewEmptySupport, so the layout must declare that class for
        // recyclerView or the constructor throws ClassCastException.
        this.recyclerView = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[2];
        this.emptyText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one bit in use, assigning it marks everything dirty.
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
        // The layout declares no variables, so every id gets false.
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
            // Taking and clearing the bits is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static RecyclerViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecyclerViewLayoutBinding>inflate(inflater, R.layout.layout_recycler_view, root, attachToRoot, bindingComponent);
    }

    public static RecyclerViewLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_recycler_view_0".equals(view.getTag())) {
            // Throws unless the view came from layout_recycler_view; a null tag fails too.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewLayoutBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        // Each id maps to the slot the constructor casts: 1 refresh container, 2 list, 3 empty
        // text.
        sViewsWithIds.put(R.id.emptyText, 3);
    }
}
