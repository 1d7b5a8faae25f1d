/*
 * Binds the group settings screen to a Group.Setting and drives the mute switch and the mute-until
 * text from it. The constructor maps 12 views and schedules a full pass. setSetting stores the
 * value, raises bit 1 and requests a pass, while setGroup only stores its argument.
 * executeBindings snapshots and clears the flags, reads the setting's mute state and end time when
 * bit 1 or 2 is set, and applies fonts only on a full pass. bind checks the root tag before
 * construction.
 */
package quaridor.connectlybase.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

public class GroupSettingsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids for the four views found by id, placed in slots 8 to 11; the other views are found by
     * binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.toolbar, 8);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.rootLayout, 9);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.muteItem, 10);
        sViewsWithIds.put(in.bizbrain.connectly.taxorigin.R.id.headerView, 11);
    }
    // variables
    private quaridor.connectlybase.data.api.model.BasicGroup group;
    /**
     * Read once per pass into a local; null leaves mute off and the end time 0.
     */
    private quaridor.connectlybase.data.api.model.Group.Setting setting;
    // bit 1: setting changed, bit 2: full rebind, bits 3/4: mute off/on
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView groupNameText;
    public final android.widget.TextView groupTypeText;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView descriptionText;
    public final android.widget.LinearLayout muteItem;
    public final android.support.v7.widget.SwitchCompat muteSwitch;
    public final android.widget.TextView muteUntilText;
    public final android.widget.TextView muteUntilHint;
    public final android.widget.LinearLayout rootContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView footerText;
    public final android.widget.LinearLayout headerView;

    // Names the screens use for the views above.
    public final android.widget.LinearLayout settingsContainer;

    public GroupSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 12 slots = 8 tagged views (0 to 7) + 4 ids from sViewsWithIds (8 to 11).
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.groupNameText = (android.widget.TextView) bindings[7];
        this.groupNameText.setTag(null);
        this.groupTypeText = (android.widget.TextView) bindings[5];
        this.groupTypeText.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        // Views found by id keep their tags; only binding-tagged views are cleared.
        this.muteItem = (android.widget.LinearLayout) bindings[10];
        this.muteSwitch = (android.support.v7.widget.SwitchCompat) bindings[4];
        this.muteSwitch.setTag(null);
        this.muteUntilText = (android.widget.TextView) bindings[3];
        this.muteUntilText.setTag(null);
        this.muteUntilHint = (android.widget.TextView) bindings[6];
        this.muteUntilHint.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.footerText = (android.widget.TextView) bindings[1];
        this.footerText.setTag(null);
        // settingsContainer and rootContainer refer to the same LinearLayout from slot 9.
        this.settingsContainer = this.rootContainer;
        this.headerView = (android.widget.LinearLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags become bit 2 alone; a pending bit 1 is dropped, but the 0x6 mask
                // covers bit 2, so the setting is still re-read.
                mDirtyFlags = 0x4L;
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
        switch(variableId) {
            // 29: binding id of the group variable
            case 29 :
                // Casting a value that is not a BasicGroup throws ClassCastException.
                setGroup((quaridor.connectlybase.data.api.model.BasicGroup) variable);
                return true;
            // 68: binding id of the setting variable
            case 68 :
                // Id 68 routes to setSetting, which marks the binding dirty and schedules a pass.
                setSetting((quaridor.connectlybase.data.api.model.Group.Setting) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(quaridor.connectlybase.data.api.model.BasicGroup group) {
        this.group = group;
    }
    public void setSetting(quaridor.connectlybase.data.api.model.Group.Setting setting) {
        this.setting = setting;
        synchronized(this) {
            // Bit 1 selects the mute views but not the font block, which needs bit 2.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks registered on this binding that variable 68 changed.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during the pass sets new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingMuteActive = false;
        int muteUntilTextViewVISIBILITY = 0;
        long settingMuteUntilTime = 0;
        quaridor.connectlybase.data.api.model.Group.Setting setting = this.setting;
        java.lang.String muteUntilTextViewSettingMuteUntilTimeOptionjavaLangStringMuteUntilTextViewAndroidStringGroupMuteUntilDate = null;

        // Runs on a setting change (bit 1) or a full pass (bit 2); with a null setting, mute stays
        // false and the end time 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (setting != null) {
                    // read setting.muteUntilTime
                    settingMuteUntilTime = setting.getMuteUntilTime();
                    // read setting.muteActive
                    settingMuteActive = setting.isMuteActive();
                }
            // Records mute on (0x10) or off (0x8) in the local copy of the flags only.
            if((dirtyFlags & 0x6L) != 0) {
                if(settingMuteActive) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read DateTimeUtils.formatRelativeDay(setting.muteUntilTime)
                java.lang.String settingMuteUntilTimeAsString = quaridor.connectlybase.utils.DateTimeUtils.formatRelativeDay(settingMuteUntilTime);
                // read muteUntilText.getResources().getString(R.string.group_mute_until_date, DateTimeUtils.formatRelativeDay(setting.muteUntilTime))
                muteUntilTextViewSettingMuteUntilTimeOptionjavaLangStringMuteUntilTextViewAndroidStringGroupMuteUntilDate = muteUntilText.getResources().getString(R.string.group_mute_until_date, settingMuteUntilTimeAsString);


                // read setting.muteActive ? View.VISIBLE : View.GONE
                muteUntilTextViewVISIBILITY = (settingMuteActive) ? View.VISIBLE : View.GONE;
        }
        // Runs only on a full pass; the footer gets the Lato face and the rest OpenSans.
        if ((dirtyFlags & 0x4L) != 0) {

            quaridor.connectlybase.utils.FontUtils.setFont(this.groupNameText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.groupTypeText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.descriptionText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.muteUntilText, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.muteUntilHint, "OpenSans-Regular.ttf");
            quaridor.connectlybase.utils.FontUtils.setFont(this.footerText, "Lato-Regular.ttf");
        }
        // Example: a setting with isMuteActive() true and end time T checks the switch and shows
        // muteUntilText with group_mute_until_date filled by formatRelativeDay(T); when mute is
        // inactive the text is still set but the view is GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.muteSwitch, settingMuteActive);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.muteUntilText, muteUntilTextViewSettingMuteUntilTimeOptionjavaLangStringMuteUntilTextViewAndroidStringGroupMuteUntilDate);
            this.muteUntilText.setVisibility(muteUntilTextViewVISIBILITY);
        }
    }
    public static GroupSettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag; a null tag fails the
        // check too.
        if (!"layout/activity_group_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSettingsBinding(bindingComponent, view);
    }
}
