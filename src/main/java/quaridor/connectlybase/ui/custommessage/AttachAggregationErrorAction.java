package quaridor.connectlybase.ui.custommessage;

final  class AttachAggregationErrorAction implements rx.functions.Action1 {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationErrorAction(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AttachAggregationActivity activity) {
    return new AttachAggregationErrorAction(activity);
  }
  
  @java.lang.Override
  public void call(final java.lang.Object throwable) {
     // The value must be a Throwable; anything else fails the cast instead of reaching
     // onUploadError.
     activity.onUploadError((java.lang.Throwable) throwable); 
  }
}
