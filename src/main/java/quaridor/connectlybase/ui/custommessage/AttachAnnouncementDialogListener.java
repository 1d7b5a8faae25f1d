/*
 * Dialog click listener that hands the dialog and the which value unchanged to the activity's
 * onRemoveEditTextConfirmed on each click, so that method alone decides how to treat each button.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachAnnouncementDialogListener implements android.content.DialogInterface.OnClickListener {
  
  
  private final AttachAnnouncementActivity activity;
  
  private AttachAnnouncementDialogListener(AttachAnnouncementActivity activity) {
    this.activity = activity;
  }

  public static android.content.DialogInterface.OnClickListener create(AttachAnnouncementActivity activity) {
    return new AttachAnnouncementDialogListener(activity);
  }
  
  @java.lang.Override
  public void onClick(android.content.DialogInterface dialog, int which) {
     activity.onRemoveEditTextConfirmed(dialog, which); 
  }
}
