/*
 * Runnable that, when run, calls focusCategoryInput on the captured
 * MultiChecklistTaskResponseActivity with the InputMethodManager and category fixed at creation.
 * Because all three values are captured, the work can be queued and run later with the same
 * arguments. Nothing is read from the activity until run is called.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

import android.view.inputmethod.InputMethodManager;

final class TaskCategoryRunnable implements Runnable {
  private final MultiChecklistTaskResponseActivity activity;

  private final InputMethodManager inputMethodManager;

  private final TaskMessage.Category category;

  private TaskCategoryRunnable(MultiChecklistTaskResponseActivity activity,
      InputMethodManager inputMethodManager, TaskMessage.Category category) {
    this.activity = activity;
    this.inputMethodManager = inputMethodManager;
    this.category = category;
  }

  @Override
  public void run() {
    activity.focusCategoryInput(inputMethodManager, category);
  }

  public static Runnable create(MultiChecklistTaskResponseActivity activity,
      InputMethodManager inputMethodManager, TaskMessage.Category category) {
    return new TaskCategoryRunnable(activity, inputMethodManager, category);
  }
}
