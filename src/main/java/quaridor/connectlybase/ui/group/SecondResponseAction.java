/*
 * Adapts an Rx success callback to the fragment: each emitted item is cast to RestResponse and
 * passed, with the fragment captured at creation, to
 * GroupSearchFragment.dispatchSuggestionResponse. An item of any other type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class SecondResponseAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private SecondResponseAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new SecondResponseAction(presenter);
  }

  @Override public void call(Object listRestResponse) {
    GroupSearchFragment.dispatchSuggestionResponse(presenter, (RestResponse) listRestResponse);
  }
}
