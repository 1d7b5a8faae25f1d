/*
 * Holds typed references to the views of an inflated blocked-users screen (a title, an empty-state
 * text and a list with empty-view support) and sets their typefaces. Slots 0 to 2 come from
 * binding tags, and the toolbar (3) and list (4) come by view ID. invalidateAll sets the single
 * dirty bit and requests a rebind, and executeBindings consumes it under the same lock and applies
 * the fonts.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityBlockedUsersBinding extends ViewDataBinding {

    /**
     * There are no included layouts to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The blockedUsers ID maps to slot 4, which the constructor reads as blockedUsersList.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.blockedUsers, 4);
    }
    public final RecyclerViewEmptySupport blockedUsersList;
    public final TextView emptyText;
    private final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Starts with every bit set, so the binding reports pending work from creation.
     */
    private long mDirtyFlags = -1L;
    public ActivityBlockedUsersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 through 4; slot 0 is the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.blockedUsersList = (RecyclerViewEmptySupport) bindings[4];
        this.emptyText = (TextView) bindings[2];
        // Clears the binding marker on tagged views only; the toolbar and list, found by ID, keep
        // their tags.
        this.emptyText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first font pass after all fields are assigned.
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
            // Nonzero until executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and zero under the lock, so an invalidation that arrives later triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
                // The title uses a different typeface family from the empty-state text.
                FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }

    /**
     * The view's tag must equal this layout's marker string; anything else, null included, throws
     * a RuntimeException showing the tag.
     */
    public static ActivityBlockedUsersBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_blocked_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlockedUsersBinding(bindingComponent, view);
    }
}
