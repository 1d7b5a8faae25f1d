/*
 * Wraps a list row whose root is itself the single TextView: the constructor maps one slot, clears
 * its binding tag and schedules a pass that applies a regular font to it. No variables exist, so
 * callers set the text through the public field, and the font is applied only when invalidateAll
 * has set bit 0x1, that is on the first pass and after any later invalidateAll.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which needs no id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    // views
    public final TextView text;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit that makes the next pass apply the font.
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
        // No variables are declared, so every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ListItemSettingBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is both the root and the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[0];
        // Clears the binding marker tag now that the view is mapped.
        this.text.setTag(null);
        setRootTag(root);
        // Queues the font pass only after the text field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
        // The font is applied only on a full rebind; no other bit exists.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.text, "OpenSans-Regular.ttf");
        }
    }

    public static ListItemSettingBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSettingBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup, final DataBindingComponent bindingComponent) {
        // Inflates the row layout and returns its binding; attachToViewGroup decides whether the
        // view is added to viewGroup.
        return DataBindingUtil.<ListItemSettingBinding>inflate(inflater, R.layout.list_item_setting, viewGroup, attachToViewGroup, bindingComponent);
    }

    public static ListItemSettingBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with RuntimeException.
        if (!"layout/list_item_setting_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSettingBinding(bindingComponent, view);
    }
}
