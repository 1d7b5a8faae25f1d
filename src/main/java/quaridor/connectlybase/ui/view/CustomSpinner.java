/*
 * Spinner that pairs its displayed entries with a parallel array of stored values, looked up by
 * selected position. setEntries fills the adapter from a string array resource, and setEntryValues
 * loads the matching values. getSelectedValue and setSelection(String) translate between positions
 * and values, so both arrays must be in the same order and have matching lengths.
 */
package quaridor.connectlybase.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {
    /**
     * Values indexed like the adapter's items; stays null until setEntryValues is called.
     */
    String[] entryValues;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                         int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                         int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }

    /**
     * set entries
     *
     * @param entryResId - entries resource id
     */
    @SuppressWarnings("unused")
    public void setEntries(int entryResId) {
        // Builds an adapter directly from the resource and replaces any earlier adapter;
        // entryValues are not touched, so they must be set separately.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(), entryResId,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * set entry values
     *
     * @param entryValuesId - entry values resource id
     */
    @SuppressWarnings("unused")
    public void setEntryValues(int entryValuesId) {
        entryValues = getResources().getStringArray(entryValuesId);
    }

    /**
     * get selected value
     *
     * @return - selected value string
     */
    public String getSelectedValue() {
        // Returns null when no values are loaded, when nothing is selected (position -1), or when
        // the position is past the values array, for example with five entries, three values and
        // item 4 selected.
        int pos = getSelectedItemPosition();
        if (entryValues != null && pos >= 0 && pos < entryValues.length) {
            return entryValues[pos];
        } else {
            return null;
        }
    }

    /**
     * set selection with value
     *
     * @param value - value of the position
     */
    public void setSelection(String value) {
        if (entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                // The stored value's equals is called with the argument, so a null argument
                // matches nothing; the first match wins, and an unknown value leaves the selection
                // unchanged.
                if (entryValues[i].equals(value)) {
                    // Delegates to Spinner's int overload; the String parameter is what keeps this
                    // method separate from it.
                    setSelection(i);
                    return;
                }
            }
        }
    }
}
