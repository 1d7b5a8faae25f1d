/*
 * RxJava no-argument action bound to one chat theme selection activity; when invoked it only calls
 * the activity's hideProgress and sees neither a result nor an error.
 */
package quaridor.connectlybase.ui.group.addgroup;

final class SelectChatThemeTerminateAction implements rx.functions.Action0 {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeTerminateAction(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static rx.functions.Action0 create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeTerminateAction(activity);
  }

  @Override
  public void call() {    activity.hideProgress();
  }
}
