/*
 * Binds the fragment_group_join_requests layout and exposes its emptyText, a swipeRefresh wrapper
 * and a list held in joinRequests. The list is looked up by the id R.id.groupInvites and stored in
 * joinRequests. Construction, reached from inflate or bind, maps four slots, clears the binding
 * tags, stores the binding on the root and sets the dirty bit. executeBindings then applies the
 * OpenSans-Regular.ttf font once per invalidation.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class GroupJoinRequestsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // Slot 3 is keyed on R.id.groupInvites and read into joinRequests below; if no view in the
        // layout has that id, the slot stays null.
        sViewsWithIds.put(R.id.groupInvites, 3);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport joinRequests;
    public final SwipeRefreshLayout swipeRefresh;
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public GroupJoinRequestsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array is sized 4 so that slot 3 exists; the index order is root, emptyText,
        // swipeRefresh, list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        // The cast to RecyclerViewEmptySupport fails at construction if the view with that id is
        // of another type.
        this.joinRequests = (RecyclerViewEmptySupport) bindings[3];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each call resets the flags to the one bit in use, so repeated calls before a pass
            // still lead to a single font application.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reaches false only when the flags are zero, which is right after executeBindings has
        // consumed them.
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
        switch (localFieldId) {
            default:
                // With no tracked fields, change notifications never mark this binding dirty.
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
        // Testing the copied flags, not the field, keeps a concurrent invalidateAll from altering
        // this pass.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static GroupJoinRequestsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GroupJoinRequestsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes R.layout.fragment_group_join_requests so DataBindingUtil builds this binding
        // class for the inflated view.
        return android.databinding.DataBindingUtil.<GroupJoinRequestsFragmentBinding>inflate(inflater, R.layout.fragment_group_join_requests, root, attachToRoot, bindingComponent);
    }
    public static GroupJoinRequestsFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; every other tag throws.
        if (!"layout/fragment_group_join_requests_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupJoinRequestsFragmentBinding(bindingComponent, view);
    }

}
