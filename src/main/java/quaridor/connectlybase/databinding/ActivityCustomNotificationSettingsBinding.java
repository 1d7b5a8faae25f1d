/*
 * Binds the views of the custom notification settings screen to fields. On the first binding pass
 * it hands six text views to FontUtils.setFont, each with one of two font file names. The
 * constructor resolves all 13 views through mapBindings and then calls invalidateAll, which marks
 * bit 0 dirty and asks the base class to rebind. executeBindings later reads and clears that bit
 * under the object lock and sets the fonts. There are no layout variables or observable fields, so
 * fonts are set again only after another invalidateAll call, and bind rejects any view whose tag
 * does not match this layout.
 */
package quaridor.connectlybase.databinding;

import android.view.View;

import quaridor.connectlybase.utils.FontUtils;
import in.bizbrain.connectly.taxorigin.R;

public class ActivityCustomNotificationSettingsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the array that mapBindings returns. Slots 7 to 12 come
     * from this table, while slots 0 to 6 hold the root and the text views found through layout
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.layoutEnableCustomNotifications, 8);
        sViewsWithIds.put(R.id.checkboxCustomNotifications, 9);
        sViewsWithIds.put(R.id.notificationRingtone, 10);
        sViewsWithIds.put(R.id.vibrateItem, 11);
        sViewsWithIds.put(R.id.vibrateSwitch, 12);
    }
    // views
    public final android.widget.CheckBox checkboxCustomNotifications;
    public final android.widget.LinearLayout layoutEnableCustomNotifications;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.TextView enableTitle;
    private final android.widget.TextView enableDescription;
    public final android.widget.LinearLayout notificationRingtone;
    public final android.widget.TextView customTitle;
    public final android.widget.TextView customDescription;
    public final android.widget.TextView ringtoneTitle;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView headerText;
    public final android.widget.LinearLayout vibrateItem;
    public final android.support.v7.widget.SwitchCompat vibrateSwitch;

    /**
     * Bit 0 means the fonts still need setting. The field starts at -1L, so every bit is set and
     * hasPendingBindings reports true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomNotificationSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count. Each cast below relies on a slot index matching that view's type
        // in the layout, so moving a view in the layout means changing these indexes too.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.checkboxCustomNotifications = (android.widget.CheckBox) bindings[9];
        this.layoutEnableCustomNotifications = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the views resolved by tag (slots 0 to 6) get their tag cleared here; id-mapped
        // views are left as they are.
        this.rootLayout.setTag(null);
        this.enableTitle = (android.widget.TextView) bindings[2];
        this.enableTitle.setTag(null);
        this.enableDescription = (android.widget.TextView) bindings[3];
        this.enableDescription.setTag(null);
        this.notificationRingtone = (android.widget.LinearLayout) bindings[10];
        this.customTitle = (android.widget.TextView) bindings[5];
        this.customTitle.setTag(null);
        this.customDescription = (android.widget.TextView) bindings[4];
        this.customDescription.setTag(null);
        this.ringtoneTitle = (android.widget.TextView) bindings[6];
        this.ringtoneTitle.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.headerText = (android.widget.TextView) bindings[1];
        this.headerText.setTag(null);
        this.vibrateItem = (android.widget.LinearLayout) bindings[11];
        this.vibrateSwitch = (android.support.v7.widget.SwitchCompat) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs this write with executeBindings, which reads and clears the same field
        // under the same monitor.
        synchronized(this) {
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
        // No variable id is recognised, so every call returns false and this binding holds no
        // data.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step matters: if invalidateAll arrives
            // while fonts are being set, bit 0 stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor, mDirtyFlags is 1, so 1 & 1 is nonzero and the six
        // setFont calls run. A second pass with no new invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            FontUtils.setFont(this.enableTitle, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.enableDescription, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.customTitle, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.customDescription, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.ringtoneTitle, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.headerText, "Lato-Regular.ttf");
        }
    }
    public static ActivityCustomNotificationSettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check runs before the constructor, so a view from another layout fails here with
        // its tag in the message rather than as a ClassCastException on some slot.
        if (!"layout/activity_custom_notification_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomNotificationSettingsBinding(bindingComponent, view);
    }
}
