/*
 * Ties one task category to a checkbox. Each checked-state change is forwarded, with that
 * category, to the activity's onCategoryCheckedChanged.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

import android.widget.CompoundButton;


final class CategoryCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MultiChecklistTaskResponseActivity activity;
  private final TaskMessage.Category category;

  private CategoryCheckedListener(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Category category) {
    this.activity = activity;
    this.category = category;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    activity.onCategoryCheckedChanged(category, compoundButton, b);
  }

  /**
   * Each category's checkbox needs its own instance, because the category is fixed when the
   * listener is made. The private constructor leaves this factory as the only way to build one.
   */
  public static CompoundButton.OnCheckedChangeListener create(MultiChecklistTaskResponseActivity activity,
      TaskMessage.Category category) {
    return new CategoryCheckedListener(activity, category);
  }
}
