/*
 * Forwards each focus change on a view to AttachAggregationActivity.setImageLoading, passing the
 * view and whether it gained focus; instances come only from the static create factory.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class AggregationFocusListener implements View.OnFocusChangeListener {
    private final AttachAggregationActivity activity;

    private AggregationFocusListener(AttachAggregationActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(AttachAggregationActivity activity) {
        return new AggregationFocusListener(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.setImageLoading(v, hasFocus);
    }
}
