/*
 * Holds references to a dialog of radio buttons inside one radio group, and binds no data to them.
 * The constructor locates the group by its binding tag and each button by resource id, then
 * triggers one rebind. That rebind only clears the dirty flag, so all selection handling is left
 * to callers through the public fields. inflateBinding creates the view and hands it to bind,
 * which checks the root tag before constructing.
 */
package quaridor.connectlybase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.bizbrain.connectly.taxorigin.R;

public class BlockUserTimeSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each button's resource id to its slot in the bindings array; slot 0, the group, is not
     * listed, so it is found by its tag.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // views
        viewIds.put(R.id.one_hour_radio, 1);
        viewIds.put(R.id.eight_hour_radio, 2);
        viewIds.put(R.id.one_day_radio, 3);
        viewIds.put(R.id.one_week_radio, 4);
        viewIds.put(R.id.fifteen_day_radio, 5);
        viewIds.put(R.id.one_month_radio, 6);
        viewIds.put(R.id.one_year_radio, 7);
        viewIds.put(R.id.forever_radio, 8);
    }


    /**
     * The initial -1 is replaced with 0x1 by the constructor's invalidateAll; no other bit is ever
     * set.
     */
    private long dirtyFlags = -1;
    public final RadioButton oneYearRadio;
    @NonNull
    public final RadioGroup timeRadioGroup;
    public final RadioButton oneDayRadio;
    public final RadioButton foreverRadio;
    public final RadioButton fifteenDayRadio;
    public final RadioButton oneMonthRadio;
    public final RadioButton eightHourRadio;
    public final RadioButton oneWeekRadio;
    public final RadioButton oneHourRadio;



    public BlockUserTimeSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 9 slots: the group at 0 and eight buttons at 1 to 8, as viewIds assigns.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIds);
        this.timeRadioGroup = (RadioGroup) bindings[0];
        // Only the group had a binding tag to clear; the buttons were found by id, so their tags
        // are untouched.
        this.timeRadioGroup.setTag(null);
        this.eightHourRadio = (RadioButton) bindings[2];
        this.fifteenDayRadio = (RadioButton) bindings[5];
        this.foreverRadio = (RadioButton) bindings[8];
        this.oneDayRadio = (RadioButton) bindings[3];
        this.oneHourRadio = (RadioButton) bindings[1];
        this.oneMonthRadio = (RadioButton) bindings[6];
        this.oneWeekRadio = (RadioButton) bindings[4];
        this.oneYearRadio = (RadioButton) bindings[7];

        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings reports true until the first pass runs.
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
        // Always false, because this layout declares no variables.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared under the lock, but nothing acts on it, because no view
        // depends on data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static BlockUserTimeSelectionBinding inflateBinding(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add it.
        // bind then checks its root tag.
        return bind(inflater.inflate(R.layout.dialog_block_user_time_selection, null, false), bindingComponent);
    }
    @NonNull
    public static BlockUserTimeSelectionBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException that shows its tag.
        if (!"layout/dialog_block_user_time_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockUserTimeSelectionBinding(bindingComponent, view);
    }
}
