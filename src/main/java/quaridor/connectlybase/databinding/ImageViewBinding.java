/*
 * Holds the image viewer screen's views, including a PhotoView, and sets the title font on the
 * first pass. With no variables and no observed fields, a pass is scheduled only by invalidateAll,
 * which the constructor calls once.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ImageViewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are found by id; the image id comes from the design support library's R
        // class rather than the app's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolBar, 2);
        sViewsWithIds.put(android.support.design.R.id.image, 3);
    }
    // bit 0: full rebind
    private long mDirtyFlags = -1L;
    // views
    public final uk.co.senab.photoview.PhotoView image;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;

    public ImageViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots = 2 tagged views (0, 1) + 2 ids (2, 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Found by id, so its tag is left in place.
        this.image = (uk.co.senab.photoview.PhotoView) bindings[3];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it schedules a pass that applies the title font.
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
            // Every variable id is rejected.
            return false;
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
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, which is the one place bit 0 is set.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ImageViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag names this layout.
        if (!"layout/activity_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageViewBinding(bindingComponent, view);
    }
}
