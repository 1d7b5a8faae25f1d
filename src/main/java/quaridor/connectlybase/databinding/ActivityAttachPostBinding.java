/*
 * Holds typed references to the views of an inflated post-attachment screen and gives them fixed
 * styling: five attachment-type icons get distinct tints, and three text views get typefaces. The
 * constructor reads slots 0 to 8 from binding tags and slots 9 and 10 (the toolbar and attachments
 * list) by view ID. Calling invalidateAll sets the single dirty bit and requests a rebind, and
 * executeBindings consumes that bit under a lock and applies the styling. Without variables or
 * observed fields, every rebind applies identical results.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityAttachPostBinding extends ViewDataBinding {

    /**
     * There are no included layouts to resolve, so null is passed through to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots for views that have no binding tag; the attachments ID maps to 10, so
     * the RecyclerView is read from bindings[10].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.attachments, 10);
    }
    public final RecyclerView attachments;
    public final ImageView cameraIcon;
    public final ImageView galleryIcon;
    public final ImageView documentIcon;
    public final ImageView audioIcon;
    private final CoordinatorLayout rootLayout;
    private final TextView titleLabel;
    public final EditText messageInput;
    public final Toolbar toolbar;
    public final TextView footerText;
    public final ImageView videoIcon;

    /**
     * Starts with every bit set; any nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;
    public ActivityAttachPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array of 11 slots holds indices 0 through 10; slot 0 is the root CoordinatorLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.attachments = (RecyclerView) bindings[10];
        this.cameraIcon = (ImageView) bindings[6];
        // Drops the binding marker from the tag of each view found by tag; toolbar and attachments
        // were found by ID and keep their tags.
        this.cameraIcon.setTag(null);
        this.galleryIcon = (ImageView) bindings[4];
        this.galleryIcon.setTag(null);
        this.documentIcon = (ImageView) bindings[8];
        this.documentIcon.setTag(null);
        this.audioIcon = (ImageView) bindings[5];
        this.audioIcon.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (TextView) bindings[3];
        this.titleLabel.setTag(null);
        this.messageInput = (EditText) bindings[2];
        this.messageInput.setTag(null);
        this.toolbar = (Toolbar) bindings[9];
        this.footerText = (TextView) bindings[1];
        this.footerText.setTag(null);
        this.videoIcon = (ImageView) bindings[7];
        this.videoIcon.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first styling
        // pass once all fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings uses when it reads and clears the flags.
        synchronized(this) {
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
        // This layout has no variables, so any id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes a count of zero), so this never requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them atomically so a concurrent invalidateAll either lands
        // in this pass or triggers the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // api target 8
                if (getBuildSdkInt() >= 8) {
                    // Each icon gets its own 800-shade colour resource, resolved through that icon
                    // view, as a colour filter.
                    this.cameraIcon.setColorFilter(getColorFromResource(cameraIcon, R.color.md_orange_800));
                    this.galleryIcon.setColorFilter(getColorFromResource(galleryIcon, R.color.md_purple_800));
                    this.documentIcon.setColorFilter(getColorFromResource(documentIcon, R.color.md_green_800));
                    this.audioIcon.setColorFilter(getColorFromResource(audioIcon, R.color.md_blue_800));
                    this.videoIcon.setColorFilter(getColorFromResource(videoIcon, R.color.md_red_800));
                }
                // The title uses the light weight, the message input the regular weight, and the
                // footer a different typeface family.
                FontUtils.setFont(this.titleLabel, "OpenSans-Light.ttf");
                FontUtils.setFont(this.messageInput, "OpenSans-Regular.ttf");
                FontUtils.setFont(this.footerText, "Lato-Regular.ttf");
        }
    }

    /**
     * Rejects a view whose tag is not this layout's marker, including a null tag, with a
     * RuntimeException naming the tag; otherwise it wraps the view in a new binding.
     */
    public static ActivityAttachPostBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_attach_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttachPostBinding(bindingComponent, view);
    }
}
