/*
 * Background IntentService that works only when a session exists and its restore helper reports it
 * cannot restore. It then loads restore data and blocks until each response has been passed to
 * handleSyncResponse. Any failure is shown as a short toast.
 */
package quaridor.connectlybase.data.service;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

public class SyncSettingsService extends IntentService {

  public SyncSettingsService() {
    super("SyncSetting");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    RestoreHistoryHelper handler = null;
    AppComponent component = ConnectlyBase.getInstance().getSession();
    if(component != null) {
      handler = component.getNotificationHandler();
    }
    // The handler stays null when there is no session, so both a missing session and a null
    // handler lead to the intent being ignored.
    if(handler != null && !handler.canRestore()) {
      try {
        // toBlocking().forEach runs on the IntentService worker thread and returns only after the
        // stream completes. An error in the stream is thrown here as an exception.
        handler.loadRestoreData().compose(new RetrofitTransformer()).toBlocking().forEach(SyncSettingsCallback.getInstance());
      } catch (Throwable t) {
        // The toast text is the throwable's localized message, which may be null.
        Toast.makeText(this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  static void handleSyncResponse(RestResponse response) {

  }
}
