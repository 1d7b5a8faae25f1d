/*
 * Shows a version string in a footer's single TextView: setVersion stores the value, marks bit 0x1
 * dirty and schedules a pass, and executeBindings formats the app_version string resource with
 * that value and puts the result into the text. Bit 0x2 stands for a full rebind, set by
 * invalidateAll in the constructor, so the text is also written on the first pass even when no
 * version was ever set. Static inflate methods create the view and its binding together, while
 * bind attaches to a root that is already inflated.
 */
package com.quaridor.premiumapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class LayoutHomeFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are reached through binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView versionText;
    // variables
    private String version;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means rebind everything; 0x1 is kept for a version change.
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
        // Assumes success and turns false only for an unknown id.
        boolean variableSet = true;
        switch (variableId) {
            // 5 is the id routed to version; a value that is not a String fails the cast with
            // ClassCastException.
            case 5 :
                setVersion((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVersion(final String version) {
        // The value is stored before the flag is set, so the pass that sees 0x1 reads the new
        // version.
        this.version = version;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that id 5 changed, then schedules
        // the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LayoutHomeFooterBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root LinearLayout at 0 and the version text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (TextView) bindings[1];
        this.versionText.setTag(null);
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
        java.lang.String versionAndroidStringAppVersionVersion = null;
        // Read once into a local so both uses in this pass see the same value.
        java.lang.String version = this.version;

        // 0x3 covers a version change or a full rebind; for example, setVersion after the first
        // pass leaves 0x1, and 0x1 & 0x3 is nonzero, so the text is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // The version is passed as the format argument to the resource string, whether or
                // not it is null.
                versionAndroidStringAppVersionVersion = versionText.getResources().getString(R.string.app_version, version);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionAndroidStringAppVersionVersion);
        }
    }

    public static LayoutHomeFooterBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHomeFooterBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup, final DataBindingComponent bindingComponent) {
        // Inflates the layout and returns the binding created for its root; attachToViewGroup
        // decides whether the view is added to viewGroup.
        return DataBindingUtil.<LayoutHomeFooterBinding>inflate(inflater, R.layout.layout_home_footer, viewGroup, attachToViewGroup, bindingComponent);
    }

    public static LayoutHomeFooterBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view is tagged as this layout's root.
        if (!"layout/layout_home_footer_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHomeFooterBinding(bindingComponent, view);
    }
}
