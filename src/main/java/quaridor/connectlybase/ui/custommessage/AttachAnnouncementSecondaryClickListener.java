/*
 * Click listener that sends each click, with its view, to the activity's onAddSecondaryClicked,
 * holding the activity in a final field for the listener's whole life.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAnnouncementSecondaryClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementSecondaryClickListener(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementSecondaryClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onAddSecondaryClicked(view); 
  }
}
