/*
 * Binds a delete-messages dialog that holds one checkbox inside a frame, and takes no variables.
 * The constructor finds both views by their binding tags and calls invalidateAll. The resulting
 * pass applies the font to the checkbox. bind checks the root view's layout tag first.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

public class DeleteMessagesBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll; it is the only bit used.
     */
    private long dirtyFlags = -1;

    public DeleteMessagesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the frame at 0 and the checkbox at 1, both found by tag since viewIds is
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.checkBox = (CheckBox) bindings[1];
        // The tag served only for lookup and is cleared once the checkbox is held in a field.
        this.checkBox.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always false; the layout has no variables.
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
            // Snapshot and clear under the lock, so a concurrent invalidateAll sets a fresh bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the font is applied on the first pass and after
        // each full rebind.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.checkBox, "OpenSans-Regular.ttf");
        }
    }
    @NonNull
    public static DeleteMessagesBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view from another layout throws a RuntimeException with its tag.
        if (!"layout/dialog_delete_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeleteMessagesBinding(bindingComponent, view);
    }
}
