/*
 * Rx action that passes each emitted text, together with the category it was built for, to the
 * static MultiChecklistTaskResponseActivity.setCategoryName.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;


final class CategoryTextCallback implements rx.functions.Action1<CharSequence> {
  private final TaskMessage.Category category;

  /**
   * Holds only the category and no activity reference; the update goes through a static method.
   */
  private CategoryTextCallback(TaskMessage.Category category) {
    this.category = category;
  }

  @Override
  public void call(CharSequence t) {
    MultiChecklistTaskResponseActivity.setCategoryName(category, t);
  }

  public static rx.functions.Action1<CharSequence> create(TaskMessage.Category category) {
    return new CategoryTextCallback(category);
  }
}
