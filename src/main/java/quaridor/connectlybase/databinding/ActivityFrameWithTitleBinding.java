/*
 * Binds the views of a layout that has a coordinator root, a toolbar with background image, a
 * title block and a frame container. It sets fonts on the title and subtitle text views whenever
 * bit 0 is dirty. The constructor maps 8 slots, then invalidateAll sets bit 0 and requests a
 * rebind. executeBindings swaps the flags to 0 under the object lock and calls FontUtils.setFont
 * with a different font file name for each of the two views. Nothing else sets the dirty bit,
 * because setVariable and onFieldChange always return false.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityFrameWithTitleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 come from these ids; slots 0 to 2 are the root, subtitle and title views
     * located by layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatBackground, 3);
        sViewsWithIds.put(R.id.bgToolbarImage, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.titleContainer, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    public final android.widget.ImageView bgToolbarImage;
    public final quaridor.connectlybase.ui.view.TopAlignedImageView chatBackground;
    public final android.widget.FrameLayout container;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.LinearLayout titleContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * -1L marks all bits dirty from the start, so hasPendingBindings returns true before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityFrameWithTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes the view at that slot has the declared type; a layout edit that
        // changes a view's type or slot breaks the matching line.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bgToolbarImage = (android.widget.ImageView) bindings[4];
        this.chatBackground = (quaridor.connectlybase.ui.view.TopAlignedImageView) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[7];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0, the only bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means an invalidateAll made during the font calls below
            // leaves the flag set for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.titleText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.subtitleText, "Lato-Regular.ttf");
        }
    }
    public static ActivityFrameWithTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose tag names another layout, before the constructor casts any slot.
        if (!"layout/activity_frame_with_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFrameWithTitleBinding(bindingComponent, view);
    }
}
