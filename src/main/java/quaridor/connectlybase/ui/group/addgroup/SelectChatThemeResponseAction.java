/*
 * RxJava callback bound to one chat theme selection activity; it casts each emitted object to
 * RestResponse and passes it with the activity to onThemesResponse, so any other value type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.RestResponse;

final class SelectChatThemeResponseAction implements rx.functions.Action1 {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeResponseAction(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static rx.functions.Action1 create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeResponseAction(activity);
  }

  @Override
  public void call(Object response) {    SelectChatThemeActivity.onThemesResponse(activity, (RestResponse) response);
  }
}
