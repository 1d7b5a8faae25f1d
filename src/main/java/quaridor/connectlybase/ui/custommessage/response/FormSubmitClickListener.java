/*
 * Click listener that forwards each click and its view to onSaveClicked on the captured
 * AggregationDialogFragment. Instances come only from the static create factory.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;

final class FormSubmitClickListener implements View.OnClickListener {
  private final AggregationDialogFragment activity;

  private FormSubmitClickListener(AggregationDialogFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onSaveClicked(arg0);
  }

  public static View.OnClickListener create(AggregationDialogFragment activity) {
    return new FormSubmitClickListener(activity);
  }
}
