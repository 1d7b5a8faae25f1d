/*
 * Routes each touch event, with its view, to the activity's onTouch and returns that result, so
 * the activity decides whether the event is consumed.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAggregationTouchListener implements android.view.View.OnTouchListener {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationTouchListener(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnTouchListener create(AttachAggregationActivity activity) {
    return new AttachAggregationTouchListener(activity);
  }
  
  @java.lang.Override
  public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
     return activity.onTouch(view, event); 
  }
}
