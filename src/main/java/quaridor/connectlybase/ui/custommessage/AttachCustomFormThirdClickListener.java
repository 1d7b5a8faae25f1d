/*
 * Click listener that sends each click, with the clicked view, to a CustomFormViewHolder's
 * onPrimaryClick. Despite its name, the activity field holds the view holder.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachCustomFormThirdClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachCustomFormActivity.CustomFormViewHolder activity;
  
  private AttachCustomFormThirdClickListener(AttachCustomFormActivity.CustomFormViewHolder activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachCustomFormActivity.CustomFormViewHolder activity) {
    return new AttachCustomFormThirdClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onPrimaryClick(view); 
  }
}
