/*
 * Holds references to a message-expiry dialog: a container, a radio group and eleven radio
 * buttons, with no data bound to them. The constructor finds the container by its binding tag and
 * every other view by resource id. It then triggers one rebind that only clears the dirty flag, so
 * callers read and set the selection through the public fields. inflateBinding inflates the layout
 * and passes it to bind, which checks the root tag.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.bizbrain.connectly.taxorigin.R;

public class DestructMessagesTimeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each resource id to a slot in the bindings array: the group at 1 and the buttons at 2
     * to 12; slot 0, the container, is not listed and is found by tag.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // views
        viewIds.put(R.id.delete_messages_time_radio_group, 1);
        viewIds.put(R.id.one_min_radio, 2);
        viewIds.put(R.id.five_min_radio, 3);
        viewIds.put(R.id.ten_min_radio, 4);
        viewIds.put(R.id.fifteen_min_radio, 5);
        viewIds.put(R.id.thirty_min_radio, 6);
        viewIds.put(R.id.one_hour_radio, 7);
        viewIds.put(R.id.one_day_radio, 8);
        viewIds.put(R.id.one_week_radio, 9);
        viewIds.put(R.id.fifteen_day_radio, 10);
        viewIds.put(R.id.one_month_radio, 11);
        viewIds.put(R.id.one_year_radio, 12);
    }

    /**
     * Starts at -1 and becomes 0x1 in invalidateAll; nothing else sets it.
     */
    private long dirtyFlags = -1;
    public final RadioButton fifteenDayRadio;
    public final RadioButton oneHourRadio;
    public final RadioButton fifteenMinRadio;
    public final RadioButton thirtyMinRadio;
    public final RadioButton oneMinRadio;
    public final RadioButton oneDayRadio;
    public final RadioButton tenMinRadio;
    @NonNull
    public final RadioGroup deleteMessagesTimeRadioGroup;
    @NonNull
    private final LinearLayout container;
    public final RadioButton oneWeekRadio;
    public final RadioButton oneMonthRadio;
    public final RadioButton fiveMinRadio;
    public final RadioButton oneYearRadio;

    public DestructMessagesTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the container, the group and eleven buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, viewIds);
        // The group and buttons were found by id, so unlike the container they have no binding tag
        // to clear.
        this.deleteMessagesTimeRadioGroup = (RadioGroup) bindings[1];
        this.fifteenDayRadio = (RadioButton) bindings[10];
        this.fifteenMinRadio = (RadioButton) bindings[5];
        this.fiveMinRadio = (RadioButton) bindings[3];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.oneDayRadio = (RadioButton) bindings[8];
        this.oneHourRadio = (RadioButton) bindings[7];
        this.oneMinRadio = (RadioButton) bindings[2];
        this.oneMonthRadio = (RadioButton) bindings[11];
        this.oneWeekRadio = (RadioButton) bindings[9];
        this.oneYearRadio = (RadioButton) bindings[12];
        this.tenMinRadio = (RadioButton) bindings[4];
        this.thirtyMinRadio = (RadioButton) bindings[6];
        setRootTag(root);
        // Leaves the binding pending until the first pass, which does no view work.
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
        // Always false; no variables are declared for this layout.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is cleared under the lock, but no view depends on data, so nothing else
            // happens.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static DestructMessagesTimeBinding inflateBinding(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add it.
        // bind then checks its root tag.
        return bind(inflater.inflate(R.layout.dialog_destruct_messages_time_selection, null, false), bindingComponent);
    }
    @NonNull
    public static DestructMessagesTimeBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag throws a RuntimeException showing that tag.
        if (!"layout/dialog_destruct_messages_time_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DestructMessagesTimeBinding(bindingComponent, view);
    }
}
