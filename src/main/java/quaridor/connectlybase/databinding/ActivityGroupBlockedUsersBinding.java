/*
 * Binds the blocked users screen's root, toolbar, user list and two text views. It sets fonts on
 * the empty-state text and the title when bit 0 is dirty. The constructor resolves 5 slots and
 * then calls invalidateAll, which sets bit 0 and requests a rebind. executeBindings reads and
 * clears the flags under the object lock, then passes each text view to FontUtils.setFont with its
 * own font file name. The binding has no variables or observed fields, so only invalidateAll
 * causes another font pass.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityGroupBlockedUsersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 3 and 4. Slots 0 to 2, the root, title and empty text, are found by
        // layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.users, 4);
    }
    // views
    public final android.widget.TextView emptyText;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    /**
     * Filled from the users id at slot 4, though the field carries a different name.
     */
    public final quaridor.connectlybase.ui.view.RecyclerViewEmptySupport usersList;

    /**
     * All bits start set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupBlockedUsersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: index 0 is the root and index 4, the user list, is the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.emptyText.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.usersList = (quaridor.connectlybase.ui.view.RecyclerViewEmptySupport) bindings[4];
        setRootTag(root);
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
            // The initial value -1L is nonzero, so this returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The local copy lets the lock be released before the font calls, while any new
            // invalidateAll still sets the field again.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityGroupBlockedUsersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails with the found tag for a view not inflated from this layout.
        if (!"layout/activity_group_blocked_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupBlockedUsersBinding(bindingComponent, view);
    }
}
