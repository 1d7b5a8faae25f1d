/*
 * Gives typed access to the fragment_files layout, which has a FrameLayout root, emptyText and the
 * files list, and styles emptyText with a font file on each binding pass that finds the dirty bit
 * set. Instances come from inflate, which goes through DataBindingUtil to this constructor, or
 * from bind after a tag check. The constructor maps the views, records the binding on the root and
 * marks it dirty, and executeBindings clears that mark.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class FilesFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The files list is the only view found by id, and it fills slot 2.
        sViewsWithIds.put(R.id.files, 2);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport files;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public FilesFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root container at 0, emptyText at 1 and files at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        // files keeps its tag because it was matched by id and not by a binding tag.
        this.files = (RecyclerViewEmptySupport) bindings[2];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this pairs with the locked read in executeBindings, so the write here and the
        // snapshot taken there never interleave.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero value counts as pending, so the initial -1 would also report pending
                // work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // Returns false for every id; there is no variable to store, so nothing is
                // invalidated.
                return false;
        }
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The font is applied only on a pass that sees bit 0x1; with the flags at zero the method
        // returns without touching the view.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static FilesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FilesFragmentBinding>inflate(inflater, R.layout.fragment_files, root, attachToRoot, bindingComponent);
    }
    public static FilesFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws a RuntimeException whose message
        // includes the tag that was found.
        if (!"layout/fragment_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilesFragmentBinding(bindingComponent, view);
    }

}
