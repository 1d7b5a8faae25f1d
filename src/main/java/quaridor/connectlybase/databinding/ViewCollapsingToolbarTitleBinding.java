/*
 * Styles the title and subtitle of a collapsing toolbar header. The constructor reads three tagged
 * views from mapBindings into fields, then calls invalidateAll. That call leads to one
 * executeBindings pass, which gives the title and subtitle different fonts. Nothing else is bound:
 * setVariable and onFieldChange return false, and the flag bit 0x1 is the only state shared across
 * the methods.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CollapsingToolbarTitleView;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ViewCollapsingToolbarTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null since every view is reached through its tag, with the root in slot 0 and the two texts
     * in slots 1 and 2.
     */
    private static final SparseIntArray viewIds = null;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CollapsingToolbarTitleView titleView;
    /**
     * Replaced with 0x1 by invalidateAll in the constructor before any pass.
     */
    private long dirtyFlags = -1;

    public ViewCollapsingToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots. Slot 2 is the title and slot 1 the subtitle, which is the reverse of field
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.titleView = (CollapsingToolbarTitleView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        // Comes after the fields are set, because the scheduled pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because 0x1 is the only bit used.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // No variables, so false for any id.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost.
            this.dirtyFlags = 0;
        }
        // Only a pass that finds bit 0x1 touches the fonts, so repeated passes with nothing
        // pending change nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }
    }

    public static ViewCollapsingToolbarTitleBinding bind(View view,
                                                         DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's tag, or a RuntimeException naming the actual tag
        // is thrown.
        if (!"layout/view_collapsing_toolbar_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ViewCollapsingToolbarTitleBinding(bindingComponent, view);
    }
}
