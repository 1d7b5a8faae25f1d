/*
 * Holds the views of the screen for building a custom form and styles them once. The constructor
 * fills a 13-slot array through mapBindings, stores each slot in a field and calls invalidateAll.
 * The first executeBindings pass then gives five text views one font and the header another. No
 * variables or observable fields exist, so the only state is the single dirty bit 0x1 shared
 * between invalidateAll, hasPendingBindings and executeBindings.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.view.CustomSpinner;
import quaridor.connectlybase.ui.view.RecyclerViewEmptySupport;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityAttachCustomFormBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 7 to 12 come from these ids. Slots 0 to 6 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout addFieldLayout;
    public final RecyclerViewEmptySupport customFields;
    public final EditText titleEditText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView fieldText;
    public final TextInputLayout formTitleLayout;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final CustomSpinner responseSpinner;
    private final CoordinatorLayout coordinatorLayout;
    private final TextView footerText;
    /**
     * The initial -1 never reaches a binding pass, because the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.toolbar, 7);
        viewIds.put(R.id.nestedScrollView, 8);
        viewIds.put(R.id.layoutFormTitle, 9);
        viewIds.put(R.id.customFields, 10);
        viewIds.put(R.id.addField, 11);
        viewIds.put(R.id.viewResponseSetting, 12);
    }

    public ActivityAttachCustomFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 must stay above the highest slot used, 12. Adding an id at slot 13 would
        // need this count raised too.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, viewIds);
        this.addFieldLayout = (LinearLayout) bindings[11];
        this.customFields = (RecyclerViewEmptySupport) bindings[10];
        this.titleEditText = (EditText) bindings[3];
        // Only views from slots 0 to 6 have their tag nulled. The toolbar, scroll view, layouts,
        // list and spinner are looked up by id and keep their tags.
        this.titleEditText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.fieldText = (TextView) bindings[6];
        this.fieldText.setTag(null);
        this.formTitleLayout = (TextInputLayout) bindings[9];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.footerText = (TextView) bindings[5];
        this.footerText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[8];
        this.toolbar = (Toolbar) bindings[7];
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.responseSpinner = (CustomSpinner) bindings[12];
        setRootTag(root);
        // Must follow every field assignment, since the scheduled pass reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x1 marks the whole layout for restyling.
            dirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings instead of styling the views inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass has cleared the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every id returns false and no state changes.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a concurrent invalidateAll set the
        // bit again for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bit is set only by invalidateAll, so fonts are applied once per invalidation and
        // never in between.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.titleEditText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.labelText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.hintText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.fieldText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.footerText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.headerText, "Lato-Regular.ttf");
        }
    }

    public static ActivityAttachCustomFormBinding bind(View view,
                                                       DataBindingComponent bindingComponent) {
        // The root must carry this exact tag; a null or different tag throws, and the message
        // shows the actual tag.
        if (!"layout/activity_attach_custom_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityAttachCustomFormBinding(bindingComponent, view);
    }
}
