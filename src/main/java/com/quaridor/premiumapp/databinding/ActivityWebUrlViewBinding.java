/*
 * Gives typed access to a WebView and a back-arrow image inside a FrameLayout root, both located
 * by id when the constructor runs mapBindings over the hierarchy. It binds no data, so after
 * construction the dirty flag set by invalidateAll is simply cleared by the first executeBindings
 * pass.
 */
package com.quaridor.premiumapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityWebUrlViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // WebView at slot 1 and back image at slot 2; these indexes must match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.actionBack, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    public final ImageView actionBack;
    public final WebView webView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the sole flag so hasPendingBindings stays true until the next pass.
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
        // No variables exist, so any id returns false.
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

    public ActivityWebUrlViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root at 0 plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionBack = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's binding marker tag once mapped.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        // Schedules the first, empty binding pass after all fields are set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here ends the pending state; no view is changed.
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebUrlViewBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise RuntimeException is thrown.
        if (!"layout/activity_web_url_view_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebUrlViewBinding(bindingComponent, view);
    }
}
