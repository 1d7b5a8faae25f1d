package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;

import java.lang.invoke.LambdaForm$Hidden;

final class ChecklistTextChangeCallback implements rx.b.b_2<com.jakewharton.rxbinding.c.b_2> {
  private final MultiChecklistTaskResponseActivity activity;
  private final TaskChecklistItemBinding itemBinding;
  private final TaskMessage.Category category;

  private ChecklistTextChangeCallback(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding itemBinding,
      TaskMessage.Category category) {
    this.activity = activity;
    this.itemBinding = itemBinding;
    this.category = category;
  }

  @LambdaForm$Hidden
  @Override
  public void call(com.jakewharton.rxbinding.c.b_2 view) {
    activity.addTaskFromInput(itemBinding, category, view);
  }

  public static rx.b.b_2<com.jakewharton.rxbinding.c.b_2> create(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding itemBinding,
      TaskMessage.Category category) {
    return new ChecklistTextChangeCallback(activity, itemBinding, category);
  }
}
