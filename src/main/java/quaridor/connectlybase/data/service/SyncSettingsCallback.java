/*
 * A single stateless Action1 that passes each emitted RestResponse to
 * SyncSettingsService.handleSyncResponse.
 */
package quaridor.connectlybase.data.service;

import quaridor.connectlybase.data.api.RestResponse;

final class SyncSettingsCallback implements rx.functions.Action1 {
  /**
   * One shared instance is enough because the class holds no state, and the private constructor
   * leaves getInstance as the only way to obtain it.
   */
  private static final rx.functions.Action1 instance = new SyncSettingsCallback();
  private SyncSettingsCallback() {

  }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    SyncSettingsService.
        handleSyncResponse((RestResponse) o);
  }
}
