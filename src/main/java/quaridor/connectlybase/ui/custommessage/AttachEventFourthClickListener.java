/*
 * Wraps the activity so that its onSubmitClicked can be registered as a View.OnClickListener.
 * create is the only way to build one, and the activity reference never changes after it.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachEventFourthClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachEventActivity activity;
  
  private AttachEventFourthClickListener(AttachEventActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachEventActivity activity) {
    return new AttachEventFourthClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     // Forwards each click, with the clicked view, to onSubmitClicked.
     activity.onSubmitClicked(view); 
  }
}
