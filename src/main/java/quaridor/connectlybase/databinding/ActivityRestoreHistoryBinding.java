/*
 * Binds a layout with a title, status and message texts, a restore button, a loading progress bar
 * and a restore-progress row with its own bar. It has no bindable variables and no observed
 * fields, so callers drive these views directly through the public fields. A rebind applies fonts
 * to the button and the three texts, and only when invalidateAll has set the single dirty bit 0x1,
 * as the constructor does.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityRestoreHistoryBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button restoreButton;
    public final LinearLayout layoutRestoreProgress;

    static {
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.progressLoading, 6);
        sViewsWithIds.put(R.id.layoutRestoreProgress, 7);
        sViewsWithIds.put(R.id.progressRestoreMessages, 8);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll leaves just 0x1.
     */
    private long mDirtyFlags = -1;
    public final TextView messageText;
    public final ProgressBar progressLoading;
    public final ProgressBar progressRestoreMessages;

    public final FrameLayout rootContainer;

    private final CoordinatorLayout coordinatorLayout;
    /**
     * This field is private, so callers cannot reach the title view through this binding; only
     * executeBindings touches it, to set its font.
     */
    private final TextView titleText;
    public final TextView statusText;

    public ActivityRestoreHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills nine slots: slot 0 is the root, slots 1 to 4 are the tagged title, status text,
        // message text and button, and slots 5 to 8 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.restoreButton = (Button) bindings[4];
        // Views captured through their binding tag have the tag cleared. The id-mapped views in
        // slots 5 to 8 keep theirs.
        this.restoreButton.setTag(null);
        this.layoutRestoreProgress = (LinearLayout) bindings[7];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.progressLoading = (ProgressBar) bindings[6];
        this.progressRestoreMessages = (ProgressBar) bindings[8];
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.rootContainer = (FrameLayout) bindings[5];
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, the only bit this binding uses, so pending work always means a font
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
        // The button gets the semibold face and the three texts the regular one. All four fonts
        // are applied together, once per full refresh.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.applyFont(this.restoreButton, "OpenSans-Semibold.ttf");
            FontUtils.applyFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.messageText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.statusText, "OpenSans-Regular.ttf");
        }
    }
    public static ActivityRestoreHistoryBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag. The actual tag, or null, goes into the
        // message.
        if (!"layout/activity_restore_history_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivityRestoreHistoryBinding(bindingComponent, root);
    }
}
