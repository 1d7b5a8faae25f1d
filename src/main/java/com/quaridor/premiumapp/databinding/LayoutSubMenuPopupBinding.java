/*
 * Shows a popup heading above a flow container: setTitle stores the heading, sets bit 0x1 and
 * schedules a pass, while invalidateAll sets bit 0x2 for a full rebind. executeBindings writes the
 * text whenever either bit is set but applies the semibold font only on a full rebind, so repeated
 * setTitle calls change the text without resetting the typeface. The flow layout and its parent
 * LinearLayout are exposed for callers to fill.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

import org.apmem.tools.layouts.FlowLayout;

public class LayoutSubMenuPopupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The container parent and flow container are found by id at slots 2 and 3; the title text at
     * slot 1 comes from a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.containerParentLayout, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    public final FlowLayout container;
    public final LinearLayout containerParentLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleView;
    // variables
    private String title;
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 is kept for the title.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 76 routes to setTitle; a value that is not a String fails the cast with
            // ClassCastException.
            case 76 :
                setTitle((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(final String title) {
        // The field is written first so the scheduled pass reads this value.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules the rebind.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LayoutSubMenuPopupBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 4 slots: root 0, title 1, parent layout 2, flow container 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FlowLayout) bindings[3];
        this.containerParentLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the value stable for this pass.
        java.lang.String title = this.title;

        // For example, after setTitle alone the flags are 0x1: 0x1 & 0x3 sets the text, while 0x1
        // & 0x2 is zero, so the font call below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            FontUtils.setFont(this.titleView, "OpenSans-Semibold.ttf");
        }
    }

    public static LayoutSubMenuPopupBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag.
        if (!"layout/layout_sub_menu_popup_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubMenuPopupBinding(bindingComponent, view);
    }
}
// flag mapping
// flag 0 (0x1L): title
