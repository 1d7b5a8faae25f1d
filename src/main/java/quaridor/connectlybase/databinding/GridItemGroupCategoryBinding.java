/*
 * Exposes the image, title text and selection-mark view of a group category cell, each reached by
 * id, so that other code can set them. The constructor maps four slots, ties the root to this
 * binding and schedules a full rebind. The layout binds no variables, so executeBindings only
 * clears the flag and nothing here shows or hides selectedView.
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
 * Binds a cell of the group category grid: image, name and the selection mark. It has no
 * variables; the adapter fills it.
 */
public class GridItemGroupCategoryBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Filled with three ids in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final android.view.View selectedView;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public GridItemGroupCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots, in this order: root, imageView, titleText and selectedView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag once it is mapped, so bind on the same view then throws.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        // Cast to plain View, so any view type may carry the selectedView id.
        this.selectedView = (android.view.View) bindings[3];
        setRootTag(root);
        // Schedules the first rebind with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind request sits outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist in this layout.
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
            // Reads and then zeroes the flags as one step under the lock; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static GridItemGroupCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemGroupCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.grid_item_group_category.
        return DataBindingUtil.<GridItemGroupCategoryBinding>inflate(inflater, R.layout.grid_item_group_category, root, attachToRoot, bindingComponent);
    }

    public static GridItemGroupCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout while it still carries its layout tag.
        if (!"layout/grid_item_group_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemGroupCategoryBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.selectedView, 3);
    }
}
