/*
 * Forwards view clicks to onImageClicked on the AttachAggregationActivity given at creation, along
 * with the clicked view.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class AttachAggregationClickListener implements View.OnClickListener {
    private final AttachAggregationActivity activity;

    private AttachAggregationClickListener(AttachAggregationActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(AttachAggregationActivity activity) {
        return new AttachAggregationClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onImageClicked(v);
    }
}
