/*
 * Holds the name and time views of one introduction result row. The root view is found by its
 * binding tag, and the two text views through the id table. No variables exist, so setVariable
 * refuses every id and executeBindings only reads and clears the dirty flags without touching any
 * view. The texts are set through the public view fields. invalidateAll sets bit 1 and requests a
 * rebind, and hasPendingBindings reports true until that pass clears it.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ListItemUserIntroductionResultBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    private long dirtyFlags = -1L;

    public ListItemUserIntroductionResultBinding(DataBindingComponent noName, View root) {
        super(noName, root, 0);
        // Three slots: the root at 0 from its tag, and name and time at 1 and 2 from viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(noName, root, 3, ListItemUserIntroductionResultBinding.includes,
                ListItemUserIntroductionResultBinding.viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static
    ListItemUserIntroductionResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ListItemUserIntroductionResultBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static
    ListItemUserIntroductionResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent noName) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_user_introduction_result, root, attachToRoot, noName);
    }

    public static
    ListItemUserIntroductionResultBinding bind(View view, DataBindingComponent noName) {
        // Rejects any view whose tag is not this layout's marker, including a view with a null
        // tag.
        if (!"layout/list_item_user_introduction_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ListItemUserIntroductionResultBinding(noName, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, telling the caller that no variable with that id exists here.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings return false after a pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The name view is looked up by the app's id, and the time view by the support design
        // library's id.
        ListItemUserIntroductionResultBinding.viewIds.put(R.id.name, 1);
        ListItemUserIntroductionResultBinding.viewIds.put(android.support.design.R.id.time, 2);
    }
}
