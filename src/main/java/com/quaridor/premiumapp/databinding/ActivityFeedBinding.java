/*
 * Binds the views of a feed screen layout to public fields and, on its first binding pass, sets
 * fonts on the search field and the two header texts. The constructor walks the inflated hierarchy
 * once through mapBindings, casts each slot of the result to its view type, clears the layout's
 * binding tags, registers itself on the root and then calls invalidateAll. That call schedules
 * executeBindings, which takes and clears the dirty bits under the object's own lock and applies
 * fonts only when the full-rebind bit is present. With no variables or observable fields, only
 * invalidateAll can trigger later passes.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.ui.view.TopAlignedImageView;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityFeedBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns, here slots 4 to 11; slots 0 to 3
     * (root, search field and both texts) are not listed and are filled from the layout's binding
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatBackground, 4);
        sViewsWithIds.put(R.id.toolbarContainer, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.titleContainer, 7);
        sViewsWithIds.put(R.id.searchToolbar, 8);
        sViewsWithIds.put(R.id.searchBackward, 9);
        sViewsWithIds.put(R.id.searchForward, 10);
        sViewsWithIds.put(R.id.container, 11);
    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x1, the only
     * bit this binding reads.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TopAlignedImageView chatBackground;
    public final FrameLayout container;
    public final ImageView searchBackward;
    public final EditText searchField;
    public final ImageView searchForward;
    public final Toolbar searchToolbar;
    public final LinearLayout titleContainer;
    public final Toolbar toolbar;
    public final TouchInterceptorLayout toolbarContainer;
    public final TextView primaryText;
    public final TextView secondaryText;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag meaning apply everything; requestRebind then schedules
            // executeBindings rather than running it at once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false and the caller learns nothing was
        // applied.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can ever require a rebind.
        return false;
    }

    private final CoordinatorLayout rootLayout;

    public ActivityFeedBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count, one per bound view, with index 0 holding the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chatBackground = (TopAlignedImageView) bindings[4];
        this.container = (FrameLayout) bindings[11];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the binding marker left on the view by inflation once the view has been mapped.
        this.rootLayout.setTag(null);
        this.searchBackward = (ImageView) bindings[9];
        this.searchField = (EditText) bindings[3];
        this.searchField.setTag(null);
        this.searchForward = (ImageView) bindings[10];
        this.searchToolbar = (Toolbar) bindings[8];
        this.titleContainer = (LinearLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarContainer = (TouchInterceptorLayout) bindings[5];
        this.primaryText = (TextView) bindings[2];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[1];
        this.secondaryText.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Must stay last: it queues the first pass that applies fonts, and that pass needs every
        // field already assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a bit set during this pass
            // stays set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full rebind; with no variables there is no other bit that
        // could arrive.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.searchField, "OpenSans-Regular.ttf");

            FontUtils.setFont(this.primaryText, "OpenSans-Regular.ttf");

            FontUtils.setFont(this.secondaryText, "Lato-Regular.ttf");
        }
    }

    public static ActivityFeedBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root carries this tag only when inflated from the matching layout; any other view is
        // rejected with RuntimeException before a cast can fail.
        if (!"layout/activity_feed_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedBinding(bindingComponent, view);
    }
}
