/*
 * Wraps the resource category list layout: a scroll container root holding an empty-state text, a
 * swipe refresh layout and a RecyclerViewEmptySupport list of categories. Building the binding
 * resolves four views, clears tags on the two tagged ones, stores the binding on the root and
 * invalidates. executeBindings then sets the font on the empty text when it finds bit 0 set. The
 * inflate overloads and bind both lead to the constructor.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentResourceCategoryListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        // The swipe refresh layout and the list are found by id into slots 2 and 3, after the
        // tagged scroll container in slot 0 and the text in slot 1, giving four slots.
        sparseViewIds.put(R.id.swipeRefreshLayout, 2);
        sparseViewIds.put(R.id.categories, 3);
    }
    // views
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport categoriesList;
    public final android.widget.TextView emptyText;
    /**
     * The scroll container is the root in slot 0 and is private, so callers reach it only through
     * the binding's root view.
     */
    private final android.support.v4.widget.NestedScrollView scrollContainer;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public FragmentResourceCategoryListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds);
        // The list comes from id slot 3, so it has no binding tag to reset.
        this.categoriesList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[3];
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.scrollContainer = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        // The swipe layout is likewise from an id slot, so no tag is cleared on it.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial all-ones value with 0x1, the only bit executeBindings
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reads the flags under the same lock that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so false signals that nothing was set.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so an invalidateAll that races with
            // the font update stays set for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after the constructor the copied flags are 0x1, and 0x1 & 0x1 is nonzero,
        // so the font is applied.
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.emptyText,"OpenSans-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentResourceCategoryListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This uses DataBindingUtil's default component for the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResourceCategoryListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentResourceCategoryListBinding>inflate(inflater, R.layout.fragment_resource_category_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentResourceCategoryListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag raises a RuntimeException naming the tag
        // found.
        if (!"layout/fragment_resource_category_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResourceCategoryListBinding(bindingComponent, view);
    }
}
