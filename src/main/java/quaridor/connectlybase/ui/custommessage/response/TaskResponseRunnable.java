/*
 * Runnable that, when run, calls updateViewsForResponse on the captured
 * MultiChecklistTaskResponseActivity with the response given at creation. Capturing both lets the
 * update be queued and run later with that same response.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

final class TaskResponseRunnable implements Runnable {
  private final MultiChecklistTaskResponseActivity activity;

  private final TaskMessage.Response response;

  private TaskResponseRunnable(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Response response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void run() {
    activity.updateViewsForResponse(response);
  }

  public static Runnable create(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Response response) {
    return new TaskResponseRunnable(activity, response);
  }
}
