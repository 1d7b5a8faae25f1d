/*
 * Binds a file-grid cell whose only bound value, the selected flag, decides whether the selection
 * overlay is visible; the name, size and date views are left to other code. setSelected, or
 * setVariable with id 66, stores the value, sets its dirty bit, notifies listeners and requests a
 * rebind. executeBindings later reads and clears the bits under the lock. It sets the overlay's
 * visibility when either the selected bit or the full-rebind bit is set. The overlay is located by
 * its binding tag rather than by an id.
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
 * Binds a cell of the group files grid: name, size and date of the file, and the selection
 * overlay that follows `selected`.
 */
public class GridItemGroupFilesBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Only the three text views are looked up by id; slot 1 is filled from the overlay's binding
     * tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.view.View selectionOverlay;
    public final android.widget.TextView fileName;
    public final android.widget.TextView fileSize;
    public final android.widget.TextView fileDate;
    // variables
    private boolean mSelected;
    // flag bits: 0x1L selected, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public GridItemGroupFilesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root at 0, selectionOverlay at 1 and the three text views at 2
        // to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectionOverlay = (android.view.View) bindings[1];
        // Clears the overlay's binding tag once mapping has used it.
        this.selectionOverlay.setTag(null);
        this.fileName = (android.widget.TextView) bindings[2];
        this.fileSize = (android.widget.TextView) bindings[3];
        this.fileDate = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Sets only the full-rebind bit 0x2L, which the 0x3L test in executeBindings also accepts,
        // so the first pass sets the overlay from mSelected, which is false until it is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits, including 0x1L; 0x2L alone still triggers the overlay
            // update.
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
        // Id 66 is the only variable; any other id returns false and leaves the state unchanged.
        switch (variableId) {
            case 66 :
                // The variable must be a Boolean: a null one throws when unboxed, and another type
                // fails the cast.
                setSelected((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setSelected(boolean selected) {
        // The field is written before the lock is taken, so a rebind that takes the lock
        // afterwards and sees the bit also sees the value.
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that id 66 changed, then schedules the rebind.
        notifyPropertyChanged(66);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken; a setSelected that lands between the two sets the bit
        // again and causes another pass.
        boolean selected = mSelected;
        // A selected cell shows its overlay; the others hide it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.selectionOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public static GridItemGroupFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemGroupFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.grid_item_group_files.
        return DataBindingUtil.<GridItemGroupFilesBinding>inflate(inflater, R.layout.grid_item_group_files, root, attachToRoot, bindingComponent);
    }

    public static GridItemGroupFilesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match exactly.
        if (!"layout/grid_item_group_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemGroupFilesBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here; the overlay comes from its tag.
        sViewsWithIds.put(R.id.fileName, 2);
        sViewsWithIds.put(R.id.fileSize, 3);
        sViewsWithIds.put(R.id.fileDate, 4);
    }
}
