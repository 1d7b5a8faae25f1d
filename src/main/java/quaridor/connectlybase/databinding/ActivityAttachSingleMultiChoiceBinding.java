/*
 * Holds typed references to the views of an inflated single/multiple-choice question screen and
 * applies fixed fonts and icon tints to them. The constructor resolves slots 0 to 9 from binding
 * tags and slots 10 to 17 by view ID, through sViewsWithIds. Under a lock on the binding,
 * invalidateAll and executeBindings share mDirtyFlags: the first sets bit 0x1 and requests a
 * rebind, and the second consumes the bit and restyles. Because the layout declares no variables
 * and observes no fields, data never changes the results; only invalidation triggers them. Views
 * resolved by ID, such as listValueLayout and addListLayout, are exposed for callers to fill but
 * are not styled here.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomSpinner;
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

public class ActivityAttachSingleMultiChoiceBinding extends ViewDataBinding {

    /**
     * The layout includes nothing, so mapBindings gets null for included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot lookup by view ID for untagged views; for example listValueLayout's ID maps to 14 and
     * the toolbar's to 17.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This key comes from the design library's R class, unlike the IDs below, which come from
        // the app's own R class.
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 11);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 12);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutQuestion, 13);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.listValueLayout, 14);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.llAddList, 15);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.viewResponseSetting, 16);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 17);
    }
    public final Button addButton;
    public final EditText answerInput;
    public final LinearLayout attachImageLayout;
    public final Button submitButton;
    public final TextView optionLabel;
    public final ImageView closeIcon;
    public final ImageView image;
    public final ProgressBar imageProgress;
    public final TextInputLayout layoutQuestion;
    public final LinearLayout listValueLayout;
    private final CoordinatorLayout rootLayout;
    private final ImageView backIcon;
    public final LinearLayout addListLayout;
    private final TextView titleText;
    public final EditText valueInput;
    public final TextView descriptionText;
    public final Toolbar toolbar;
    public final CustomSpinner responseSpinner;

    /**
     * Every bit set initially; the constructor's invalidateAll narrows it to the single bit 0x1
     * used by executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ActivityAttachSingleMultiChoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots cover indices 0 through 17; the toolbar at 17 is the highest slot read.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.addButton = (Button) bindings[7];
        // Clears the binding marker from each tagged view (slots 0 to 9); views resolved by ID
        // keep their tags.
        this.addButton.setTag(null);
        this.answerInput = (EditText) bindings[6];
        this.answerInput.setTag(null);
        this.attachImageLayout = (LinearLayout) bindings[11];
        this.submitButton = (Button) bindings[9];
        this.submitButton.setTag(null);
        this.optionLabel = (TextView) bindings[8];
        this.optionLabel.setTag(null);
        this.closeIcon = (ImageView) bindings[3];
        this.closeIcon.setTag(null);
        this.image = (ImageView) bindings[10];
        this.imageProgress = (ProgressBar) bindings[12];
        this.layoutQuestion = (TextInputLayout) bindings[13];
        this.listValueLayout = (LinearLayout) bindings[14];
        // The view with the llAddList ID fills slot 15 and is exposed as addListLayout.
        this.addListLayout = (LinearLayout) bindings[15];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.valueInput = (EditText) bindings[5];
        this.valueInput.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.toolbar = (Toolbar) bindings[17];
        this.responseSpinner = (CustomSpinner) bindings[16];
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        // Requests the first rebind only after every field is assigned, so the styling pass sees
        // no null views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized against executeBindings so that setting the bit and consuming it cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-bits value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so no notification applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; a later invalidateAll sets the bit again
        // rather than being swallowed by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Seven text views get typefaces; descriptionText alone uses the light weight.
                FontUtils.setFont(this.addButton, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.answerInput, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.submitButton, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.optionLabel, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.valueInput, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.descriptionText, "OpenSans-Light.ttf");
                // api target 8
                if (getBuildSdkInt() >= 8) {
                    // Both header icons are tinted with white colour resources resolved through
                    // each icon view.
                    this.closeIcon.setColorFilter(getColorFromResource(closeIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
                    this.backIcon.setColorFilter(getColorFromResource(backIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                }
        }
    }

    /**
     * A tag other than this layout's marker string, null included, causes a RuntimeException that
     * reports the tag; a matching view is wrapped in a new binding.
     */
    public static ActivityAttachSingleMultiChoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_attach_single_multi_choice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttachSingleMultiChoiceBinding(bindingComponent, view);
    }
}
