/*
 * Binds a dialog with two text inputs in a container, and takes no variables. The constructor
 * finds all three views by their binding tags, clears those tags and calls invalidateAll. The
 * resulting pass applies the same font to both inputs. bind checks the root view's layout tag
 * before constructing.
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

public class CustomHostBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll; no setter exists to set
     * other bits.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout container;

    public CustomHostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the container at 0 and the inputs at 1 and 2, all found by tag since
        // viewIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.firstInput = (EditText) bindings[1];
        this.firstInput.setTag(null);
        this.secondInput = (EditText) bindings[2];
        this.secondInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        // Each tag was used only for lookup and is cleared once the view is held in a field.
        this.container.setTag(null);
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
        // Always false; no variable ids are accepted.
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
            // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass is kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so both inputs get the font once per full rebind.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.firstInput, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.secondInput, "OpenSans-Regular.ttf");
        }
    }
    @NonNull
    public static CustomHostBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException that names its tag.
        if (!"layout/dialog_custom_host_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomHostBinding(bindingComponent, view);
    }
}
