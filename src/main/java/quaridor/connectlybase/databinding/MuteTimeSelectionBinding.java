/*
 * Holds references to a mute dialog: a container, a radio group of seven radio buttons and a
 * notifications checkbox, with no data bound to them. The container is found by its binding tag
 * and every other view by resource id through viewIds. The single rebind triggered by the
 * constructor only clears the dirty flag. inflateBinding creates the layout for bind, which checks
 * the root tag.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.bizbrain.connectly.taxorigin.R;

public class MuteTimeSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each resource id to its slot: the group at 1, the buttons at 2 to 8 and the checkbox at
     * 9; slot 0, the container, is absent and is found by tag.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // views
        viewIds.put(R.id.mute_time_radio_group, 1);
        viewIds.put(R.id.one_hour_radio, 2);
        viewIds.put(R.id.eight_hour_radio, 3);
        viewIds.put(R.id.one_day_radio, 4);
        viewIds.put(R.id.one_week_radio, 5);
        viewIds.put(R.id.fifteen_day_radio, 6);
        viewIds.put(R.id.one_month_radio, 7);
        viewIds.put(R.id.one_year_radio, 8);
        viewIds.put(R.id.showNotifications, 9);
    }


    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll; it is the only bit used.
     */
    private long dirtyFlags = -1;
    public final RadioButton oneYearRadio;
    public final RadioButton oneDayRadio;
    public final CheckBox showNotifications;
    public final RadioButton fifteenDayRadio;
    public final RadioButton oneMonthRadio;
    public final RadioButton eightHourRadio;
    public final RadioButton oneWeekRadio;
    @NonNull
    public final RadioGroup muteTimeRadioGroup;
    @NonNull
    private final LinearLayout container;
    public final RadioButton oneHourRadio;


    public MuteTimeSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the container, the group, seven buttons and the checkbox.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIds);
        this.eightHourRadio = (RadioButton) bindings[3];
        this.fifteenDayRadio = (RadioButton) bindings[6];
        this.container = (LinearLayout) bindings[0];
        // Only the container came from a binding tag, so only its tag is cleared.
        this.container.setTag(null);
        this.muteTimeRadioGroup = (RadioGroup) bindings[1];
        this.oneDayRadio = (RadioButton) bindings[4];
        this.oneHourRadio = (RadioButton) bindings[2];
        this.oneMonthRadio = (RadioButton) bindings[7];
        this.oneWeekRadio = (RadioButton) bindings[5];
        this.oneYearRadio = (RadioButton) bindings[8];
        // The checkbox is held alongside the radio buttons but is not part of the group's
        // selection.
        this.showNotifications = (CheckBox) bindings[9];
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always false; the layout declares no variables.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is taken and cleared under the lock, and nothing further happens, because
            // no view depends on data.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static MuteTimeSelectionBinding inflateBinding(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add it.
        // bind then checks its root tag.
        return bind(inflater.inflate(R.layout.dialog_mute_time_selection, null, false), bindingComponent);
    }
    @NonNull
    public static MuteTimeSelectionBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException that shows its tag.
        if (!"layout/dialog_mute_time_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MuteTimeSelectionBinding(bindingComponent, view);
    }
}
