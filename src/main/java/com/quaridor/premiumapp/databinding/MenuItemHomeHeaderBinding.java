/*
 * Data-binding class for the home menu header layout, a FrameLayout root holding one title
 * TextView. It has no variables. A single dirty bit triggers the one binding, which sets the
 * title's font. Construction maps the views, clears their tags and calls invalidateAll. That sets
 * the bit and requests a rebind, and executeBindings later reads and clears the bit under the
 * object lock.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class MenuItemHomeHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // There are no included layouts or separately id-mapped views, so mapBindings finds the
        // views only through their tags.
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Bit 0x1 means a full rebind is pending, and 0 means the views are current. Reads and writes
     * are guarded by synchronized (this).
     */
    private long dirtyFlags;
    private final android.widget.FrameLayout rootView;
    public final android.widget.TextView titleView;

    public MenuItemHomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;

        // 2 is the number of bound views. Index 0 is the root FrameLayout and index 1 is the
        // title.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now. Calling it repeatedly only sets the
        // same bit again.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll that races with
        // this method is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The font is applied only when the full-rebind bit was set. This happens after
            // construction or after invalidateAll.
            FontUtils.setFont(this.titleView, "OpenSans-Semibold.ttf");
        }
    }

    public static MenuItemHomeHeaderBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemHomeHeaderBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (MenuItemHomeHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.menu_item_home_header, root, attachToRoot, bindingComponent);
    }

    public static MenuItemHomeHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a view whose tag is the layout marker string. Any other view, or one
        // with a null tag, throws RuntimeException.
        if (!"layout/menu_item_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemHomeHeaderBinding(bindingComponent, view);
    }

}
