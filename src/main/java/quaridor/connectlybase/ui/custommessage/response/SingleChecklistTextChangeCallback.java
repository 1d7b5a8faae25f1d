/*
 * Rx action for the single-checklist screen. It forwards every editor-action event from the input
 * field to SingleChecklistTaskResponseActivity.onAddTaskClicked.
 */
package quaridor.connectlybase.ui.custommessage.response;


final class SingleChecklistTextChangeCallback implements rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewEditorActionEvent> {
  private final SingleChecklistTaskResponseActivity activity;

  private SingleChecklistTextChangeCallback(SingleChecklistTaskResponseActivity activity) {
    this.activity = activity;
  }

  /**
   * Unlike the multi-checklist callback, no binding or category is captured, because the single
   * screen has one input.
   */
  @Override
  public void call(com.jakewharton.rxbinding.widget.TextViewEditorActionEvent event) {
    activity.onAddTaskClicked(event);
  }

  public static rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewEditorActionEvent> create(SingleChecklistTaskResponseActivity activity) {
    return new SingleChecklistTextChangeCallback(activity);
  }
}
