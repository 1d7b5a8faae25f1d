/*
 * Holds the views of a task row (a checkbox, a task name text and a delete image under a root
 * layout) without binding data. Views are found by id through the static table into slots 1 to 3,
 * with the root in slot 0. setVariable always returns false and executeBindings only clears the
 * dirty bit, so callers set text, check state and click handling on the public fields themselves.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TaskItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkbox;
    public final ImageView delete;
    public final TextView taskName;
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    static {
        // The values here are the array indexes read in the constructor: checkbox 1, task name 2,
        // delete 3.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.taskName, 2);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.delete, 3);
    }

    public TaskItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // 4 slots: the root plus three id-mapped views; a changed index must match the casts below
        // or a ClassCastException follows.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.delete = (ImageView) bindings[3];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.taskName = (TextView) bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 exists, so hasPendingBindings is true from construction until the first
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static TaskItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return TaskItemBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TaskItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        return (TaskItemBinding) DataBindingUtil.inflate(layoutInflater, in.bizbrain.connectly.taxorigin.R.layout.list_item_task, viewGroup, attachToParent, dataBindingComponent);
    }

    public static TaskItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout is accepted; any other view throws RuntimeException
        // naming its tag.
        if (!"layout/list_item_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskItemBinding(dataBindingComponent, view);
    }
}
