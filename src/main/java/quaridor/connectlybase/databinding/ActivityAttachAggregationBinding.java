/*
 * Holds typed references to the views of the attach-aggregation screen and, on its binding pass,
 * applies fonts to its labels, inputs and button and tints two icons. The constructor reads the
 * views out of a 20-slot array filled by mapBindings, which uses the static id table for slots 12
 * to 19. It then clears the layout tags and calls invalidateAll, which sets a single dirty bit and
 * asks for a rebind. executeBindings later consumes that bit. No variables can be set, so only
 * another invalidateAll call marks the binding dirty again.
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
import android.widget.Spinner;
import android.widget.TextView;

public class ActivityAttachAggregationBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts includes;
    /**
     * Maps view ids to slots in the bindings array; it is filled once in the static block.
     */
    private static final SparseIntArray viewIds;
    public final Spinner aggregationSpinner;
    public final LinearLayout attachLayout;
    public final Button submitButton;
    private final CoordinatorLayout rootLayout;
    public final TextView questionLabel;
    public final TextView titleLabel;
    public final TextView unitLabel;
    public final TextView subtitleLabel;
    public final ImageView previewImage;
    private final ImageView backIcon;
    private final TextView helpText;
    private final ImageView attachIcon;
    private final TextView captionText;
    public final EditText questionInput;
    public final Toolbar toolbar;
    public final EditText unitInput;
    public final CustomSpinner viewResponseSpinner;
    public final ProgressBar imageProgress;
    public final TextInputLayout questionLayout;
    public final TextInputLayout unitLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long dirtyFlags = -1L;

    public ActivityAttachAggregationBinding(DataBindingComponent noName, View root) {
        super(noName, root, 0);
        // The count of 20 covers indices 0 through 19. The views whose tags are cleared below are
        // found through layout tags; slots 12 to 19 are found through viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(noName, root, 20, ActivityAttachAggregationBinding.includes,
                ActivityAttachAggregationBinding.viewIds);
        this.aggregationSpinner = (Spinner) bindings[17];
        this.attachLayout = (LinearLayout) bindings[13];
        this.submitButton = (Button) bindings[11];
        // Clearing the tag leaves the view without the marker mapBindings used to find it.
        this.submitButton.setTag(null);
        this.questionLabel = (TextView) bindings[9];
        this.questionLabel.setTag(null);
        this.titleLabel = (TextView) bindings[5];
        this.titleLabel.setTag(null);
        this.unitLabel = (TextView) bindings[7];
        this.unitLabel.setTag(null);
        this.subtitleLabel = (TextView) bindings[10];
        this.subtitleLabel.setTag(null);
        this.previewImage = (ImageView) bindings[12];
        this.imageProgress = (ProgressBar) bindings[14];
        this.questionLayout = (TextInputLayout) bindings[15];
        this.unitLayout = (TextInputLayout) bindings[16];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.helpText = (TextView) bindings[2];
        this.helpText.setTag(null);
        this.attachIcon = (ImageView) bindings[3];
        this.attachIcon.setTag(null);
        this.captionText = (TextView) bindings[4];
        this.captionText.setTag(null);
        this.questionInput = (EditText) bindings[6];
        this.questionInput.setTag(null);
        this.toolbar = (Toolbar) bindings[19];
        this.unitInput = (EditText) bindings[8];
        this.unitInput.setTag(null);
        this.viewResponseSpinner = (CustomSpinner) bindings[18];
        // Ties this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static
    ActivityAttachAggregationBinding bind(View view, DataBindingComponent noName) {
        // Rejects any view whose tag is not this layout's marker, so a binding is never built over
        // another hierarchy; a null tag also fails the check.
        if (!"layout/activity_attach_aggregation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityAttachAggregationBinding(noName, view);
    }

    /**
     * Sets bit 1, the only bit executeBindings tests, and schedules a rebind so the fonts and
     * tints get applied.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a rebind requested while the views
        // are being updated marks fresh bits instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            FontUtils.setFont(this.submitButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.questionLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.unitLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.helpText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.captionText, "OpenSans-Light.ttf");
            FontUtils.setFont(this.questionInput, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.unitInput, "OpenSans-Regular.ttf");
            // The color filters are applied only when the build SDK level is at least 8; the fonts
            // above are set regardless.
            if (this.getBuildSdkInt() >= 8) {
                this.backIcon.setColorFilter(this.getColorFromResource(this.backIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                this.attachIcon.setColorFilter(this.getColorFromResource(this.attachIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
            }
        }
    }

    static {
        includes = null;
        // Slots 12 to 19 hold views found by id rather than by tag; the constructor reads them
        // without clearing any tag.
        viewIds = new SparseIntArray();
        ActivityAttachAggregationBinding.viewIds.put(R.id.image, 12);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 13);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 14);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutQuestion, 15);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutUnit, 16);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.aggregationType, 17);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.viewResponseSetting, 18);
        ActivityAttachAggregationBinding.viewIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 19);
    }
}
