/*
 * Touch listener that joins two objects. Each touch goes to the CustomFormAdapter's onHolderTouch
 * together with the CustomFormViewHolder this listener was built for, and the adapter's boolean
 * result is returned as whether the event was consumed.
 */
package quaridor.connectlybase.ui.custommessage;

final  class AttachCustomFormTouchListener implements android.view.View.OnTouchListener {
  
  
  private final AttachCustomFormActivity.CustomFormAdapter touchHandler;
  private final AttachCustomFormActivity.CustomFormViewHolder clickHandler;
  
  private AttachCustomFormTouchListener(AttachCustomFormActivity.CustomFormAdapter touchHandler, AttachCustomFormActivity.CustomFormViewHolder clickHandler) {
    this.touchHandler = touchHandler;
    this.clickHandler = clickHandler;
  }

  public static android.view.View.OnTouchListener create(AttachCustomFormActivity.CustomFormAdapter touchHandler, AttachCustomFormActivity.CustomFormViewHolder clickHandler) {
    return new AttachCustomFormTouchListener(touchHandler, clickHandler);
  }
  
  @java.lang.Override
  public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
     // The holder is passed in directly, so onHolderTouch receives it alongside the touched view
     // rather than from the view itself.
     return touchHandler.onHolderTouch(clickHandler, view, event); 
  }
}
