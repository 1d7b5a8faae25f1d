package quaridor.connectlybase.ui.custommessage;

final  class AttachAggregationAction implements rx.b.a_2 {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationAction(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static rx.b.a_2 create(AttachAggregationActivity activity) {
    return new AttachAggregationAction(activity);
  }
  
  @java.lang.Override
  public void a() {
     // Every invocation of a() runs onUploadStarted; nothing is passed in or returned.
     activity.onUploadStarted(); 
  }
}
