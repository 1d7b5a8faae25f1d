/*
 * Holds the views of the add-personal-resource layout. The constructor pulls the tagged root and
 * the three views with ids out of the inflated tree, and inflate and bind are the two ways to get
 * an instance. With no variables, a rebind pass only clears the dirty flag.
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
 * Binds the screen that saves a link or note as a personal resource. It has no variables; the
 * activity reads the title and sets the folder button itself.
 */
public class ActivityAddPersonalResourceBinding extends ViewDataBinding {
    /**
     * sIncludes stays null because the layout includes nothing. sViewsWithIds maps each view id to
     * its slot in the bindings array.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText titleInput;
    public final android.widget.Button folderButton;
    public final android.widget.Button saveButton;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public ActivityAddPersonalResourceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 4: slot 0 is the root, found by its tag, and slots 1 to 3 come from
        // sViewsWithIds. The count must be one more than the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so calling bind again on this same root fails.
        this.rootLayout.setTag(null);
        this.titleInput = (android.widget.EditText) bindings[1];
        this.folderButton = (android.widget.Button) bindings[2];
        this.saveButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending. The field starts at -1 (all bits set)
            // until the constructor's invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched (the super call passes 0 local fields), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidateAll running at the same
            // time is not lost. With nothing to bind, the pass only resets the flags to 0, which
            // makes hasPendingBindings false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ActivityAddPersonalResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component kept by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPersonalResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddPersonalResourceBinding>inflate(inflater, R.layout.activity_add_personal_resource, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddPersonalResourceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this inflated layout carries the tag
        // "layout/activity_add_personal_resource_0"; any other view, or one already bound, is
        // rejected.
        if (!"layout/activity_add_personal_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPersonalResourceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the constructor's casts: titleInput is an EditText, and
        // folderButton and saveButton are Buttons.
        sViewsWithIds.put(R.id.titleInput, 1);
        sViewsWithIds.put(R.id.folderButton, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
    }
}
