/*
 * RxJava error callback bound to one chat theme selection activity; it casts the emitted object to
 * Throwable and passes it with the activity to onThemesError.
 */
package quaridor.connectlybase.ui.group.addgroup;

final class SelectChatThemeErrorAction implements rx.functions.Action1 {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeErrorAction(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static rx.functions.Action1 create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeErrorAction(activity);
  }

  @Override
  public void call(Object error) {    SelectChatThemeActivity.onThemesError(activity, (Throwable) error);
  }
}
