/*
 * Holds the views of the fragment_explore_group layout, namely a coordinator root, emptyText, a
 * swipeRefresh wrapper and the groups list, and applies a font file to emptyText once per
 * invalidation. mapBindings fills a four-slot array from the binding tags and the id table, and
 * the constructor casts each slot to its field. invalidateAll then sets the single dirty bit and
 * asks for a rebind, and executeBindings consumes that bit. No other state changes, because no
 * variables and no observable fields are handled.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ExploreGroupFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // R.id.groups goes to slot 3, which the constructor casts to RecyclerViewEmptySupport;
        // giving that id to a view of another type would make the cast fail during construction.
        sViewsWithIds.put(R.id.groups, 3);
    }

    public final TextView emptyText;
    public final RecyclerViewEmptySupport groups;
    public final SwipeRefreshLayout swipeRefresh;
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1;

    public ExploreGroupFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the coordinator, 1 emptyText, 2 swipeRefresh and 3 groups, and the casts
        // below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.groups = (RecyclerViewEmptySupport) bindings[3];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Only emptyText and the coordinator carried binding tags to clear; swipeRefresh and
        // groups were reached by id and keep the tags the layout gave them.
        this.coordinator.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because 0x1 is the only bit this class uses.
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
        // No observable field is registered, so every change report returns false and causes no
        // rebind.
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
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "OpenSans-Regular.ttf");
        }
    }

    public static ExploreGroupFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ExploreGroupFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_explore_group through DataBindingUtil, which creates this
        // class for that layout; attachToRoot decides whether the new view is added to root.
        return android.databinding.DataBindingUtil.<ExploreGroupFragmentBinding>inflate(inflater, R.layout.fragment_explore_group, root, attachToRoot, bindingComponent);
    }
    public static ExploreGroupFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root marker, including a missing one, throws, and the
        // message includes the tag that was found.
        if (!"layout/fragment_explore_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExploreGroupFragmentBinding(bindingComponent, view);
    }

}
