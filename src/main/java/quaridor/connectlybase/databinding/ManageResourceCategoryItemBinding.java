/*
 * Holds the views of one resource-category row, with no data variables. Its views are exposed for
 * callers to fill in and wire up. executeBindings only clears the dirty flags, so every rebind
 * leaves the views as they are.
 */
package quaridor.connectlybase.databinding;

import in.bizbrain.connectly.taxorigin.R;

public class ManageResourceCategoryItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The outer layout, the category text and the delete button are found by id in slots 1 to
        // 3; only the root container in slot 0 comes from a binding tag.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.category, 2);
        sViewsWithIds.put(R.id.delete, 3);
    }
    // views
    public final android.widget.TextView categoryText;
    /**
     * Public so callers can set the category text and attach a delete handler; this class never
     * writes them.
     */
    public final android.widget.ImageView deleteButton;
    private final android.widget.LinearLayout container;
    public final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ManageResourceCategoryItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: the tagged container plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.categoryText = (android.widget.TextView) bindings[2];
        this.deleteButton = (android.widget.ImageView) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[0];
        // Only the container had a binding tag to clear; the id-mapped views keep their tags.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks a full refresh. The pass clears it but has no view to
                // write.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // With no variables declared, every id is refused and false is returned.
        boolean variableSet = false;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags here is the whole pass; afterwards hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ManageResourceCategoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ManageResourceCategoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_manage_resource_category and returns its binding.
        return android.databinding.DataBindingUtil.<ManageResourceCategoryItemBinding>inflate(inflater, R.layout.list_item_manage_resource_category, root, attachToRoot, bindingComponent);
    }
    public static ManageResourceCategoryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected with a RuntimeException naming the tag it
        // had.
        if (!"layout/list_item_manage_resource_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageResourceCategoryItemBinding(bindingComponent, view);
    }
}
