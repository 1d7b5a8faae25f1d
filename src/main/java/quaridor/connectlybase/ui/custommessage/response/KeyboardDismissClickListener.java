/*
 * Click listener that calls addCategory on the captured MultiChecklistTaskResponseActivity on each
 * click. It passes the InputMethodManager fixed at creation along with the clicked view. The
 * manager is captured once, so every click hands over the same instance.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardDismissClickListener implements View.OnClickListener {
  private final MultiChecklistTaskResponseActivity activity;

  private final InputMethodManager inputMethodManager;

  private KeyboardDismissClickListener(MultiChecklistTaskResponseActivity activity,
      InputMethodManager inputMethodManager) {
    this.activity = activity;
    this.inputMethodManager = inputMethodManager;
  }

  @Override
  public void onClick(View arg0) {
    activity.addCategory(inputMethodManager, arg0);
  }

  public static View.OnClickListener create(MultiChecklistTaskResponseActivity activity,
      InputMethodManager inputMethodManager) {
    return new KeyboardDismissClickListener(activity, inputMethodManager);
  }
}
