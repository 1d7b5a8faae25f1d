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
     // This listener clears the time through onClearTimeClicked; the end time has its own
     // listener.
     activity.onClearTimeClicked(view); 
  }
}
