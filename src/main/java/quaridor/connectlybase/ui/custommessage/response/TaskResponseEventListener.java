/*
 * Socket.IO acknowledgement callback. When the ack arrives, it calls applyTaskResponse on the
 * captured activity with the task, the checked flag and the response fixed at creation. The raw
 * ack arguments are passed through untouched as a varargs array, which may be empty.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

import io.socket.client.Ack;

final class TaskResponseEventListener implements Ack {
  private final MultiChecklistTaskResponseActivity activity;

  private final TaskMessage.Task task;

  private final boolean isChecked;

  private final TaskMessage.Response response;

  private TaskResponseEventListener(MultiChecklistTaskResponseActivity activity, TaskMessage.Task task,
      boolean isChecked, TaskMessage.Response response) {
    this.activity = activity;
    this.task = task;
    this.isChecked = isChecked;
    this.response = response;
  }

  @Override
  public void call(Object... args) {
    activity.applyTaskResponse(task, isChecked, response, args);
  }

  public static Ack create(MultiChecklistTaskResponseActivity activity, TaskMessage.Task task,
      boolean isChecked, TaskMessage.Response response) {
    return new TaskResponseEventListener(activity, task, isChecked, response);
  }
}
