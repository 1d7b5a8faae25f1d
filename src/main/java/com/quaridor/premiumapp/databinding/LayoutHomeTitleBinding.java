/*
 * Binds a home title layout: the constructor maps five views, the title container and logout icon
 * by id and the two texts and root through binding tags, and invalidateAll schedules the first
 * pass. executeBindings applies a light font to both texts only when the full-rebind bit 0x1 is
 * set, which only invalidateAll does because the class has no variables. The text views are
 * private, so callers reach only the title container and the logout icon.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutHomeTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title container goes to slot 3 and the logout icon to slot 4, matching the
        // constructor's casts.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.logout, 4);
    }

    private long mDirtyFlags = -1L;
    // views
    public final ImageView logoutIcon;
    private final LinearLayout rootLayout;
    private final TextView primaryText;
    private final TextView secondaryText;
    public final LinearLayout titleContainer;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means a full rebind.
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
        // Every id is rejected, since no variables are declared.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LayoutHomeTitleBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 5 slots: root 0, primary text 1, secondary text 2, title container 3, logout icon 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.logoutIcon = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding marker tag after mapping.
        this.rootLayout.setTag(null);
        this.primaryText = (TextView) bindings[1];
        // Both text views lose their binding tags once mapped.
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        this.titleContainer = (LinearLayout) bindings[3];
        setRootTag(root);
        // Runs after every field is assigned, because the pass it queues uses both texts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are set only on a full rebind; the typeface never changes, so later passes need
        // not reapply it.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.primaryText, "Lato-Light.ttf");

            FontUtils.setFont(this.secondaryText, "Lato-Light.ttf");
        }
    }

    public static LayoutHomeTitleBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHomeTitleBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup, final DataBindingComponent bindingComponent) {
        // Inflates the title layout and returns its binding; attachToViewGroup decides whether the
        // view is added to viewGroup.
        return DataBindingUtil.<LayoutHomeTitleBinding>inflate(inflater, in.bizbrain.connectly.taxorigin.R.layout.layout_home_title, viewGroup, attachToViewGroup, bindingComponent);
    }

    public static LayoutHomeTitleBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; anything else throws
        // RuntimeException.
        if (!"layout/layout_home_title_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHomeTitleBinding(bindingComponent, view);
    }
}
