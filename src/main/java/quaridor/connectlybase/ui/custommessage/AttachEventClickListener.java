/*
 * Click listener that forwards each click, with the clicked view, to the activity's
 * onLocationClicked. It is created only through create, as the constructor is private.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachEventClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachEventActivity activity;
  
  private AttachEventClickListener(AttachEventActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachEventActivity activity) {
    return new AttachEventClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onLocationClicked(view); 
  }
}
