/*
 * Wraps the resource list layout: a scroll container root with an empty-state text, a swipe
 * refresh layout and a RecyclerViewEmptySupport feed list. It sets one font on the text when
 * bound. Four views are resolved by mapBindings in the constructor, which then records the binding
 * on the root and invalidates. executeBindings acts only when bit 0 was set, and it clears the
 * flags first under the lock. Instances come from the inflate overloads or from bind.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentResourceListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        // R.id.swipeRefreshLayout and R.id.feeds map to slots 2 and 3. Slots 0 and 1 hold the
        // tagged scroll container and text, so mapBindings is sized 4.
        sparseViewIds.put(R.id.swipeRefreshLayout, 2);
        sparseViewIds.put(R.id.feeds, 3);
    }
    // views
    public final android.widget.TextView emptyText;
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport feedsList;
    /**
     * The scroll container is private because it is the root in slot 0.
     */
    private final android.support.v4.widget.NestedScrollView scrollContainer;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public FragmentResourceListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        // The feed list is found by id, so it carries no binding tag and setTag is skipped for it.
        this.feedsList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[3];
        this.scrollContainer = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // setRootTag records this binding on the root so the data binding library can find it from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so this one value stands for every binding in the layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flags count as pending, which holds from construction until the
                // first executeBindings.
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
        // Every local field id reaches the default branch and returns false, since nothing
        // observable is bound.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock keeps a concurrent invalidateAll from being wiped out by
            // this pass.
            mDirtyFlags = 0;
        }
        // With flags at 0 the font call is skipped, so repeated passes without invalidation do no
        // work.
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.emptyText,"OpenSans-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentResourceListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResourceListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates R.layout.fragment_resource_list through DataBindingUtil and returns this
        // binding type; with attachToRoot false, the view is not added to root.
        return android.databinding.DataBindingUtil.<FragmentResourceListBinding>inflate(inflater, R.layout.fragment_resource_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentResourceListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; any other tag, or none, ends in a
        // RuntimeException.
        if (!"layout/fragment_resource_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResourceListBinding(bindingComponent, view);
    }
}
