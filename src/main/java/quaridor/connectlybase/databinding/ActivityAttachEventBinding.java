/*
 * Holds the views of the event-attaching screen: question, venue, date and time inputs, an image
 * picker, a location hint and a response spinner. mapBindings fills a 23-slot array that the
 * constructor turns into fields before calling invalidateAll. The resulting executeBindings pass
 * sets fonts on ten text views, using a light font for the right label. When the build SDK level
 * allows, it also applies white color filters to the two icons. No variables are bound, so the one
 * dirty bit 0x1 decides whether a pass does anything.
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

public class ActivityAttachEventBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Fills slots 13 to 22 from these ids. Slots 0 to 12 are the views whose tags the constructor
     * nulls.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout attachImageLayout;
    public final Button submitButton;
    public final EditText dateEditText;
    public final TextView dateLabel;
    public final ImageView attachImage;
    public final ProgressBar imageProgress;
    public final TextInputLayout dateLayout;
    public final TextInputLayout questionLayout;
    public final TextInputLayout timeLayout;
    public final TextInputLayout venueLayout;
    public final EditText questionEditText;
    /**
     * Public here, unlike the private root in the announcement screen, so callers can reach the
     * root directly.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final TextView locationHint;
    public final ImageView selectedLocationIcon;
    public final EditText timeEditText;
    public final Toolbar toolbar;
    public final EditText venueEditText;
    public final CustomSpinner responseSpinner;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final ImageView rightIcon;
    private final TextView rightLabel;
    private final TextView questionLabel;
    /**
     * Overwritten with 0x1 by invalidateAll in the constructor, so -1 is never seen by a pass.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.image, 13);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 14);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 15);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutQuestion, 16);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutVenue, 17);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutDate, 18);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutTime, 19);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.selectedLocation, 20);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.viewResponseSetting, 21);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 22);
    }

    public ActivityAttachEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 23 leaves room for slot 22, the highest read below. Any new slot needs a larger
        // size.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includedLayouts, viewIds);
        this.attachImageLayout = (LinearLayout) bindings[14];
        this.submitButton = (Button) bindings[12];
        // Nulling the tag applies only to views from slots 0 to 12. The four input layouts, the
        // image views, the progress bar, the toolbar and the spinner come from the id map and keep
        // their tags.
        this.submitButton.setTag(null);
        this.dateEditText = (EditText) bindings[7];
        this.dateEditText.setTag(null);
        this.dateLabel = (TextView) bindings[11];
        this.dateLabel.setTag(null);
        this.attachImage = (ImageView) bindings[13];
        this.imageProgress = (ProgressBar) bindings[15];
        this.dateLayout = (TextInputLayout) bindings[18];
        this.questionLayout = (TextInputLayout) bindings[16];
        this.timeLayout = (TextInputLayout) bindings[19];
        this.venueLayout = (TextInputLayout) bindings[17];
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightIcon = (ImageView) bindings[3];
        this.rightIcon.setTag(null);
        this.rightLabel = (TextView) bindings[4];
        this.rightLabel.setTag(null);
        // The question label sits in slot 9 even though the question input is slot 5. Slot order
        // and field order do not match, so each index must be checked against its cast.
        this.questionLabel = (TextView) bindings[9];
        this.questionLabel.setTag(null);
        this.questionEditText = (EditText) bindings[5];
        this.questionEditText.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.locationHint = (TextView) bindings[10];
        this.locationHint.setTag(null);
        this.selectedLocationIcon = (ImageView) bindings[20];
        this.timeEditText = (EditText) bindings[8];
        this.timeEditText.setTag(null);
        this.toolbar = (Toolbar) bindings[22];
        this.venueEditText = (EditText) bindings[6];
        this.venueEditText.setTag(null);
        this.responseSpinner = (CustomSpinner) bindings[21];
        setRootTag(root);
        // Runs after every field is set, since the pass it schedules dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this class uses, so a plain assignment is enough.
            dirtyFlags = 0x1L;
        }
        // Defers the styling to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass clears the flag, and again after each invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed field can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock keeps a concurrent invalidateAll
        // from being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All ten font calls and both filters depend on this one bit. A pass without it, such as a
        // repeat with nothing pending, leaves the views untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.submitButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.dateEditText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.dateLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.leftText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.rightLabel, "OpenSans-Light.ttf");
            FontUtils.setFont(this.questionLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.questionEditText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.locationHint, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.timeEditText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.venueEditText, "OpenSans-Regular.ttf");
            // Below SDK level 8 the icons keep their own colors, while the fonts above are still
            // applied.
            if(getBuildSdkInt() >= 8) {
                this.leftIcon.setColorFilter(getColorFromResource(leftIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                this.rightIcon.setColorFilter(getColorFromResource(rightIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
            }
        }
    }

    public static ActivityAttachEventBinding bind(View view,
                                                  DataBindingComponent bindingComponent) {
        // Throws unless the root's tag matches this layout exactly, including when the tag is
        // null.
        if (!"layout/activity_attach_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityAttachEventBinding(bindingComponent, view);
    }
}
