/*
 * Binds a layout with an app bar, a toolbar title, a custom tab strip, a view pager and a floating
 * add button, and exposes each view as a field. It declares no bindable variables and observes
 * nothing. The only work a rebind does is applying the Lato font to the title, and only when the
 * full-refresh bit set by invalidateAll is pending. Because the constructor calls invalidateAll,
 * the font is applied on the first binding pass.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomTabLayout;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityResourcesBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FloatingActionButton addCategory;
    public final AppBarLayout appBarLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces that with the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;

    public final TextView titleText;
    public final CustomTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.addCategory, 6);
    }

    public ActivityResourcesBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange has no case to handle and always returns false.
        super(bindingComponent, root, 0);
        // Fills seven slots: slot 0 is the root, slot 1 is the tagged title, and slots 2 to 6 come
        // from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addCategory = (FloatingActionButton) bindings[6];
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Views located by binding tag have the tag cleared after capture. The id-mapped views
        // keep theirs.
        this.coordinatorLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.tabLayout = (CustomTabLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so pending work means exactly that a font
                // pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the font once per full refresh rather than on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityResourcesBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout. For example, a root tagged for another
        // layout throws with that tag in the message.
        if (!"layout/activity_resources_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivityResourcesBinding(bindingComponent, root);
    }
}
