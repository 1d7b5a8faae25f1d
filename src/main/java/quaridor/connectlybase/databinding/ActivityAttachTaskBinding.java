/*
 * Holds typed references to the views of an inflated task-attachment screen (title and date
 * inputs, an image area and header icons) and styles them. Slots 0 to 7 are found through binding
 * tags and slots 8 to 13 by view ID. mDirtyFlags is shared under a lock: invalidateAll sets bit
 * 0x1 and asks for a rebind, and executeBindings clears it before applying typefaces and icon
 * tints. With no variables and no observed fields, the styling is the same on every pass and runs
 * only after an invalidation.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.R;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActivityAttachTaskBinding extends ViewDataBinding {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps IDs of untagged views to slots; layoutTitle maps to 11 and layoutDate to 12, matching
     * the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This image ID is taken from the design library's R class, while the others use the app's
        // R class.
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 9);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 10);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutTitle, 11);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutDate, 12);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 13);
    }
    public final LinearLayout attachImageLayout;
    public final Button submitButton;
    public final EditText titleInput;
    public final ImageView image;
    public final ProgressBar imageProgress;
    public final TextInputLayout layoutDate;
    public final TextInputLayout layoutTitle;
    public final EditText dateInput;
    private final CoordinatorLayout rootLayout;
    private final ImageView backIcon;
    private final TextView titleLabel;
    private final ImageView closeIcon;
    private final TextView dateLabel;
    public final Toolbar toolbar;

    /**
     * All bits set at first; nonzero means a styling pass is still due.
     */
    private long mDirtyFlags = -1L;
    public ActivityAttachTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots hold indices 0 through 13, with the toolbar at 13 being the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.attachImageLayout = (LinearLayout) bindings[9];
        this.submitButton = (Button) bindings[7];
        // Removes the binding marker from the tag of each view found by tag; the six ID-resolved
        // views are not touched.
        this.submitButton.setTag(null);
        this.titleInput = (EditText) bindings[6];
        this.titleInput.setTag(null);
        this.image = (ImageView) bindings[8];
        this.imageProgress = (ProgressBar) bindings[10];
        // layoutDate and layoutTitle come from slots 12 and 11 respectively, so their order here
        // is not their slot order.
        this.layoutDate = (TextInputLayout) bindings[12];
        this.layoutTitle = (TextInputLayout) bindings[11];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.titleLabel = (TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.closeIcon = (ImageView) bindings[3];
        this.closeIcon.setTag(null);
        this.dateLabel = (TextView) bindings[4];
        this.dateLabel.setTag(null);
        this.dateInput = (EditText) bindings[5];
        this.dateInput.setTag(null);
        this.toolbar = (Toolbar) bindings[13];
        // Registers this binding on the root view, then invalidateAll queues the first styling
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized with executeBindings so the set and the consuming reset are never
        // interleaved.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidation until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout; any id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock, so an invalidation that arrives after this point
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Among the five text views, only dateLabel uses the light weight.
                FontUtils.setFont(this.submitButton, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.titleInput, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.titleLabel, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.dateLabel, "OpenSans-Light.ttf");
                FontUtils.setFont(this.dateInput, "OpenSans-Regular.ttf");
                // api target 8
                if (getBuildSdkInt() >= 8) {
                    // Both header icons get white tints from colour resources resolved through
                    // each icon view.
                    this.backIcon.setColorFilter(getColorFromResource(backIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                    this.closeIcon.setColorFilter(getColorFromResource(closeIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
                }
        }
    }

    /**
     * Any tag other than this layout's marker, a null tag included, raises a RuntimeException
     * showing that tag; a match yields a new binding.
     */
    public static ActivityAttachTaskBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_attach_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttachTaskBinding(bindingComponent, view);
    }
}
