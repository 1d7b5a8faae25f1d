/*
 * Wraps an inflated list_item_material layout, a FrameLayout root holding one image view and one
 * text view, and exposes those two views as fields. The static inflate methods inflate the layout
 * with no parent and pass the root to bind, which checks the root's layout tag before it builds
 * the binding. The binding declares no variables, so a rebind only clears the dirty flag and
 * leaves every view as it is.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemMaterialBinding extends ViewDataBinding {

    private final FrameLayout mboundView0;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    public final ImageView imageView;
    public final TextView textView;
    private long mDirtyFlags = -1L;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root and slots 1
     * and 2 are the image and text views, which is why mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_item_image, 1);
        sViewsWithIds.put(R.id.list_item_text, 2);
    }
    public ListItemMaterialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];

        this.textView = (TextView) bindings[2];

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the single flag bit makes hasPendingBindings report true until
            // executeBindings clears it again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable id is handled, so every call returns false and the binding is left unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are read and reset under the same lock invalidateAll uses, so a concurrent
        // invalidate is not lost. Nothing is bound from them because this layout has no bound
        // values.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ListItemMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMaterialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a parent itself.
        return bind(inflater.inflate(R.layout.list_item_material, null, false), bindingComponent);
    }
    public static ListItemMaterialBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails here with a
        // RuntimeException naming the tag that was found.
        if (!"layout/list_item_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMaterialBinding(bindingComponent, view);
    }
}
