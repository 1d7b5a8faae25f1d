/*
 * Adapts an RxJava Action1 to GroupProvider.updateFavouriteLocally. It keeps a key and a boolean
 * fixed at creation and passes each received value on as a RestResponse.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;

final class ResponseCallback implements rx.functions.Action1 {
  private final GroupProvider refresh;
  private final String key;
  private final boolean refresh2;

  private ResponseCallback(GroupProvider refresh, String key, boolean refresh2) {
    this.refresh = refresh;
    this.key = key;
    this.refresh2 = refresh2;
  }

  public static rx.functions.Action1 create(GroupProvider refresh, String key, boolean refresh2) {
    return new ResponseCallback(refresh, key, refresh2);
  }

  @Override
  public void call(Object response) {
    // A value that is not a RestResponse throws ClassCastException before any update runs.
    refresh. updateFavouriteLocally(key, refresh2, (RestResponse) response);
  }
}
