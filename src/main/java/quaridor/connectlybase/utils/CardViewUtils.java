/*
 * Data-binding adapters that change a view's current layout params in place and then re-apply
 * them, doing nothing when the params belong to a parent type they do not handle.
 */
package quaridor.connectlybase.utils;

import android.databinding.BindingAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Binding adapters of the message bubbles: the top margin of a view, and the side a message card
 * stands on (the end for the user's own messages, the start for the others').
 */
public class CardViewUtils {

    @BindingAdapter("bind:marginTop")
    public static void setMarginTop(View view, float marginTop) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable params have a top margin; any other params are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) marginTop;
            // Setting the params again is what makes the view request a new layout with the
            // changed margin.
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("bind:ownMessage")
    public static void setOwnMessage(View view, boolean ownMessage) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int gravity = ownMessage ? Gravity.END : Gravity.START;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            // RelativeLayout has no gravity on its children, so the side is set through
            // parent-alignment rules instead.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            relativeParams.addRule(ownMessage ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            // addRule with 0 removes the opposite rule; without it, a view bound first as an own
            // message and then as another's would keep both alignments and stretch across the
            // parent.
            relativeParams.addRule(ownMessage ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        } else {
            // Unhandled params types return before setLayoutParams, so no layout pass is
            // requested.
            return;
        }
        view.setLayoutParams(params);
    }
}
