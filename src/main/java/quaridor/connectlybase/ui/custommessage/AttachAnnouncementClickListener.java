/*
 * Click listener that forwards every click, with the clicked view, to the activity's onAddClicked.
 * The static create factory is the only way to build one, because the constructor is private.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAnnouncementClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementClickListener(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onAddClicked(view); 
  }
}
