/*
 * Wraps the activity as an RxJava Action0 whose every call runs onUploadStarted on it, with no
 * arguments.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAggregationAction implements rx.functions.Action0 {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationAction(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the wrapper typed as Action0, since the constructor is private.
   */
  public static rx.functions.Action0 create(AttachAggregationActivity activity) {
    return new AttachAggregationAction(activity);
  }
  
  @java.lang.Override
  public void call() {
     activity.onUploadStarted(); 
  }
}
