/*
 * Checked-change listener for one task row. It reports each toggle to the activity's
 * onTaskCheckedChanged with the task and row binding it was built for.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskItemBinding;

import android.widget.CompoundButton;


final class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MultiChecklistTaskResponseActivity activity;
  private final TaskMessage.Task task;
  private final TaskItemBinding holder;

  private TaskCheckedListener(MultiChecklistTaskResponseActivity activity, TaskMessage.Task task,
      TaskItemBinding holder) {
    this.activity = activity;
    this.task = task;
    this.holder = holder;
  }

  /**
   * The compound button and new state are passed through unchanged. The activity decides what a
   * toggle changes for this task.
   */
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    activity.onTaskCheckedChanged(task, holder, compoundButton, b);
  }

  public static CompoundButton.OnCheckedChangeListener create(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Task task,
      TaskItemBinding holder) {
    return new TaskCheckedListener(activity, task, holder);
  }
}
