/*
 * RxJava Action0 that runs the held activity's onUploadFinished on every call, taking no
 * arguments.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAnnouncementAction implements rx.functions.Action0 {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementAction(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementAction(activity);
  }
  
  @java.lang.Override
  public void call() {
     activity.onUploadFinished(); 
  }
}
