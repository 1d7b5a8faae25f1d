package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.message.TaskMessage;

import java.lang.invoke.LambdaForm$Hidden;

final class CategoryTextCallback implements rx.b.b_2<CharSequence> {
  private final TaskMessage.Category category;

  private CategoryTextCallback(TaskMessage.Category category) {
    this.category = category;
  }

  @LambdaForm$Hidden
  @Override
  public void call(CharSequence t) {
    MultiChecklistTaskResponseActivity.setCategoryName(category, t);
  }

  public static rx.b.b_2<CharSequence> create(TaskMessage.Category category) {
    return new CategoryTextCallback(category);
  }
}
