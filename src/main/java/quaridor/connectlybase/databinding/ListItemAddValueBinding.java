/*
 * Wraps an option row of the poll editor and exposes its text view and delete button as public
 * fields. The row has no bound values: the constructor maps three views, two of them by resource
 * id, and schedules a full rebind. That rebind only clears the dirty bit, so nothing in this class
 * writes to the exposed views.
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
 * Binds an option row of the choice poll editor: the value and its delete button. It has no
 * variables.
 */
public class ListItemAddValueBinding extends ViewDataBinding {
    /**
     * sIncludes stays null because the layout includes nothing; sViewsWithIds, filled in the
     * static block, lets mapBindings find the two child views by id.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * This view is found by its id rather than by a binding tag, which is why its tag is left
     * alone. No binding in this class sets its text.
     */
    public final android.widget.TextView addListText;
    /**
     * The delete button is exposed in the same way, found by id, and nothing here touches it after
     * mapping.
     */
    public final android.widget.ImageView addListDeleteButton;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public ListItemAddValueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root at index 0, the text at index 1 and the button at index 2,
        // matching the indexes registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, since only the root was found by tag; the two children
        // keep their tags.
        this.rootLayout.setTag(null);
        this.addListText = (android.widget.TextView) bindings[1];
        this.addListDeleteButton = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is the only flag this class has, and setting it replaces
            // whatever was pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, from the initial -1 until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared atomically with reading them; with no expressions to evaluate,
            // this reset is all a rebind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ListItemAddValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemAddValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemAddValueBinding>inflate(inflater, R.layout.list_item_add_value, root, attachToRoot, bindingComponent);
    }

    public static ListItemAddValueBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, makes bind throw instead of mapping a layout with
        // a different structure.
        if (!"layout/list_item_add_value_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemAddValueBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values must match the indexes cast in the constructor: 1 for the text and 2 for the
        // button. A mismatch would put the wrong view into each field.
        sViewsWithIds.put(R.id.addListText, 1);
        sViewsWithIds.put(R.id.addListDeleteButton, 2);
    }
}
