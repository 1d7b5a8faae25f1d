/*
 * Holds typed references to the views of the announcement-attaching screen and applies their
 * one-time styling. The constructor lets mapBindings walk the root view and fill a 14-slot array.
 * It casts each slot into a field, then calls invalidateAll. The later executeBindings pass sets
 * fonts on the text views and a color filter on each of the two icons. No variables are bound
 * here: setVariable and onFieldChange always return false, so dirtyFlags only ever carries the
 * single invalidate bit 0x1.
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

public class ActivityAttachAnnouncementBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to fixed slots of the bindings array. Slots 8 to 13 are filled from these ids,
     * while slots 0 to 7 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final EditText announcementText;
    public final LinearLayout layoutContent;
    public final Button sendButton;
    public final TextView titleText;
    public final ImageView attachImage;
    public final ProgressBar imageProgress;
    public final TextInputLayout announcementLayout;
    public final Toolbar toolbar;
    public final CustomSpinner responseSpinner;
    private final CoordinatorLayout coordinatorLayout;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final ImageView rightIcon;
    private final TextView rightText;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x1 before any binding pass runs.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.image, 8);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.attachImage, 9);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.imageProgress, 10);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.layoutAnnouncement, 11);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.viewResponseSetting, 12);
        viewIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 13);
    }

    public ActivityAttachAnnouncementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 14 has to exceed the largest slot read below, which is 13. A smaller size would
        // leave those indexes outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIds);
        this.announcementText = (EditText) bindings[5];
        // Views read from slots 0 to 7 get their tag set to null once stored. Views found through
        // the static id map keep whatever tag they had.
        this.announcementText.setTag(null);
        this.layoutContent = (LinearLayout) bindings[9];
        this.sendButton = (Button) bindings[7];
        this.sendButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.attachImage = (ImageView) bindings[8];
        this.imageProgress = (ProgressBar) bindings[10];
        this.announcementLayout = (TextInputLayout) bindings[11];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightIcon = (ImageView) bindings[3];
        this.rightIcon.setTag(null);
        this.rightText = (TextView) bindings[4];
        this.rightText.setTag(null);
        this.toolbar = (Toolbar) bindings[13];
        this.responseSpinner = (CustomSpinner) bindings[12];
        // invalidateAll comes last because the pass it schedules reads every field, so all
        // assignments must be done first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only bit this class ever sets.
            dirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; the views do not change until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still owed, which here can only be the initial
            // styling.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not set and nothing
        // changes.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means an invalidateAll arriving during
        // this pass sets the bit again and earns another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.announcementText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.sendButton, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.leftText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.rightText, "OpenSans-Light.ttf");
            // The filters are applied only when the build SDK level is 8 or higher; on lower
            // levels both icons keep their own colors while the fonts are still set.
            if(getBuildSdkInt() >= 8) {
                this.leftIcon.setColorFilter(getColorFromResource(leftIcon, in.bizbrain.connectly.taxorigin.R.color.white));
                this.rightIcon.setColorFilter(getColorFromResource(rightIcon, in.bizbrain.connectly.taxorigin.R.color.md_white));
            }
        }
    }

    public static ActivityAttachAnnouncementBinding bind(View view,
                                                         DataBindingComponent bindingComponent) {
        // A missing or different tag throws. With a null tag, equals returns false and the message
        // ends in "null".
        if (!"layout/activity_attach_announcement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityAttachAnnouncementBinding(bindingComponent, view);
    }
}
