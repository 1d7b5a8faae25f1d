/*
 * Binds a layout with a toolbar, a title and a frame container, and exposes the views as fields.
 * It has no bindable variables and no observed fields. A rebind only applies the Lato font to the
 * title, and only when invalidateAll has set the single dirty bit 0x1, as the constructor does.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityResourcesByCategoryBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout container;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    /**
     * Starts with every bit set until the constructor's call to invalidateAll replaces that with
     * 0x1.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ActivityResourcesByCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills four slots: slot 0 is the root, slot 1 is the tagged title, and slots 2 and 3 are
        // the toolbar and container taken from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tags of views that were found through them. The toolbar and container, found
        // by id, keep their tags.
        this.coordinatorLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit 0x1, so any earlier pending state collapses into one full
                // refresh.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the font only on a full refresh, so one pass after construction or invalidateAll
        // is enough.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityResourcesByCategoryBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws unless the root is tagged for this layout, putting the actual tag in the message.
        if (!"layout/activity_resources_by_category_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivityResourcesByCategoryBinding(bindingComponent, root);
    }
}
