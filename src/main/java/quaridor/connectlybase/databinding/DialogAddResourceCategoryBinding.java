/*
 * Holds typed references to the views of the add-resource-category dialog and gives the category
 * name input its font on the first binding pass. Callers can inflate the dialog through the two
 * inflate overloads, which go through DataBindingUtil and end in this constructor. They can also
 * wrap an existing root with bind. The constructor's invalidateAll sets flag 0x1, and
 * executeBindings consumes it once. The binding has no variables, so setVariable returns false for
 * every id.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class DialogAddResourceCategoryBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryImage, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.categoryImageButton, 4);
    }

    public final android.widget.ImageView categoryImageView;
    public final android.widget.Button categoryImageButton;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText categoryNameInput;
    public final android.widget.ProgressBar progressBar;
    private long dirtyFlags = -1;

    public DialogAddResourceCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the name input at 1 have no id entry, and slots 2 to 4
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryImageView = (android.widget.ImageView) bindings[2];
        this.categoryImageButton = (android.widget.Button) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryNameInput = (android.widget.EditText) bindings[1];
        this.categoryNameInput.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        setRootTag(root);
        // Runs last, so every view field is assigned before the first binding pass can read one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit here, so assigning it marks everything for rebinding.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            // The flags are taken and reset under the same lock that invalidateAll uses, so a
            // concurrent invalidation is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The font is reapplied only after invalidateAll, because no other path sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.categoryNameInput, "OpenSans-Regular.ttf");
        }
    }

    public static DialogAddResourceCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogAddResourceCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot keeps LayoutInflater's meaning: when true, the dialog view is added to
        // root.
        return android.databinding.DataBindingUtil.<DialogAddResourceCategoryBinding>inflate(inflater, R.layout.dialog_add_resource_category, root, attachToRoot, bindingComponent);
    }
    public static DialogAddResourceCategoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException when the root tag does not name this dialog layout, so a
        // view from another layout is never cast into these fields.
        if (!"layout/dialog_add_resource_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddResourceCategoryBinding(bindingComponent, view);
    }
}
