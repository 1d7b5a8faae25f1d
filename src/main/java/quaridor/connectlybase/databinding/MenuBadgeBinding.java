/*
 * Styles the badge text of a menu item: the constructor takes a two-slot array from mapBindings
 * and calls invalidateAll. The first executeBindings pass then sets a semibold font on the badge
 * text. No variables or observed fields exist, so the single dirty bit 0x1 is the only state.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuBadgeBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Null because both views are found by their tags in slots 0 and 1, with no id lookups.
     */
    private static final SparseIntArray viewIds = null;
    public final TextView badgeText;
    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;

    public MenuBadgeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root in 0 and the badge text in 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.badgeText = (TextView) bindings[1];
        this.badgeText.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Called last so the pass it schedules finds both fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit used; later calls just repeat the restyle.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass has applied the font.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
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
            // Clearing under the lock lets an invalidateAll that arrives during the pass schedule
            // another one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.badgeText, "OpenSans-Semibold.ttf");
        }
    }

    public static MenuBadgeBinding bind(View view,
                                        DataBindingComponent bindingComponent) {
        // A missing or different tag on the root throws.
        if (!"layout/menu_badge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new MenuBadgeBinding(bindingComponent, view);
    }
}
