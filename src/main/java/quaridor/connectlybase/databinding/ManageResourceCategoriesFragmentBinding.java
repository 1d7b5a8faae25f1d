/*
 * Binds the fragment_manage_resource_categories layout, whose root is a NestedScrollView holding
 * emptyText and a swipeRefresh wrapper around the categories list. inflate goes through
 * DataBindingUtil, and bind checks the root tag; both paths reach the constructor. The constructor
 * maps four slots, casts them to fields, clears the binding tags, stores itself on the root and
 * calls invalidateAll. executeBindings later clears the dirty bit and passes emptyText with
 * OpenSans-Regular.ttf to FontUtils.setFont, the only change it makes to the views.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ManageResourceCategoriesFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // categories is found by id in slot 3 and swipeRefresh in slot 2; emptyText and the scroll
        // root come from binding tags at slots 1 and 0.
        sViewsWithIds.put(R.id.categories, 3);
    }

    public final RecyclerViewEmptySupport categories;
    public final TextView emptyText;
    public final SwipeRefreshLayout swipeRefresh;
    private final NestedScrollView scroll;
    private long dirtyFlags = -1;

    public ManageResourceCategoriesFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the highest slot index, 3, plus one; adding a view to the id table means raising
        // this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.categories = (RecyclerViewEmptySupport) bindings[3];
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.scroll = (NestedScrollView) bindings[0];
        // The scroll root's layout tag is removed here, and setRootTag below then sets the binding
        // tag on the root.
        this.scroll.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the only bit that executeBindings checks; other bits are never read.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it sees their latest write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every localFieldId falls to default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together, so a bit set during the pass stays set for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static ManageResourceCategoriesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A convenience overload that fills in DataBindingUtil.getDefaultComponent() for the
        // binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ManageResourceCategoriesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_manage_resource_categories, and attachToRoot decides whether
        // the result is added to root.
        return android.databinding.DataBindingUtil.<ManageResourceCategoriesFragmentBinding>inflate(inflater, R.layout.fragment_manage_resource_categories, root, attachToRoot, bindingComponent);
    }
    public static ManageResourceCategoriesFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws before the constructor runs, so no fields are mapped from
        // a foreign view tree.
        if (!"layout/fragment_manage_resource_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageResourceCategoriesFragmentBinding(bindingComponent, view);
    }

}
