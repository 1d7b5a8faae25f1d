/*
 * Wraps an inflated group name screen so code can reach its views as typed fields, and on the
 * first binding pass applies fonts and a 25-character limit on the description input. The
 * constructor maps views into slots, tags the root and calls invalidateAll, which sets bit 0x1 and
 * schedules executeBindings. That pass reads and clears dirtyFlags under the instance lock and
 * does its work only while 0x1 is set. The layout has no variables, so only another invalidateAll
 * marks the flags again.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class AddGroupNameBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 5 to 7 of the array that mapBindings returns; the views in slots
     * 0 to 4 have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.categoryImage, 6);
        sViewsWithIds.put(R.id.layoutGroupDescription, 7);
    }

    public final android.widget.Button saveButton;
    public final android.widget.ImageView categoryImage;
    public final android.widget.EditText nameInput;
    public final android.widget.EditText descriptionInput;
    public final android.support.design.widget.TextInputLayout descriptionLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView hintText;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty; the constructor then narrows it to 0x1 through
     * invalidateAll, which still counts as pending.
     */
    private long dirtyFlags = -1;

    public AddGroupNameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers slots 0 through 7; each cast below depends on this slot order, so a layout
        // change must be matched here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.saveButton = (android.widget.Button) bindings[4];
        // Only the views that have no id entry get their tag cleared; categoryImage,
        // descriptionLayout and toolbar keep theirs.
        this.saveButton.setTag(null);
        this.categoryImage = (android.widget.ImageView) bindings[6];
        this.nameInput = (android.widget.EditText) bindings[3];
        this.nameInput.setTag(null);
        this.descriptionInput = (android.widget.EditText) bindings[2];
        this.descriptionInput.setTag(null);
        this.descriptionLayout = (android.support.design.widget.TextInputLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.hintText = (android.widget.TextView) bindings[1];
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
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
        boolean variableSet = true;
        switch(variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll that runs during this pass
        // sets 0x1 again for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.saveButton, "OpenSans-Light.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.nameInput, "OpenSans-Regular.ttf");
            // Caps the description input at 25 characters; like the fonts, this is applied only on
            // a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.descriptionInput, 25);
            quaridor.connectlybase.utils.FontUtils.setFont(this.descriptionInput, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.hintText, "Lato-Regular.ttf");
        }
    }

    public static AddGroupNameBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker; a view with no tag fails
        // with the message ending in "null".
        if (!"layout/activity_add_group_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddGroupNameBinding(bindingComponent, view);
    }
}
