/*
 * Click listener tied to one checklist row. The row binding and its category are captured when the
 * listener is built. Each click calls onCategoryClicked on the captured
 * MultiChecklistTaskResponseActivity with that binding, that category and the clicked view. All
 * three fields are final, so a listener always refers to the same row and category.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
  private final MultiChecklistTaskResponseActivity activity;

  private final TaskChecklistItemBinding binding;

  private final TaskMessage.Category category;

  private CategoryClickListener(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding binding, TaskMessage.Category category) {
    this.activity = activity;
    this.binding = binding;
    this.category = category;
  }

  @Override
  public void onClick(View arg0) {
    activity.onCategoryClicked(binding, category, arg0);
  }

  public static View.OnClickListener create(MultiChecklistTaskResponseActivity activity,
      TaskChecklistItemBinding binding, TaskMessage.Category category) {
    return new CategoryClickListener(activity, binding, category);
  }
}
