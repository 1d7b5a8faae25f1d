/*
 * Exposes the views of the fragment_groups layout as fields: a coordinator root, an app bar, a
 * toolbar, a tab layout, a view pager, an addGroup floating button and emptyText. bind checks the
 * root tag and calls the constructor, which maps seven slots, clears the binding tags, registers
 * itself on the root and sets the dirty bit. executeBindings then consumes that bit and passes
 * emptyText with Lato-Regular.ttf to FontUtils.setFont. No variables are bound, so the font is the
 * only value this class writes to the views.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomTabLayout;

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

public class GroupsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        // addGroup takes slot 6, the highest index, which is why the constructor asks for seven
        // slots.
        sViewsWithIds.put(R.id.addGroup, 6);
    }

    public final FloatingActionButton addGroup;
    public final AppBarLayout appBar;
    public final TextView emptyText;
    public final CustomTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1;

    public GroupsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 coordinator, 1 emptyText, 2 appBar, 3 toolbar, 4 tabLayout, 5 viewPager, 6
        // addGroup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addGroup = (FloatingActionButton) bindings[6];
        this.appBar = (AppBarLayout) bindings[2];
        this.emptyText = (TextView) bindings[1];
        // Only emptyText and the coordinator are tag-mapped views, so only their tags are cleared;
        // the five views found by id are left as they are.
        this.emptyText.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.tabLayout = (CustomTabLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The rebind request follows the flag update, so the pass it triggers sees the bit
            // set.
            dirtyFlags = 0x1L;
        }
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
        // Any id is refused with false, and nothing is stored or invalidated.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This layout uses Lato-Regular.ttf, and the call runs only when bit 0x1 was set.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "Lato-Regular.ttf");
        }
    }

    public static GroupsFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null tag or for a tag from another layout, before any view mapping is done.
        if (!"layout/fragment_groups_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupsFragmentBinding(bindingComponent, view);
    }

}
