package quaridor.connectlybase.ui.custommessage;

/**
 * Forwards every click, with the clicked view, to the activity's onSendClicked and keeps a strong
 * reference to that activity.
 */
final  class AttachAggregationClickListener2 implements android.view.View.OnClickListener {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationClickListener2(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachAggregationActivity activity) {
    return new AttachAggregationClickListener2(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onSendClicked(view); 
  }
}
