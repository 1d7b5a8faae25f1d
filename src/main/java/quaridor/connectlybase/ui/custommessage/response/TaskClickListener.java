/*
 * Click listener for one task row. It asks the activity to remove that task, passing the task, the
 * container that holds the row and the row's binding.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskItemBinding;

import android.view.View;
import android.view.ViewGroup;


final class TaskClickListener implements View.OnClickListener {
  private final MultiChecklistTaskResponseActivity activity;
  private final TaskMessage.Task task;
  private final ViewGroup container;
  private final TaskItemBinding holder;

  private TaskClickListener(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Task task,
      ViewGroup container,
      TaskItemBinding holder) {
    this.activity = activity;
    this.task = task;
    this.container = container;
    this.holder = holder;
  }

  /**
   * The container and binding are captured at creation. removeTask therefore gets the exact row
   * view and parent, without looking them up from the clicked view.
   */
  @Override
  public void onClick(View view) {
    activity.removeTask(task, container, holder, view);
  }

  public static View.OnClickListener create(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Task task,
      ViewGroup container,
      TaskItemBinding holder) {
    return new TaskClickListener(activity, task, container, holder);
  }
}
