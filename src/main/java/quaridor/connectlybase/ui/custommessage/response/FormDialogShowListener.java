/*
 * Show listener that, when the dialog appears, calls onDialogShow on the captured
 * AggregationDialogFragment. It passes both the AlertDialog captured at creation and the
 * DialogInterface supplied by the framework. The captured AlertDialog gives typed access, such as
 * getButton, that the plain interface lacks.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

final class FormDialogShowListener implements DialogInterface.OnShowListener {
  private final AggregationDialogFragment activity;

  private final AlertDialog dialog;

  private FormDialogShowListener(AggregationDialogFragment activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onShow(DialogInterface arg0) {
    activity.onDialogShow(dialog, arg0);
  }

  public static DialogInterface.OnShowListener create(AggregationDialogFragment activity,
      AlertDialog dialog) {
    return new FormDialogShowListener(activity, dialog);
  }
}
