package quaridor.connectlybase.ui.custommessage;

/**
 * Forwards every click, with the clicked view, to the activity's onSendClicked and keeps a strong
 * reference to that activity.
 */
final  class AttachAggregationSendClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationSendClickListener(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachAggregationActivity activity) {
    return new AttachAggregationSendClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onSendClicked(view); 
  }
}
