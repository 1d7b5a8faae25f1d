/*
 * Focus listener for one checklist item row. It forwards each focus change to the activity's
 * updateExpandIcon, along with the item binding and category captured when it was created.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;

import android.view.View;


final class ChecklistFocusListener implements View.OnFocusChangeListener {
  private final MultiChecklistTaskResponseActivity activity;
  private final TaskChecklistItemBinding itemBinding;
  private final TaskMessage.Category category;

  private ChecklistFocusListener(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding itemBinding,
      TaskMessage.Category category) {
    this.activity = activity;
    this.itemBinding = itemBinding;
    this.category = category;
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    activity.updateExpandIcon(itemBinding, category, view, b);
  }

  /**
   * Needs one instance per checklist item, since the binding and category are bound at creation.
   * The activity receives the focused view and the new focus flag unchanged.
   */
  public static View.OnFocusChangeListener create(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding itemBinding,
      TaskMessage.Category category) {
    return new ChecklistFocusListener(activity, itemBinding, category);
  }
}
