/*
 * Binds the fragment_group_invites_list layout, which has a FrameLayout root, emptyText, a
 * swipeRefresh wrapper and the groupInvites list, and exposes these as fields once the constructor
 * has mapped them. The only factory is bind, which checks the root tag before it constructs.
 * Construction marks one dirty bit and requests a rebind, and executeBindings clears the bit and
 * passes emptyText with the OpenSans-Regular.ttf name to FontUtils.setFont.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class GroupInvitesListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // swipeRefreshLayout maps to slot 2 and groupInvites to slot 3; the constructor's casts
        // read those same slots.
        sViewsWithIds.put(R.id.groupInvites, 3);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport groupInvites;
    public final SwipeRefreshLayout swipeRefresh;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public GroupInvitesListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, numbered 0 to 3, cover the root, emptyText and the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.groupInvites = (RecyclerViewEmptySupport) bindings[3];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        // Attaches the binding to the root after the tag clearing above, so the root tag set here
        // is the one that remains.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction until executeBindings has run, and again after each later
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so any field change is ignored.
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
        // The flags are taken into a local first, so the test runs outside the lock on a stable
        // copy.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static GroupInvitesListFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binding fails fast with a RuntimeException unless the view carries the
        // fragment_group_invites_list root tag.
        if (!"layout/fragment_group_invites_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupInvitesListFragmentBinding(bindingComponent, view);
    }

}
