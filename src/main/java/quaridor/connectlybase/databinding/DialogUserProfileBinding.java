/*
 * Binds the user-profile dialog layout, exposing the message and profile-info buttons, the profile
 * image and the name text. Its only binding work is applying a font to the name text whenever all
 * is invalidated, as in the constructor. It takes no variables and observes nothing.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class DialogUserProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageButton messageButton;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView profileImage;
    public final android.widget.ImageButton profileInfoButton;
    private long mDirtyFlags = -1L;

    static {
        // These three views are found by id, so their tags are left as they are; the root and name
        // text are found by binding tag, which is cleared below.
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.profileInfo, 4);
    }

    public DialogUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageButton = (android.widget.ImageButton) bindings[3];
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[2];
        this.profileInfoButton = (android.widget.ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit covers all the work, which is only the font.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            quaridor.connectlybase.utils.FontUtils.applyFont(nameText, "OpenSans-Regular.ttf");
        }
    }

    /**
     * Rejects a view whose root tag is not this layout's tag with a RuntimeException.
     */
    public static DialogUserProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUserProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
