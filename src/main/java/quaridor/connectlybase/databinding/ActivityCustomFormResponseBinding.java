/*
 * Holds typed references to the views of an inflated custom-form response screen and sets the
 * title's typeface. Only slots 0 and 1 come from binding tags; slots 2 to 6 (content container,
 * toolbar, field container and two buttons) are found by view ID. invalidateAll sets the dirty bit
 * and requests a rebind, and executeBindings clears it under the lock and applies the font. The
 * field container and buttons are exposed for callers to fill and wire up; nothing here changes
 * them.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityCustomFormResponseBinding extends ViewDataBinding {

    /**
     * No included layouts are involved.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Five ID-resolved views; the view carrying the rootLayout ID lands in slot 2 and is stored in
     * contentLayout, while the rootLayout field holds slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fieldViewContainer, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.positiveButton, 6);
    }
    public final Button cancelButton;
    public final LinearLayout fieldViewContainer;
    private final CoordinatorLayout rootLayout;
    public final Button positiveButton;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Every bit set at creation, meaning a styling pass is owed.
     */
    private long mDirtyFlags = -1L;
    public ActivityCustomFormResponseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 through 6, the positive button at 6 being the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[5];
        this.fieldViewContainer = (LinearLayout) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Markers are cleared only for the two tagged views, the root and the title; ID-resolved
        // views keep their tags.
        this.rootLayout.setTag(null);
        this.positiveButton = (Button) bindings[6];
        this.contentLayout = (LinearLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[3];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings consumes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together under the lock; a later invalidation schedules its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The title is the only view styled by this binding.
                FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }

    /**
     * Rejects a view whose tag is not this layout's marker, a null tag included, with a
     * RuntimeException naming the tag; otherwise it wraps the view.
     */
    public static ActivityCustomFormResponseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_custom_form_response_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomFormResponseBinding(bindingComponent, view);
    }
}
