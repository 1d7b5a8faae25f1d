/*
 * Binds a load-more footer that swaps a text prompt for a progress area based on a single loading
 * flag. setLoading records bit 0x1 and requests a rebind. executeBindings then shows exactly one
 * of the two views and, on a full rebind, also applies the prompt's font.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class MessageLoadMoreBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout loadMoreLayout;
    private final android.widget.TextView loadMoreText;
    private final android.widget.FrameLayout progressLayout;
    // variables
    private boolean loading;
    /**
     * Bit 0x1 marks loading as changed and 0x2 a full rebind. Bits 0x4 to 0x20 are set only on the
     * local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.loadMoreLayout = (android.widget.FrameLayout) bindings[0];
        this.loadMoreLayout.setTag(null);
        this.loadMoreText = (android.widget.TextView) bindings[1];
        this.loadMoreText.setTag(null);
        this.progressLayout = (android.widget.FrameLayout) bindings[2];
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here, but the 0x3 masks below include it. So the visibilities
                // are applied on the first pass even if setLoading was never called, using
                // loading's default of false.
                mDirtyFlags = 0x2L;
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
        // Returns true only for the loading id; any other id is ignored and reports false.
        switch(variableId) {
            case 60 :
                setLoading((boolean) variable);
                return true;
            default :
            return false;
        }
    }

    public void setLoading(boolean loading) {
        // The value is stored before the bit is set, so the pass that sees the bit also sees the
        // new value.
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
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
        boolean loading = false;
        int loadMoreTextVisibility = 0;
        int progressLayoutVisibility = 0;

        loading = this.loading;

        // Example: loading true gives the text GONE and the progress VISIBLE, and loading false
        // gives the reverse, so the two are never shown together.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read loading ? View.GONE : View.VISIBLE
                loadMoreTextVisibility = (loading) ? android.view.View.GONE : android.view.View.VISIBLE;


                // read loading ? View.VISIBLE : View.GONE
                progressLayoutVisibility = (loading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadMoreText.setVisibility(loadMoreTextVisibility);
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        // The font is set only on a full rebind, not when loading changes.
        if ((dirtyFlags & 0x2L) != 0) {

            quaridor.connectlybase.utils.FontUtils.applyFont(this.loadMoreText, "OpenSans-Regular.ttf");
        }
    }
    public static MessageLoadMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag.
        if (!"layout/layout_message_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageLoadMoreBinding(bindingComponent, view);
    }
}
