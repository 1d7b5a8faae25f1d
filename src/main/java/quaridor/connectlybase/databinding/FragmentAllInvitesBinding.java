/*
 * Binds the invites fragment layout: a coordinator layout holding an app bar with toolbar and
 * title, a custom tab layout and a view pager. It is created either by inflating the layout or by
 * wrapping an existing view; both paths end in the constructor, which maps the six views and
 * invalidates so the title font is applied on the first bindings pass. No variables or observable
 * fields are bound.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

public class FragmentAllInvitesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.support.design.widget.AppBarLayout appBarLayout;
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final quaridor.connectlybase.ui.view.CustomTabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.support.v4.view.ViewPager viewPager;
    private long mDirtyFlags = -1L;

    static {
        // Four views are located by id and keep their tags; the root and title are found by
        // binding tag, which is cleared below.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public FragmentAllInvitesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots; index 0 is the root coordinator layout and index 1 the title text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[2];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tabLayout = (quaridor.connectlybase.ui.view.CustomTabLayout) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, covering the title font.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(titleText, "Lato-Regular.ttf");
        }
    }

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static FragmentAllInvitesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAllInvitesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the fragment layout and builds the binding, which is cast to
        // this class.
        return (FragmentAllInvitesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_all_invites, root, attachToRoot, bindingComponent);
    }

    /**
     * Same tag check as the other layouts: a wrong root tag throws a RuntimeException naming the
     * tag found.
     */
    public static FragmentAllInvitesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_all_invites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllInvitesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
