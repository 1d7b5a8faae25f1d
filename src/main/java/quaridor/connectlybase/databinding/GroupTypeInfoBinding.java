/*
 * Binds a layout of six text views whose only bound work is setting their typeface. The
 * constructor maps the inflated views, clears their binding tags and calls invalidateAll, which
 * sets the single dirty bit 0x1 and schedules a rebind. executeBindings then applies the
 * OpenSans-Regular font to every text view. setVariable refuses every id, so no setter ever marks
 * the flags dirty.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;

import in.bizbrain.connectly.taxorigin.R;

public class GroupTypeInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any binding runs; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public final TextView typeCountText;

    public final TextView typeDescriptionText;

    public final TextView typeExtraText;

    public final TextView typeNameText;

    public final TextView typeTitleText;

    public final TextView typeValueText;

    private final LinearLayout rootLayout;

    public GroupTypeInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root LinearLayout and 1 to 6 are the text views found by
        // their binding tags; with sViewsWithIds null, no view is looked up by id.
        Object[] binding = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        typeNameText = (TextView) binding[3];
        // Each mapped view has its binding tag cleared once it is captured, and setRootTag then
        // attaches this binding to the root view.
        typeNameText.setTag(null);
        typeCountText = (TextView) binding[1];
        typeCountText.setTag(null);
        typeDescriptionText = (TextView) binding[5];
        typeDescriptionText.setTag(null);
        typeTitleText = (TextView) binding[4];
        typeTitleText.setTag(null);
        typeValueText = (TextView) binding[2];
        typeValueText.setTag(null);
        typeExtraText = (TextView) binding[6];
        typeExtraText.setTag(null);
        rootLayout = (LinearLayout) binding[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and clears the flags under the same
        // monitor.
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
        // The layout declares no variables, so every id is refused with false.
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
            // The flags are copied and cleared under the lock so an invalidation arriving during
            // binding marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only invalidateAll sets this bit, so fonts are applied only after a full
            // invalidation.
            if ((dirtyFlags & 0x1L) != 0) {
                    FontUtils.applyFont(this.typeNameText, "OpenSans-Regular.ttf");
                    FontUtils.applyFont(this.typeCountText, "OpenSans-Regular.ttf");
                    FontUtils.applyFont(this.typeDescriptionText, "OpenSans-Regular.ttf");
                    FontUtils.applyFont(this.typeTitleText, "OpenSans-Regular.ttf");
                    FontUtils.applyFont(this.typeValueText, "OpenSans-Regular.ttf");
                    FontUtils.applyFont(this.typeExtraText, "OpenSans-Regular.ttf");
            }
    }
    public static GroupTypeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GroupTypeInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the caller must add the returned root to
        // a hierarchy itself.
        return bind(inflater.inflate(R.layout.layout_group_type_info, null, false), bindingComponent);
    }
    public static GroupTypeInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from any other layout fails here
        // instead of being cast to the wrong view types.
        if (!"layout/layout_group_type_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupTypeInfoBinding(bindingComponent, view);
    }
}
