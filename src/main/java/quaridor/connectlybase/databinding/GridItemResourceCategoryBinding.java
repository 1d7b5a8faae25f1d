/*
 * Connects the grid_item_resource_category layout to one ResourceCategory and writes its name and
 * resource count into two text views. setResourceCategory stores the value, marks bit 0x1 and
 * requests a rebind; executeBindings takes and clears the flags under the lock and rewrites the
 * texts, applying the font only on a full rebind. The constructor maps four view slots, registers
 * the binding on the root and forces the first full pass. The image view is only exposed, never
 * written here.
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
 * Binds a cell of the library category grid: the adapter loads the image; the binding shows the
 * name and the number of resources of `resourceCategory`.
 */
public class GridItemResourceCategoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Supplies only slot 3, the image, by id; slots 1 and 2 are filled by mapBindings from the
     * bound text views.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    public final android.widget.ImageView image;
    // variables
    private quaridor.connectlybase.data.api.model.ResourceCategory mResourceCategory;
    // flag bits: 0x1L resourceCategory, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public GridItemResourceCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count, root included; a layout with views in another order or of another
        // type breaks the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        // Its tag is left alone because it carries no bound value.
        this.image = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside both masks in executeBindings, so a full rebind rewrites the texts
            // as well as the fonts.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Any other id returns false, and a value that is not a ResourceCategory throws
            // ClassCastException here.
            case 11 :
                setResourceCategory((quaridor.connectlybase.data.api.model.ResourceCategory) variable);
                return true;
        }
        return false;
    }

    public void setResourceCategory(quaridor.connectlybase.data.api.model.ResourceCategory resourceCategory) {
        this.mResourceCategory = resourceCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock so a setter racing with this pass leaves its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        quaridor.connectlybase.data.api.model.ResourceCategory resourceCategory = mResourceCategory;
        // Example: after setResourceCategory the flags are 0x1; 0x1 & 0x3 rewrites both texts, 0x1
        // & 0x2 is zero so no font work runs.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resourceCategory != null ? resourceCategory.getName() : null);
            // The count is turned into its decimal string, so a count of 12 shows "12"; a null
            // category writes null to both views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, resourceCategory != null ? String.valueOf(resourceCategory.getResourcesCount()) : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only on the first pass or after invalidateAll, since setting a category does not
            // touch the 0x2 bit.
            quaridor.connectlybase.utils.FontUtils.applyFont(this.nameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.applyFont(this.countText, "OpenSans-Regular.ttf");
        }
    }

    public static GridItemResourceCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemResourceCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GridItemResourceCategoryBinding>inflate(inflater, R.layout.grid_item_resource_category, root, attachToRoot, bindingComponent);
    }

    public static GridItemResourceCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/grid_item_resource_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemResourceCategoryBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
}
