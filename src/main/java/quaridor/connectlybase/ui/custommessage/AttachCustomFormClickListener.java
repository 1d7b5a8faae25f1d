/*
 * Click listener that forwards every click, together with the clicked view, to the activity's
 * onAddClicked. It is built only through the static create factory, since the constructor is
 * private.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachCustomFormClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachCustomFormActivity activity;
  
  private AttachCustomFormClickListener(AttachCustomFormActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachCustomFormActivity activity) {
    return new AttachCustomFormClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onAddClicked(view); 
  }
}
