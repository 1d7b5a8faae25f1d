/*
 * Turns the activity's showTimePicker into a View.OnClickListener. The private constructor stores
 * the activity once, and create hands the wrapper back under the interface type.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachEventThirdClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachEventActivity activity;
  
  private AttachEventThirdClickListener(AttachEventActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachEventActivity activity) {
    return new AttachEventThirdClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     // Forwards each click, with the clicked view, to showTimePicker.
     activity.showTimePicker(view); 
  }
}
