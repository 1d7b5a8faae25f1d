/*
 * Binds the image-preview screen's four views into fields and, on a full rebind, sets the title's
 * font. The layout has no variables; the single bit set by invalidateAll from the constructor is
 * the only pending state, and executeBindings clears it.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomViewPager;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class PreviewImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final RelativeLayout rootLayout;
    public final CustomViewPager pager;
    public final Toolbar toolBar;
    public final TextView titleText;
    /**
     * Bit 1 is the only bit in use; it tells executeBindings to apply the title font.
     */
    private long dirtyFlags;

    public PreviewImageBinding(DataBindingComponent bindingComponent, View rootLayout) {
        super(bindingComponent, rootLayout, 0);

        // With all bits set, hasPendingBindings stays true until invalidateAll narrows the flags
        // to bit 1.
        this.dirtyFlags = -1L;
        // Slots 2 and 3 come from the ids in viewIdMap. Slots 0 and 1 hold the views whose tags
        // are cleared below.
        Object[] bindings = mapBindings(bindingComponent, rootLayout, 4, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (CustomViewPager)bindings[2];
        this.toolBar = (Toolbar)bindings[3];
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        this.setRootTag(rootLayout);

        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if((dirtyFlags & 1L) != 0L) {
            FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }

    }

    /**
     * Throws, with the tag in the message, unless the root view's tag names this layout.
     */
    public static PreviewImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/activity_preview_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            PreviewImageBinding binding = new PreviewImageBinding(bindingComponent, view);
            return binding;
        }
    }

    static {
        // pager and toolBar are found by id and are never touched in executeBindings.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pager, 2);
        viewIdMap.put(R.id.toolBar, 3);
    }
}
