package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

final  class AttachAnnouncementSuccessAction implements rx.b.b_2 {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementSuccessAction(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementSuccessAction(activity);
  }
  
  @java.lang.Override
  @SuppressWarnings("unchecked")
  public void call(final java.lang.Object response) {
     // Casts the untyped value to RestResponse; any other type throws ClassCastException before
     // onSubmitSuccess runs, while null passes through.
     activity.onSubmitSuccess((RestResponse) response); 
  }
}
