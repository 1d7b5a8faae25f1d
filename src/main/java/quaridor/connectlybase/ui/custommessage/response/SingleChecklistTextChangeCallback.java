package quaridor.connectlybase.ui.custommessage.response;

import java.lang.invoke.LambdaForm$Hidden;

final class SingleChecklistTextChangeCallback implements rx.b.b_2<com.jakewharton.rxbinding.c.b_2> {
  private final SingleChecklistTaskResponseActivity activity;

  private SingleChecklistTextChangeCallback(SingleChecklistTaskResponseActivity activity) {
    this.activity = activity;
  }

  @LambdaForm$Hidden
  @Override
  public void call(com.jakewharton.rxbinding.c.b_2 event) {
    activity.onAddTaskClicked(event);
  }

  public static rx.b.b_2<com.jakewharton.rxbinding.c.b_2> create(SingleChecklistTaskResponseActivity activity) {
    return new SingleChecklistTextChangeCallback(activity);
  }
}
