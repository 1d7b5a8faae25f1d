/*
 * Holds typed references to the views of an inflated like/dislike screen and styles them: the
 * constructor resolves the views once, and executeBindings later applies typefaces and icon tints.
 * Slots 0 to 7 of the bindings array are views carrying binding tags, while slots 8 to 13 are
 * found by view ID through sViewsWithIds. mDirtyFlags is the shared state: invalidateAll sets bit
 * 0x1 and requests a rebind, hasPendingBindings reports it, and executeBindings clears it under
 * the same lock before styling. There are no binding variables or observed fields, so each pass
 * repeats the same fixed styling.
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

public class ActivityAttachLikeDislikeBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here and resolves views from
     * this layout alone.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view resource IDs to binding-array slots for views without a binding tag; for example
     * the toolbar ID maps to 13, so mapBindings places the toolbar at bindings[13].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 9);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 10);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutQuestion, 11);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.viewResponseSetting, 12);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 13);
    }
    public final LinearLayout attachLayout;
    public final Button actionButton;
    public final TextView titleText;
    public final ImageView image;
    public final ProgressBar imageProgress;
    public final TextInputLayout layoutQuestion;
    private final CoordinatorLayout rootLayout;
    private final ImageView likeIcon;
    private final TextView likeLabel;
    private final ImageView dislikeIcon;
    private final TextView dislikeLabel;
    public final EditText responseInput;
    public final Toolbar toolbar;
    public final CustomSpinner responseSpinner;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1; any
     * nonzero value means styling is still owed.
     */
    private long mDirtyFlags = -1L;
    public ActivityAttachLikeDislikeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size, 14, must exceed the highest slot index used below (13 for the toolbar),
        // because each view is stored at its slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.attachLayout = (LinearLayout) bindings[9];
        this.actionButton = (Button) bindings[7];
        // Clearing the tag removes the binding marker that mapBindings used to find this view;
        // views located by ID, such as image and imageProgress, carry no marker and are left
        // alone.
        this.actionButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.image = (ImageView) bindings[8];
        this.imageProgress = (ProgressBar) bindings[10];
        this.layoutQuestion = (TextInputLayout) bindings[11];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.likeIcon = (ImageView) bindings[1];
        this.likeIcon.setTag(null);
        this.likeLabel = (TextView) bindings[2];
        this.likeLabel.setTag(null);
        this.dislikeIcon = (ImageView) bindings[3];
        this.dislikeIcon.setTag(null);
        this.dislikeLabel = (TextView) bindings[4];
        this.dislikeLabel.setTag(null);
        this.responseInput = (EditText) bindings[5];
        this.responseInput.setTag(null);
        this.toolbar = (Toolbar) bindings[13];
        this.responseSpinner = (CustomSpinner) bindings[12];
        // Records this binding in the root view's tag so the view can be mapped back to its
        // binding.
        setRootTag(root);
        // Runs last so the styling pass is scheduled only after every field is assigned, instead
        // of styling inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this binding so a write cannot interleave with executeBindings reading and
        // zeroing the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any invalidateAll, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and zeroes the flags under the lock; an invalidateAll arriving after
        // this point sets the bit again and schedules another pass, so that request is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // FontUtils assigns typeface files from the app's assets; the dislike label gets
                // the light weight and the other text views the regular one.
                FontUtils.setFont(this.actionButton, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.likeLabel, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.dislikeLabel, "OpenSans-Light.ttf");
                FontUtils.setFont(this.responseInput, "OpenSans-Regular.ttf");
                // api target 8
                if (getBuildSdkInt() >= 8) {
                    // Each icon's tint colour is resolved through that icon view before being set
                    // as its colour filter.
                    this.likeIcon.setColorFilter(getColorFromResource(likeIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                    this.dislikeIcon.setColorFilter(getColorFromResource(dislikeIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
                }
        }
    }

    /**
     * A view whose tag differs from this layout's marker string, including a null tag, fails with
     * a RuntimeException that shows the tag found; a match wraps the view in a new binding.
     */
    public static ActivityAttachLikeDislikeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_attach_like_dislike_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttachLikeDislikeBinding(bindingComponent, view);
    }
}
