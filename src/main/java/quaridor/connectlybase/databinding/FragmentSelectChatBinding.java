/*
 * Holds direct references to the five views of the share chooser layout that carry ids, so callers
 * reach the app bar, toolbar, title, tabs and pager without lookups. A binding is built through
 * inflate or bind. The constructor maps the view tree once, ties the root to this binding and
 * marks everything dirty. With no variables, a rebind only clears the dirty flag and writes
 * nothing to the views.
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

/**
 * Binds the share chooser: an app bar with its title, toolbar and tabs over a pager of chats.
 * It has no variables.
 */
public class FragmentSelectChatBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and is filled in the
     * static block.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView title;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public FragmentSelectChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: slot 0 is the root and slots 1 to 5 come from sViewsWithIds, which
        // decides the casts below; a view the layout lacks leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it, so bind's tag check no longer
        // passes on this view.
        this.rootLayout.setTag(null);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        // Ties the root view to this binding so the data binding library can find the binding from
        // the view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules a rebind, replacing the start value in which
        // every bit is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the full-rebind bit rather than ORing it in, and calls
     * requestRebind outside the lock so scheduling never holds this monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 start value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setter racing with this rebind marks
        // them dirty again instead of being lost; there is nothing to write to the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static FragmentSelectChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_select_chat and returns the binding built for
        // that layout.
        return DataBindingUtil.<FragmentSelectChatBinding>inflate(inflater, R.layout.fragment_select_chat, root, attachToRoot, bindingComponent);
    }

    public static FragmentSelectChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root that still carries its layout tag is accepted; any other view throws,
        // including one whose tag was already cleared by an earlier binding.
        if (!"layout/fragment_select_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectChatBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
}
