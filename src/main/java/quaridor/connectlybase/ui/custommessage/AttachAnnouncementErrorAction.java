/*
 * RxJava Action1 that passes each received value, cast to Throwable, to the activity's
 * onSubmitError.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAnnouncementErrorAction implements rx.functions.Action1 {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementErrorAction(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementErrorAction(activity);
  }
  
  @java.lang.Override
  public void call(final java.lang.Object throwable) {
     // A value that is not a Throwable throws ClassCastException here and never reaches
     // onSubmitError; null passes the cast.
     activity.onSubmitError((java.lang.Throwable) throwable); 
  }
}
