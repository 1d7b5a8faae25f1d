/*
 * Binds a layout with a toolbar title, a folder list and cancel and select buttons, and exposes
 * each view as a field. The root here is a LinearLayout, not a coordinator. There are no bindable
 * variables or observed fields. A rebind only applies the Lato font to the title, and only after
 * invalidateAll has set the single dirty bit 0x1, which the constructor does.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivitySelectFolderBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button cancelButton;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.folders, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.btnSelectFolder, 5);
    }

    public final Button selectFolderButton;

    /**
     * Starts with every bit set until the constructor's call to invalidateAll replaces that with
     * 0x1.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView folders;
    private final LinearLayout rootLayout;

    public final Toolbar toolbar;
    public final TextView titleText;

    public ActivitySelectFolderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Fills six slots: slot 0 is the root, slot 1 is the tagged title, and slots 2 to 5 come
        // from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Both buttons are found by id, so their tags are left as they are, unlike the tagged root
        // and title.
        this.cancelButton = (Button) bindings[4];

        this.selectFolderButton = (Button) bindings[5];

        this.folders = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, the only bit in use, so pending work means a font pass is due.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the title font once per full refresh, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static ActivitySelectFolderBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, naming the actual tag in the message.
        if (!"layout/activity_select_folder_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ root.getTag());
        }
        return new ActivitySelectFolderBinding(bindingComponent, root);
    }
}
