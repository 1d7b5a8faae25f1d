/*
 * Wraps the post attachment row and exposes its image, icon, name and remove button for the caller
 * to fill and wire up. It has no variables: setVariable refuses every id, and executeBindings only
 * clears the full-rebind bit that the constructor's invalidateAll set. hasPendingBindings is
 * therefore true only from construction until the first scheduled pass. inflate and bind both end
 * in the constructor, and bind first checks the layout tag.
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
 * Binds an attachment row of the post editor: image or type icon, name and remove button. It has
 * no variables.
 */
public class ListItemPostAttachmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView image;
    public final android.widget.ImageView icon;
    public final android.widget.TextView name;
    public final android.widget.ImageButton deleteButton;
    // flag bits: 0x1L full rebind
    private long mDirtyFlags = -1L;

    public ListItemPostAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots. The root in slot 0 is found by its binding tag, which is then cleared. The
        // other four views are found by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.icon = (android.widget.ImageView) bindings[2];
        this.name = (android.widget.TextView) bindings[3];
        this.deleteButton = (android.widget.ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the lone full-rebind bit; a pass only resets it.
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
        // Every id returns false because the layout declares no variables.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass; no view depends on a variable.
            mDirtyFlags = 0;
        }

    }

    public static ListItemPostAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPostAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemPostAttachmentBinding>inflate(inflater, R.layout.list_item_post_attachment, root, attachToRoot, bindingComponent);
    }

    public static ListItemPostAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_post_attachment_0".equals(view.getTag())) {
            // A root from any other layout, or with no tag, throws with that tag in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPostAttachmentBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image, icon, name and deleteButton go in slots 1 to 4 by id.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.deleteButton, 4);
    }
}
