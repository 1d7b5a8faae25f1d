/*
 * Turns the activity's showDatePicker into a View.OnClickListener. The public create factory
 * returns the wrapper under the interface type, and the activity is fixed at construction.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachEventSecondClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachEventActivity activity;
  
  private AttachEventSecondClickListener(AttachEventActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachEventActivity activity) {
    return new AttachEventSecondClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     // Forwards each click, with the clicked view, to showDatePicker.
     activity.showDatePicker(view); 
  }
}
