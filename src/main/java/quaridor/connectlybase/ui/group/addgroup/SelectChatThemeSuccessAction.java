/*
 * RxJava callback bound to one chat theme selection activity; it casts each emitted object to
 * RestResponse and passes it with the activity to onSaveResponse, so any other value type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.RestResponse;

final class SelectChatThemeSuccessAction implements rx.functions.Action1 {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeSuccessAction(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static rx.functions.Action1 create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeSuccessAction(activity);
  }

  @Override
  public void call(Object response) {    SelectChatThemeActivity.onSaveResponse(activity, (RestResponse) response);
  }
}
