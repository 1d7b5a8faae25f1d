/*
 * Passes each dialog button click to the activity's onImageOptionSelected, with the dialog and the
 * which value unchanged, so that method alone decides what each option does.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAggregationDialogListener implements android.content.DialogInterface.OnClickListener {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationDialogListener(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static android.content.DialogInterface.OnClickListener create(AttachAggregationActivity activity) {
    return new AttachAggregationDialogListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.content.DialogInterface dialog, int which) {
     activity.onImageOptionSelected(dialog, which); 
  }
}
