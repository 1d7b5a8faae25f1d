/*
 * Wraps one choice-result row and exposes its name text, count text and a LinearLayout meant to
 * hold the people who picked the choice. The three children are found by resource id rather than
 * by binding tags, and no values are bound: the constructor schedules a full rebind, and
 * executeBindings only resets the dirty bit. Filling the views is left to whoever holds the public
 * fields.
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
 * Binds the results of one choice: its name, count and the people who chose it. It has no
 * variables.
 */
public class ListItemChoiceResultBinding extends ViewDataBinding {
    /**
     * Always null, because nothing is included.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Found by its id through sViewsWithIds; no binding in this class writes to it.
     */
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    /**
     * A container exposed so that rows can be added to it; this class adds none.
     */
    public final android.widget.LinearLayout itemList;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public ListItemChoiceResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then the name, count and list containers at 1, 2 and 3,
        // matching the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root is found by tag, so only its tag is cleared; the children keep theirs.
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.countText = (android.widget.TextView) bindings[2];
        this.itemList = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit requests a rebind that has nothing to apply beyond clearing
            // the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until the first executeBindings after construction or after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Without variables, setVariable refuses every id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps the pending state consistent with
            // invalidateAll running on another thread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ListItemChoiceResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemChoiceResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource name differs from the class name, and bind checks for the tag of
        // that same resource.
        return DataBindingUtil.<ListItemChoiceResultBinding>inflate(inflater, R.layout.list_item_choice_result_by_response, root, attachToRoot, bindingComponent);
    }

    public static ListItemChoiceResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name the same resource that inflate uses; any other tag, or none, throws.
        if (!"layout/list_item_choice_result_by_response_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemChoiceResultBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 must agree with the casts in the constructor, or each field would receive
        // the wrong view.
        sViewsWithIds.put(R.id.nameText, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.itemList, 3);
    }
}
