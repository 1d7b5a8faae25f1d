/*
 * Data-binding class for the activity_group_invite layout. It finds seven views under the root and
 * exposes most of them as fields. It declares no variables, so binding only applies fonts to three
 * text views. A one-bit dirty flag schedules that work, and executeBindings clears it.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class GroupInviteBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id: toolbar 4,
     * swipeRefreshLayout 5, members 6. Slots 0–3 are tagged views, and the constructor resets
     * their tags to null after mapping.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.swipeRefreshLayout, 5);
        viewsWithIds.put(R.id.members, 6);
    }
    public final TextView inviteTitle;
    private final CoordinatorLayout coordinatorLayout;
    public final RecyclerViewEmptySupport members;
    public final EditText emailInput;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final TextView inviteMessage;

    public GroupInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 to 6, matching the indexes read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.inviteTitle = (TextView) bindings[3];
        this.inviteTitle.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.members = (RecyclerViewEmptySupport) bindings[6];
        this.emailInput = (EditText) bindings[2];
        this.emailInput.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        this.inviteMessage = (TextView) bindings[1];
        this.inviteMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the bit executeBindings tests before applying fonts, and schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * No variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // the font work sets the bit again and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.applyFont(this.inviteTitle, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.emailInput, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.inviteMessage, "Lato-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static GroupInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is not this layout's tag, for example on a
        // view inflated from another layout.
        if (!"layout/activity_group_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupInviteBinding(bindingComponent, view);
    }

}
