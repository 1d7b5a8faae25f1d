package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * Passes each search result to the fragment; a value that is not a RestResponse throws
 * ClassCastException.
 */
final class FirstResponseAction implements rx.b.b_2 {

  private final GroupSearchFragment presenter;

  private FirstResponseAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.b.b_2 create(GroupSearchFragment presenter) {
    return new FirstResponseAction(presenter);
  }

  @Override
  public void call(Object listRestResponse) {
    presenter.handleSearchResponse((RestResponse) listRestResponse);
  }
}
