/*
 * Binds the add-resource screen's views once and styles them. It has no layout variables, so its
 * single dirty bit only ever stands for a full rebind. The constructor maps the layout's views
 * into fields, clears their binding tags and calls invalidateAll, which queues executeBindings.
 * That pass tints the icon grey and sets fonts on the label, name input and title. bind accepts
 * only a root whose tag names this layout.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quaridor.connectlybase.utils.FontUtils;
import quaridor.connectlybase.utils.ImageBindings;

import in.bizbrain.connectly.taxorigin.R;

import org.apmem.tools.layouts.FlowLayout;

public class AddResourceActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by a binding
     * tag; for example R.id.btnSave lands in slot 8 and is read back as saveButton.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.layoutName, 6);
        viewIds.put(R.id.categories, 7);
        viewIds.put(R.id.btnSave, 8);
    }

    // views
    public final FlowLayout categories;
    public final ImageView iconImage;
    public final TextInputLayout nameLayout;
    public final EditText nameInput;
    public final Button saveButton;
    public final Toolbar toolbar;
    public final TextView titleText;
    private final LinearLayout container;
    private final TextView labelText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1;

    public AddResourceActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 to 4 come from views carrying binding tags, 5 to 8 from the viewIds table.
        // Only the tagged views get setTag(null) below, so those tags don't stay on the views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIds);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.saveButton = (Button) bindings[8];
        this.categories = (FlowLayout) bindings[7];
        this.nameLayout = (TextInputLayout) bindings[6];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.nameInput = (EditText) bindings[2];
        this.nameInput.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a rebind requested while this pass
        // runs is kept for the next pass instead of being wiped.
        long dirtyFlags; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit exists here. The tint colour is read from R.color.grey_600
        // through the icon view's resources.
        if ((dirtyFlags & 0x1L) != 0) {
            ImageBindings.tintImage(this.iconImage, getColorFromResource(iconImage, R.color.grey_600));
            FontUtils.applyFont(this.labelText, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.nameInput, "OpenSans-Regular.ttf");
            FontUtils.applyFont(this.titleText, "Lato-Regular.ttf");
        }
    }

    /**
     * <p>Binds a new AddResourceActivityBinding to existing views</p>
     */
    public static AddResourceActivityBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws, including one whose tag is
        // null.
        if (!"layout/activity_add_resource_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new AddResourceActivityBinding(bindingComponent, root);
    }
}
