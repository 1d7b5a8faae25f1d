/*
 * Data-binding adapter for bind:drawableLeft that puts a drawable resource on the button's left
 * side and clears the other three sides.
 */
package quaridor.connectlybase.utils;

import android.databinding.BindingAdapter;
import android.widget.Button;

public class ButtonBindings {

    @BindingAdapter({"bind:drawableLeft"})
    public static void setDrawableLeft(Button button, int resId) {
        button.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
