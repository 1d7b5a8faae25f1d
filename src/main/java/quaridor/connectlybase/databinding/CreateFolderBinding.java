/*
 * Binds a folder-name dialog that takes no variables. The constructor finds the root container and
 * the name field by their binding tags. Its one rebind applies a font to the field and clears the
 * dirty flag. bind checks the root view's layout tag before constructing.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CreateFolderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    /**
     * Starts at -1 and is set to 0x1 by the constructor's invalidateAll; nothing else sets it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout container;
    @NonNull
    public final EditText folderNameInput;

    public CreateFolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the container at 0 and the name field at 1, both found by tag since viewIds
        // is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.folderNameInput = (EditText) bindings[1];
        // The tag was used only to locate the field and is cleared once the field holds it.
        this.folderNameInput.setTag(null);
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
        // Always false, because this layout declares no variables.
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
            // Snapshot and clear under the lock, so a later invalidateAll is not lost during this
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Set only by invalidateAll, so the font is applied on the first pass and after any later
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.folderNameInput, "OpenSans-Regular.ttf");
        }
    }
    @NonNull
    public static CreateFolderBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag causes a RuntimeException.
        if (!"layout/dialog_create_new_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateFolderBinding(bindingComponent, view);
    }
}
