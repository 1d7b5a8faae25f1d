package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

final  class AttachAggregationSuccessAction implements rx.functions.Action1 {
  
  
  private final AttachAggregationActivity activity;
  
  private AttachAggregationSuccessAction(AttachAggregationActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AttachAggregationActivity activity) {
    return new AttachAggregationSuccessAction(activity);
  }
  
  @java.lang.Override
  @SuppressWarnings("unchecked")
  public void call(final java.lang.Object response) {
     // Casts the untyped value to RestResponse; any other type throws ClassCastException before
     // onUploadSuccess runs, while null passes through.
     activity.onUploadSuccess((RestResponse) response); 
  }
}
