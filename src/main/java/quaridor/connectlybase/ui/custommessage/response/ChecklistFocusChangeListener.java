/*
 * Focus listener that passes each focus change to setAddButtonVisible on the captured
 * MultiChecklistTaskResponseActivity. It passes the view and whether that view gained focus,
 * unchanged.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;

final class ChecklistFocusChangeListener implements View.OnFocusChangeListener {
  private final MultiChecklistTaskResponseActivity activity;

  private ChecklistFocusChangeListener(MultiChecklistTaskResponseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View arg0, boolean arg1) {
    activity.setAddButtonVisible(arg0, arg1);
  }

  public static View.OnFocusChangeListener create(MultiChecklistTaskResponseActivity activity) {
    return new ChecklistFocusChangeListener(activity);
  }
}
