/*
 * Holds typed references to the views of an inflated chat-theme preview screen (a title, a theme
 * button, a toolbar and a ViewPager) and applies typefaces to the two text views. Tagged views
 * fill slots 0 to 2; the toolbar (3) and ViewPager (4) are found by view ID. The dirty bit set by
 * invalidateAll is read and cleared under a lock by executeBindings, which then applies the fonts.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityChatThemePreviewBinding extends ViewDataBinding {

    /**
     * Nothing is included, so null goes to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * The viewPager ID maps to slot 4, the toolbar to slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    public final Button themeButton;
    private final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * Every bit set initially; the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityChatThemePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 through 4, with the root layout in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.themeButton = (Button) bindings[2];
        // Only tagged views have their binding marker cleared; the toolbar and ViewPager were
        // resolved by ID.
        this.themeButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Requests the first styling pass now that every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id yields false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under one lock so a concurrent invalidation is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                FontUtils.setFont(this.themeButton, "OpenSans-Regular.ttf");
                // The button and the title get different typeface families.
                FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }

    /**
     * A tag that is not this layout's marker, or a null tag, raises a RuntimeException naming it;
     * otherwise a new binding wraps the view.
     */
    public static ActivityChatThemePreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_chat_theme_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatThemePreviewBinding(bindingComponent, view);
    }
}
