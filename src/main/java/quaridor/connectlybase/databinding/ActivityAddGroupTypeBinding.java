/*
 * Holds typed references to the views of the add-group-type screen layout, and when bound it
 * applies fonts and a starting member limit text. The constructor resolves sixteen views through
 * mapBindings, clears the binding tags on the tagged ones, records itself on the root and calls
 * invalidateAll. invalidateAll sets the single dirty bit and schedules a rebind. executeBindings
 * later reads and clears that bit under the object lock and, if it was set, updates the buttons,
 * labels, radio buttons, input and title. No layout variables or observable fields are accepted,
 * so only invalidateAll leads to a rebind.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.utils.FontUtils;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class ActivityAddGroupTypeBinding extends ViewDataBinding {
    /**
     * No other layouts are included in this one, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new android.util.SparseIntArray();
        sparseViewIds.put(R.id.layoutDetails, 12);
        sparseViewIds.put(R.id.toolbar, 13);
        sparseViewIds.put(R.id.layoutMemberLimit, 14);
        sparseViewIds.put(R.id.checkboxJoinForm, 15);
    }
    // views
    public final android.widget.Button saveButton;
    public final android.widget.Button inviteButton;
    public final android.widget.EditText memberLimitInput;
    public final android.widget.RadioButton radioThree;
    public final android.widget.TextView labelMemberLimit;
    public final android.widget.TextView labelTypeDescription;
    public final android.widget.TextView labelTypeName;
    public final android.widget.TextView titleText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RadioButton radioOne;
    public final android.widget.LinearLayout layoutDetails;
    public final android.widget.RadioButton radioTwo;
    public final android.widget.CheckBox joinFormCheckBox;
    public final android.widget.TextView labelPrivacy;
    public final android.support.design.widget.TextInputLayout memberLimitLayout;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityAddGroupTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, sparseViewIds);
        // Slots 0 to 11 come from binding tags in the layout, and each of those views has its tag
        // set back to null once resolved. The id-only views in slots 12 to 15 have no such tag and
        // are left untouched.
        this.saveButton = (android.widget.Button) bindings[11];
        this.saveButton.setTag(null);
        this.inviteButton = (android.widget.Button) bindings[10];
        this.inviteButton.setTag(null);
        this.memberLimitInput = (android.widget.EditText) bindings[8];
        this.memberLimitInput.setTag(null);
        this.radioThree = (android.widget.RadioButton) bindings[2];
        this.radioThree.setTag(null);
        this.labelMemberLimit = (android.widget.TextView) bindings[9];
        this.labelMemberLimit.setTag(null);
        this.labelTypeDescription = (android.widget.TextView) bindings[5];
        this.labelTypeDescription.setTag(null);
        this.labelTypeName = (android.widget.TextView) bindings[7];
        this.labelTypeName.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioOne = (android.widget.RadioButton) bindings[6];
        this.radioOne.setTag(null);
        this.layoutDetails = (android.widget.LinearLayout) bindings[12];
        this.radioTwo = (android.widget.RadioButton) bindings[4];
        this.radioTwo.setTag(null);
        // The check box is found through R.id.checkboxJoinForm, and memberLimitLayout above
        // through R.id.layoutMemberLimit.
        this.joinFormCheckBox = (android.widget.CheckBox) bindings[15];
        this.labelPrivacy = (android.widget.TextView) bindings[3];
        this.labelPrivacy.setTag(null);
        this.memberLimitLayout = (android.support.design.widget.TextInputLayout) bindings[14];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[13];
        // setRootTag stores this binding on the root view so the data binding library can look it
        // up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings reading and clearing
        // the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings, because the
            // constructor leaves bit 0 set.
            if (mDirtyFlags != 0) {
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
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock, so an invalidateAll that arrives
        // while the views are being updated sets the bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            FontUtils.applyFont(this.saveButton,"OpenSans-Light.ttf");
            FontUtils.applyFont(this.inviteButton,"OpenSans-Semibold.ttf");
            // The input is set to "10000" on every pass with bit 0 set, so an invalidateAll after
            // the user has typed replaces what they entered.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberLimitInput, String.valueOf(10000));
            FontUtils.applyFont(this.memberLimitInput,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.radioOne,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.radioTwo,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.radioThree,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.labelTypeName,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.labelTypeDescription,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.labelPrivacy,"OpenSans-Regular.ttf");
            FontUtils.applyFont(this.labelMemberLimit,"OpenSans-Regular.ttf");
                FontUtils.applyFont(this.titleText,"Lato-Regular.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityAddGroupTypeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view, including one
        // whose tag is null, raises a RuntimeException that names the tag.
        if (!"layout/activity_add_group_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGroupTypeBinding(bindingComponent, view);
    }
}
