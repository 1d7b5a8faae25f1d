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
     // Clears only the end time through onClearEndTimeClicked; the start time has a separate
     // listener.
     activity.onClearEndTimeClicked(view); 
  }
}
