/*
 * RxJava error callback bound to one chat theme selection activity; it casts the emitted object to
 * Throwable and passes it with the activity to onSaveError.
 */
package quaridor.connectlybase.ui.group.addgroup;

final class SelectChatThemeFailureAction implements rx.functions.Action1 {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeFailureAction(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static rx.functions.Action1 create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeFailureAction(activity);
  }

  @Override
  public void call(Object error) {    SelectChatThemeActivity.onSaveError(activity, (Throwable) error);
  }
}
