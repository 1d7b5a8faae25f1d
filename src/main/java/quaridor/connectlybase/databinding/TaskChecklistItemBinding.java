/*
 * Holds references to the seven views of a task-checklist row without binding any data to them.
 * The static table maps view ids to slots 1 to 6 of the array that mapBindings returns, and slot 0
 * is the tagged root layout. There are no variables: setVariable always returns false and
 * executeBindings only clears the single dirty bit set by invalidateAll. Callers therefore drive
 * the checkbox, text inputs, progress bar, action button and task container directly through the
 * public fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class TaskChecklistItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are resource ids and values are slot indexes in the bindings array; the checkbox id
     * comes from the imported design-library R class, the others from the app's R.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView actionButton;
    public final EditText checkListName;
    public final CheckBox checkbox;
    public final ProgressBar progressBar;
    public final LinearLayout taskContainer;
    public final EditText taskInput;
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.checkListName, 2);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.actionButton, 3);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.progressBar, 4);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.taskContainer, 5);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.taskInput, 6);
    }

    public TaskChecklistItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // 7 slots: the root plus the six id-mapped views; an index changed in the table must match
        // the casts below or a ClassCastException follows.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.actionButton = (ImageView) bindings[3];
        this.checkListName = (EditText) bindings[2];
        this.checkbox = (CheckBox) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // Only the root is found by tag, so only its tag is cleared; the id-mapped views are left
        // as they are.
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.taskContainer = (LinearLayout) bindings[5];
        this.taskInput = (EditText) bindings[6];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so hasPendingBindings stays true from construction until the
            // first executeBindings.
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
            // No view depends on data, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    public static TaskChecklistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return TaskChecklistItemBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TaskChecklistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent dataBindingComponent) {
        return (TaskChecklistItemBinding) DataBindingUtil.inflate(layoutInflater, in.bizbrain.connectly.taxorigin.R.layout.list_item_task_checklist, viewGroup, attachToParent, dataBindingComponent);
    }

    public static TaskChecklistItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout is accepted; any other view throws RuntimeException
        // naming its tag.
        if (!"layout/list_item_task_checklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskChecklistItemBinding(dataBindingComponent, view);
    }
}
