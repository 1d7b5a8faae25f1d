/*
 * Adapts the activity's onAttachImageClicked to a View.OnClickListener. The activity is kept in a
 * final field, set once by the private constructor through the static create factory.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachEventFifthClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachEventActivity activity;
  
  private AttachEventFifthClickListener(AttachEventActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachEventActivity activity) {
    return new AttachEventFifthClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     // Forwards each click, with the clicked view, to onAttachImageClicked.
     activity.onAttachImageClicked(view); 
  }
}
