/*
 * Adapts an Rx success callback to the fragment: each emitted item is cast to RestResponse and
 * passed, with the fragment captured at creation, to GroupSearchFragment.dispatchLoadResponse. An
 * item of any other type throws ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class FourthResponseAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private FourthResponseAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new FourthResponseAction(presenter);
  }

  @Override
  public void call(Object stringRestResponse) {
    GroupSearchFragment.dispatchLoadResponse(presenter, (RestResponse) stringRestResponse);
  }
}
