/*
 * Holds typed references to the background image, module list and touch-interceptor view of the
 * main screen layout, all found once by mapBindings in the constructor. No variables, observables
 * or per-view setters exist, so invalidateAll and executeBindings only keep the dirty-flag
 * protocol and the first pass changes no view.
 */
package com.quaridor.premiumapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are found by view id; slot 0 is always the root.
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.moduleItems, 2);
        sViewsWithIds.put(R.id.touchInterceptorView, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    public final ImageView backgroundImage;
    public final RecyclerView moduleItems;
    public final View touchInterceptorView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one full-rebind bit; executeBindings later clears it without touching any
            // view.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private final FrameLayout rootLayout;

    public ActivityMainBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's binding marker tag now that it has been mapped.
        this.rootLayout.setTag(null);
        this.moduleItems = (RecyclerView) bindings[2];
        this.touchInterceptorView = (View) bindings[3];
        setRootTag(root);
        // Queues the first binding pass, which does no view work, after all fields are set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings report false after a pass, even though
            // no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any view whose tag does not mark it as the root of this
        // layout.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
