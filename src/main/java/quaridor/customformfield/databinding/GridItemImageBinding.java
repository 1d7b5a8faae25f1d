/*
 * Binds the grid_item_image layout, which has no layout variables, by mapping its frame root and
 * two image views into fields. The constructor has mapBindings fill a three-slot array, copies the
 * views out of it, and marks everything dirty. Rebinding then only clears the dirty flags, because
 * there are no expressions to apply. Both static inflate methods and bind produce an instance, and
 * bind first checks the root view's tag.
 */
package quaridor.customformfield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GridItemImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root frame,
     * which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.removeImage, 2);
    }

    public final ImageView imageView;
    private final android.widget.FrameLayout mboundView0;
    public final ImageView removeImage;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public GridItemImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view hierarchy and returns three views, indexed as sViewsWithIds lists
        // them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker tag that bind checks, now that the binding has been built.
        this.mboundView0.setTag(null);
        this.removeImage = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still pending; executeBindings is the only place
            // that resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; there are no bound expressions to push into the views.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static GridItemImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (GridItemImageBinding) DataBindingUtil.inflate(inflater, in.bizbrain.connectly.taxorigin.R.layout.grid_item_image, root, attachToRoot, bindingComponent);
    }
    public static GridItemImageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's marker string; any other tag, null
        // included, throws.
        if (!"layout/grid_item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemImageBinding(bindingComponent, view);
    }
}
