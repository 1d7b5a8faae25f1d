/*
 * Exposes the message text, the request and logout buttons and the progress text of a layout whose
 * root is a FrameLayout, all located by view id through mapBindings in the constructor. The class
 * binds no data: setVariable rejects every id and executeBindings only clears the pending flags,
 * so any text or click handling is left to whoever holds the public fields.
 */
package com.quaridor.premiumapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityPremiumGroupLoadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are filled by id; each slot number here must match the index used by the
        // constructor's casts.
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.requestJoinButton, 2);
        sViewsWithIds.put(R.id.logoutButton, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }

    private long mDirtyFlags = -1L;
    // views
    public final Button logoutButton;
    public final TextView messageText;
    public final TextView progress;
    public final Button requestJoinButton;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; setting it simply makes hasPendingBindings true until the next
            // pass runs.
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
        // No variables are declared, so every id falls to the default and returns false.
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

    public ActivityPremiumGroupLoadBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and the four id-mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.logoutButton = (Button) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the root's binding marker tag after mapping.
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.progress = (TextView) bindings[4];
        this.requestJoinButton = (Button) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so the first pass runs and clears the flag again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the same lock that invalidateAll uses; nothing else follows
            // because there is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPremiumGroupLoadBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A view not tagged as this layout's root is rejected with RuntimeException.
        if (!"layout/activity_premium_group_load_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPremiumGroupLoadBinding(bindingComponent, view);
    }
}
