/*
 * Rx action for a checklist item's text field. It hands every editor-action event to the
 * activity's addTaskFromInput, together with the item binding and category it was created for.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;


final class ChecklistTextChangeCallback implements rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewEditorActionEvent> {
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

  /**
   * The whole event is passed on unfiltered, so any check of the action id or of the text happens
   * in addTaskFromInput. This class only supplies the row and category context.
   */
  @Override
  public void call(com.jakewharton.rxbinding.widget.TextViewEditorActionEvent view) {
    activity.addTaskFromInput(itemBinding, category, view);
  }

  public static rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewEditorActionEvent> create(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding itemBinding,
      TaskMessage.Category category) {
    return new ChecklistTextChangeCallback(activity, itemBinding, category);
  }
}
