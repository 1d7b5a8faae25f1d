/*
 * Wires the group privacy screen's view tree to one BasicGroup value. The constructor resolves 25
 * views through mapBindings and schedules a first full pass. setGroup stores the group, raises bit
 * 0 and requests another pass. executeBindings snapshots and clears the flags, reads the group's
 * message-expiry state and period, and drives the auto-destruct switch, the time text and its
 * visibility. Fonts are applied only on a full pass. The static bind method checks the root tag
 * before it builds a binding.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class GroupPrivacySettingsBinding extends ViewDataBinding {
    
    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots 18 to 24 of the bindings array for views found by id rather than by
     * binding tag; slots 0 to 17 come from tagged views, giving the 25 slots passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 18);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.autoDestructMessagesItem, 19);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.mobileNumberSetting, 20);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.memberDirectorySetting, 21);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.groupInfoVisibilitySetting, 22);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.groupInfoEditSetting, 23);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.createdByVisibilitySetting, 24);
    }
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup group;
    // bit 0: group changed, bit 1: full rebind, bits 2/3: auto destruct off/on
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout autoDestructMessagesItem;
    public final android.support.v7.widget.SwitchCompat autoDestructSwitch;
    public final android.widget.TextView autoDestructTime;
    public final android.widget.TextView autoDestructSummary;
    public final android.widget.LinearLayout createdByVisibilitySetting;
    public final android.widget.TextView mobileNumberValue;
    public final android.widget.TextView groupNameText;
    public final android.widget.LinearLayout groupInfoEditSetting;
    public final android.widget.TextView groupInfoVisibilityText;
    public final android.widget.LinearLayout groupInfoVisibilitySetting;
    public final android.widget.TextView memberDirectoryText;
    /**
     * Private view fields are not exposed to callers; apart from the root, each one is read only
     * by executeBindings to set its font.
     */
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView mobileNumberLabel;
    private final android.widget.TextView groupInfoEditLabel;
    private final android.widget.TextView createdByLabel;
    private final android.widget.TextView groupInfoVisibilityHint;
    private final android.widget.TextView mobileNumberText;
    private final android.widget.TextView createdByValue;
    public final android.widget.LinearLayout memberDirectorySetting;
    public final android.widget.TextView memberDirectoryHint;
    public final android.widget.LinearLayout mobileNumberSetting;
    public final android.widget.TextView groupInfoEditText;
    public final android.widget.TextView groupInfoEditHint;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;

    public GroupPrivacySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields this binding tracks; zero matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and puts each view in the slot given by its
        // binding tag or by sViewsWithIds; 25 slots = 18 tagged views (0 to 17) + 7 ids (18 to
        // 24).
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // Views taken by id, like this LinearLayout in slot 19, keep their tags; only views found
        // through a binding tag get setTag(null) below.
        this.autoDestructMessagesItem = (android.widget.LinearLayout) bindings[19];
        this.autoDestructSwitch = (android.support.v7.widget.SwitchCompat) bindings[5];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.autoDestructSwitch.setTag(null);
        this.autoDestructTime = (android.widget.TextView) bindings[4];
        this.autoDestructTime.setTag(null);
        this.autoDestructSummary = (android.widget.TextView) bindings[2];
        this.autoDestructSummary.setTag(null);
        this.createdByVisibilitySetting = (android.widget.LinearLayout) bindings[24];
        this.mobileNumberValue = (android.widget.TextView) bindings[16];
        this.mobileNumberValue.setTag(null);
        this.groupNameText = (android.widget.TextView) bindings[9];
        this.groupNameText.setTag(null);
        this.groupInfoEditSetting = (android.widget.LinearLayout) bindings[23];
        this.groupInfoVisibilityText = (android.widget.TextView) bindings[14];
        this.groupInfoVisibilityText.setTag(null);
        this.groupInfoVisibilitySetting = (android.widget.LinearLayout) bindings[22];
        this.memberDirectoryText = (android.widget.TextView) bindings[12];
        this.memberDirectoryText.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileNumberLabel = (android.widget.TextView) bindings[11];
        this.mobileNumberLabel.setTag(null);
        this.groupInfoEditLabel = (android.widget.TextView) bindings[13];
        this.groupInfoEditLabel.setTag(null);
        this.createdByLabel = (android.widget.TextView) bindings[15];
        this.createdByLabel.setTag(null);
        this.groupInfoVisibilityHint = (android.widget.TextView) bindings[17];
        this.groupInfoVisibilityHint.setTag(null);
        this.mobileNumberText = (android.widget.TextView) bindings[3];
        this.mobileNumberText.setTag(null);
        this.createdByValue = (android.widget.TextView) bindings[7];
        this.createdByValue.setTag(null);
        this.memberDirectorySetting = (android.widget.LinearLayout) bindings[21];
        this.memberDirectoryHint = (android.widget.TextView) bindings[10];
        this.memberDirectoryHint.setTag(null);
        this.mobileNumberSetting = (android.widget.LinearLayout) bindings[20];
        this.groupInfoEditText = (android.widget.TextView) bindings[6];
        this.groupInfoEditText.setTag(null);
        this.groupInfoEditHint = (android.widget.TextView) bindings[8];
        this.groupInfoEditHint.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[18];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so fonts and the auto-destruct
        // views are bound even if setGroup is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so a pending bit 0 is dropped; the group is
                // still re-read because the 0x3 mask in executeBindings covers bit 1.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes before the pass
        // are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after each setGroup
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 29: binding id of the group variable
            case 29 :
                // A value that is not a BasicGroup throws ClassCastException here; null is
                // accepted and binds as expiry off with period 0.
                setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
                return true;
            default:
                // Any other id is rejected by returning false, leaving all state unchanged.
                variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(quaridor.connectlybase.data.api.model.BasicGroup group) {
        // The field is written outside the lock; only the flag update below is synchronized.
        this.group = group;
        synchronized(this) {
            // Bit 0 alone does not reach the font block, which needs bit 1, so a new group rebinds
            // only the auto-destruct views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that variable 29 changed.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing reaches this binding through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setGroup arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean groupAutoDestruct = false;
        int autoDestructTimeViewVISIBILITY = 0;
        long groupAutoDestructTime = 0;
        quaridor.connectlybase.data.api.model.BasicGroup group = this.group;
        java.lang.String autoDestructTimeViewGroupAutoDestructTimeOptionjavaLangStringAutoDestructTimeViewAndroidStringDestructMessagesTime = null;

        // Runs on a group change (bit 0) or a full pass (bit 1); with a null group the expiry flag
        // stays false and the period 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (group != null) {
                    // read group.autoDestruct
                    groupAutoDestruct = group.hasMessageExpiry();
                    // read group.autoDestructTime
                    groupAutoDestructTime = group.getMessageExpiryPeriod();
                }
            // Records expiry on (0x8) or off (0x4) in the local copy of the flags only; the field
            // itself was already cleared.
            if((dirtyFlags & 0x3L) != 0) {
                if(groupAutoDestruct) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read DateTimeUtils.formatElapsed(group.autoDestructTime)
            java.lang.String groupAutoDestructTimeFormatted = quaridor.connectlybase.utils.DateTimeUtils.formatElapsed(groupAutoDestructTime);
            // read autoDestructTime.getResources().getString(R.string.destruct_messages_time, DateTimeUtils.formatElapsed(group.autoDestructTime))
            autoDestructTimeViewGroupAutoDestructTimeOptionjavaLangStringAutoDestructTimeViewAndroidStringDestructMessagesTime = autoDestructTime.getResources().getString(R.string.destruct_messages_time, groupAutoDestructTimeFormatted);


                // read group.autoDestruct ? View.VISIBLE : View.GONE
                autoDestructTimeViewVISIBILITY = (groupAutoDestruct) ? View.VISIBLE : View.GONE;
        }
        // Example: a group with hasMessageExpiry() true and period P gives a checked switch and a
        // VISIBLE time view showing destruct_messages_time filled with formatElapsed(P); a null
        // group gives an unchecked switch and a GONE time view whose text still holds
        // formatElapsed(0).
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoDestructSwitch, groupAutoDestruct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.autoDestructTime, autoDestructTimeViewGroupAutoDestructTimeOptionjavaLangStringAutoDestructTimeViewAndroidStringDestructMessagesTime);
            // GONE also removes the view from layout, so it takes no space while expiry is off.
            this.autoDestructTime.setVisibility(autoDestructTimeViewVISIBILITY);
        }
        // Runs only on a full pass, that is after construction or invalidateAll, never after
        // setGroup alone.
        if ((dirtyFlags & 0x2L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.autoDestructTime, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.autoDestructSummary, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberValue, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupNameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupInfoVisibilityText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.memberDirectoryText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberLabel, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupInfoEditLabel, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.createdByLabel, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupInfoVisibilityHint, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.mobileNumberText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.createdByValue, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.memberDirectoryHint, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupInfoEditText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupInfoEditHint, "OpenSans-Regular.ttf");
            // The title gets the Lato face; every other text view here gets OpenSans.
            quaridor.connectlybase.utils.FontUtils.setFont(this.titleText, "Lato-Regular.ttf");
        }
    }
    public static GroupPrivacySettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a missing tag is null, fails equals and throws
        // with "null" in the message.
        if (!"layout/activity_group_privacy_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupPrivacySettingsBinding(bindingComponent, view);
    }
}
