/*
 * Wraps the media fragment layout, which has a frame root, an empty-state text and a
 * RecyclerViewEmptySupport list, and sets one font on the text when bound. The constructor
 * resolves the three views, then invalidateAll marks bit 0 dirty and asks for a rebind.
 * executeBindings applies the font after it reads and clears that bit. Both inflate overloads and
 * bind end at the constructor, and bind first checks the root tag.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentMediaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        // The list is found by the id R.id.media and takes slot 2, after the frame and text in
        // slots 0 and 1, so mapBindings is sized 3.
        sparseViewIds.put(R.id.media, 2);
    }
    // views
    private final android.widget.FrameLayout container;
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport mediaList;
    public final android.widget.TextView emptyText;

    public FragmentMediaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        // The list is resolved by id rather than by tag, so it has no binding tag to clear.
        this.mediaList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used by this binding, so resetting to 0x1 marks everything for the
                // next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, though bit 0 is the only one ever set after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // With no variables declared, false tells the caller the value was not taken.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the flags were already 0, the pass does nothing, so a second executeBindings with
        // no invalidateAll in between leaves the text alone.
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.emptyText,"OpenSans-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This overload uses the library's default component; the four-argument overload lets a caller
     * supply its own.
     */
    public static FragmentMediaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMediaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_media and returns the binding of this type
        // for it; with attachToRoot false, the view is not added to root.
        return android.databinding.DataBindingUtil.<FragmentMediaBinding>inflate(inflater, R.layout.fragment_media, root, attachToRoot, bindingComponent);
    }
    public static FragmentMediaBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is checked before the constructor runs, so a view from another layout fails here
        // rather than with a cast error in mapBindings.
        if (!"layout/fragment_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMediaBinding(bindingComponent, view);
    }
}
