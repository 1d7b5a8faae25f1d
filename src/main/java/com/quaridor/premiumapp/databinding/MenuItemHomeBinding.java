/*
 * Drives a home menu tile: setSubtitle and setCount store their values and set bits 0x1 and 0x2,
 * invalidateAll sets 0x4 for a full rebind, and executeBindings updates only the views tied to the
 * bits it takes. A count change rewrites the count text and shows that view only when the count is
 * above zero, a subtitle change rewrites the subtitle, and fonts are applied only on a full
 * rebind. The icon is exposed for callers to set, since no variable drives it.
 */
package com.quaridor.premiumapp.databinding;

import quaridor.connectlybase.ui.view.SquareImageView;
import quaridor.connectlybase.utils.FontUtils;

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

public class MenuItemHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the icon is found by id, at slot 3; the two texts and the root come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 3);
    }

    // views
    public final SquareImageView icon;
    private final LinearLayout rootLayout;
    public final TextView countView;
    public final TextView subtitleView;
    // variables
    private String subtitle;
    /**
     * Primitive, so an unset count is 0 and the first pass hides the count view.
     */
    private long count;
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; 0x1 and 0x2 are kept for subtitle and count.
            mDirtyFlags = 0x4L;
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
            // 76 routes to the subtitle and 56 to the count.
            case 76 :
                setSubtitle((String) variable);
                break;
            case 56 :
                // Unboxing a null Long here throws NullPointerException, and a non-Long value
                // fails the cast.
                setCount((Long) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(final String subtitle) {
        // Stored before the flag is set so the scheduled pass reads the new subtitle.
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    /**
     * Sets 0x2 so the next pass recomputes both the count text and its visibility.
     */
    public void setCount(final long count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MenuItemHomeBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 4 slots: root 0, count text 1, subtitle text 2, icon 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (SquareImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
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
        // Fields are read once into locals so all uses in this pass agree.
        java.lang.String subtitle = this.subtitle;
        int countViewAndroidVisibilityCount0ViewGONEViewVISIBLE = 0;
        java.lang.String countValueOf = null;
        long count = this.count;
        boolean countGt0 = false;

        // 0x6 covers a count change or a full rebind; a subtitle-only pass skips all count work.
        if ((dirtyFlags & 0x6L) != 0) {

                // read count > 0
                countGt0 = (count) > (0L);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(countGt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // For example, count 3 gives text "3" and VISIBLE, while count 0 or -2 gives GONE, though
        // the text is still set.
        if ((dirtyFlags & 0x6L) != 0) {

                // read String.valueOf(count)
                countValueOf = java.lang.String.valueOf(count);
            // read count > 0 ? View.VISIBLE : View.GONE
            countViewAndroidVisibilityCount0ViewGONEViewVISIBLE = ((countGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Text and visibility are applied together so the shown number always matches the latest
        // count.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.countView, countValueOf);
            this.countView.setVisibility(countViewAndroidVisibilityCount0ViewGONEViewVISIBLE);
        }
        // Fonts are set only on a full rebind, not on every count or subtitle change.
        if ((dirtyFlags & 0x4L) != 0) {
            FontUtils.setFont(this.countView, "OpenSans-Semibold.ttf");

            FontUtils.setFont(this.subtitleView, "OpenSans-Regular.ttf");
        }
        // 0x5 covers a subtitle change or a full rebind; for example, setCount alone leaves 0x2,
        // and 0x2 & 0x5 is zero, so the subtitle is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    public static MenuItemHomeBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemHomeBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean attachToViewGroup, final DataBindingComponent bindingComponent) {
        // Inflates the tile layout and returns its binding; attachToViewGroup decides whether the
        // view is added to viewGroup.
        return DataBindingUtil.<MenuItemHomeBinding>inflate(inflater, R.layout.menu_item_home, viewGroup, attachToViewGroup, bindingComponent);
    }

    public static MenuItemHomeBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag.
        if (!"layout/menu_item_home_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemHomeBinding(bindingComponent, view);
    }
}
