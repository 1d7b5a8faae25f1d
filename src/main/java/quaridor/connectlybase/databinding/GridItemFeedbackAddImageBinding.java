/*
 * Exposes the image view and select button of a feedback image-grid cell inside a FrameLayout
 * root, so that other code can fill them. The constructor maps the two views found by id, ties the
 * root to this binding and requests a full rebind. That rebind has nothing to write, because the
 * layout declares no variables.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.bizbrain.connectly.taxorigin.R;

/**
 * Binds a cell of the feedback image grid: a picked image, or the button that picks one. It has
 * no variables.
 */
public class GridItemFeedbackAddImageBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Gives imageView slot 1 and selectButton slot 2 for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView selectButton;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public GridItemFeedbackAddImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A length of 3 covers the root at 0 and the two id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag after mapping, so bind cannot be repeated on this view.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.selectButton = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Sets the full-rebind bit; hasPendingBindings reports true until the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment discards any other pending bits, which loses nothing because 0x1L is the
        // only bit.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static GridItemFeedbackAddImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GridItemFeedbackAddImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.grid_item_feedback_add_image through DataBindingUtil.
        return DataBindingUtil.<GridItemFeedbackAddImageBinding>inflate(inflater, R.layout.grid_item_feedback_add_image, root, attachToRoot, bindingComponent);
    }

    public static GridItemFeedbackAddImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/grid_item_feedback_add_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridItemFeedbackAddImageBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.selectButton, 2);
    }
}
