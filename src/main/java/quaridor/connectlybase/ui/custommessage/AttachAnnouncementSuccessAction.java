/*
 * RxJava Action1 that casts each received value to RestResponse and passes it to the activity's
 * onSubmitSuccess.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

final  class AttachAnnouncementSuccessAction implements rx.functions.Action1 {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementSuccessAction(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementSuccessAction(activity);
  }
  
  @java.lang.Override
  @SuppressWarnings("unchecked")
  public void call(final java.lang.Object response) {
     // A value of any other type throws ClassCastException before onSubmitSuccess runs; a null
     // value is passed on as null.
     activity.onSubmitSuccess((RestResponse) response); 
  }
}
