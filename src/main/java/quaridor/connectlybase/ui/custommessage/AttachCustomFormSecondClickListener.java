/*
 * Click listener that forwards each click, with its view, to a CustomFormViewHolder's
 * onSecondaryClick. The field is named activity but holds that view holder, not the activity.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachCustomFormSecondClickListener implements android.view.View.OnClickListener {
  
  
  private final AttachCustomFormActivity.CustomFormViewHolder activity;
  
  private AttachCustomFormSecondClickListener(AttachCustomFormActivity.CustomFormViewHolder activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(AttachCustomFormActivity.CustomFormViewHolder activity) {
    return new AttachCustomFormSecondClickListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.view.View view) {
     activity.onSecondaryClick(view); 
  }
}
