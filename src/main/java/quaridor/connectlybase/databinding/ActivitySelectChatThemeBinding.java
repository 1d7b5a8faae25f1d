/*
 * Binds a layout with a title, a subtitle, a theme list and a confirm button, and exposes each
 * view as a field. Nothing is bound from data: there are no variables and no observed fields. The
 * only binding work is applying fonts when invalidateAll has set the dirty bit 0x1, which the
 * constructor does so the first pass styles the title, the subtitle and the button.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivitySelectChatThemeBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button confirmButton;
    public final TextView subtitleText;

    static {
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.themes, 6);
    }

    /**
     * Starts with every bit set until the constructor's call to invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;
    public final LinearLayout rootContainer;
    public final RecyclerViewEmptySupport themes;
    public final Toolbar toolbar;
    public final TextView titleText;

    public ActivitySelectChatThemeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills seven slots: slot 0 is the root, slots 1 to 3 are the tagged title, subtitle and
        // button, and slots 4 to 6 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[3];
        // Tags of views found by binding tag are cleared after capture. The id-mapped list,
        // toolbar and inner layout keep theirs.
        this.confirmButton.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.rootContainer = (LinearLayout) bindings[4];
        this.themes = (RecyclerViewEmptySupport) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, the only bit in use, so any pending state becomes one full font
                // pass.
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
        if ((dirtyFlags & 0x1L) != 0) {
            // The button gets the light face, the subtitle the regular one and the title Lato, all
            // in one pass per full refresh.
            FontUtils.applyFont(this.confirmButton, "OpenSans-Light.ttf");
            FontUtils.applyFont(this.subtitleText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivitySelectChatThemeBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws unless the root is tagged for this layout, quoting the actual tag in the message.
        if (!"layout/activity_select_chat_theme_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivitySelectChatThemeBinding(bindingComponent, root);
    }
}
