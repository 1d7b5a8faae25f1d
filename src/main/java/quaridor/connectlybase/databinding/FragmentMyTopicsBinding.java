/*
 * Wraps the my-topics fragment layout, which has a coordinator root, an empty-state text and a
 * RecyclerViewEmptySupport list of subgroups. When bound, it sets a font on the text. Construction
 * resolves the views, clears tags on the two tagged ones, stores the binding on the root and
 * invalidates. The scheduled executeBindings then applies the font once the dirty bit is seen. The
 * static inflate and bind methods are the ways to obtain an instance.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentMyTopicsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        // The subgroups list is looked up by the id R.id.subgroups into slot 2. Together with the
        // tagged coordinator and text in slots 0 and 1, that gives the three slots passed to
        // mapBindings.
        sparseViewIds.put(R.id.subgroups, 2);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout coordinator;
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport subgroupList;
    public final android.widget.TextView emptyText;

    public FragmentMyTopicsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // The list is resolved by id, so no setTag call follows it.
        this.subgroupList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidateAll calls in a row fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that executeBindings uses when it clears the
            // flags.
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
        // The switch has only a default branch, so every local field id yields false.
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
            // Zeroing under the lock before touching views means an invalidation raised during the
            // font update is kept for a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.emptyText,"OpenSans-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentMyTopicsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is fetched from DataBindingUtil and passed to the fuller overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyTopicsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMyTopicsBinding>inflate(inflater, R.layout.fragment_my_topics, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyTopicsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view raises a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_my_topics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyTopicsBinding(bindingComponent, view);
    }
}
