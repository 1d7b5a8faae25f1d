/*
 * Maps the fragment_favourites layout into fields for its app bar, toolbar, tab layout, view pager
 * and emptyText, and applies the Lato-Regular.ttf font to emptyText when the dirty bit is set. The
 * class has no inflate factory, so bind is its entry point; bind checks the tag and then calls the
 * constructor. The constructor fills a six-slot array, casts each slot to its field and calls
 * invalidateAll, so the first executeBindings pass sets the font. dirtyFlags is read and written
 * only under the binding's own lock.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomTabLayout;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class FavouritesFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id and fill slots 2 to 5, after the root at 0 and emptyText at
        // 1.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public final AppBarLayout appBar;
    public final TextView emptyText;
    public final CustomTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1;

    public FavouritesFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, numbered 0 to 5, are one more than the highest index in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.tabLayout = (CustomTabLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        // Without this call dirtyFlags would stay at the -1 set by its initializer; invalidateAll
        // narrows it to the one bit in use and requests the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // After this pass the flags are zero, so a further executeBindings does nothing until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.emptyText, "Lato-Regular.ttf");
        }
    }

    public static FavouritesFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the fragment_favourites marker, including a null tag.
        if (!"layout/fragment_favourites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavouritesFragmentBinding(bindingComponent, view);
    }

}
