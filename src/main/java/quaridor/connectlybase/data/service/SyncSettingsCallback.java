package quaridor.connectlybase.data.service;

import quaridor.connectlybase.data.api.RestResponse;

final class SyncSettingsCallback implements rx.b.b_2 {
  /**
   * It holds no state, so one shared instance serves every call.
   */
  private static final rx.b.b_2 instance = new SyncSettingsCallback();
  private SyncSettingsCallback() {

  }

  public static rx.b.b_2 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    // The argument is cast to RestResponse before it is passed on.
    SyncSettingsService.
        handleSyncResponse((RestResponse) o);
  }
}
