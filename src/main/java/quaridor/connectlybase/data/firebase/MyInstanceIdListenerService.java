/*
 * On each Firebase instance ID token refresh, calls syncUser() on the app component's UserSession,
 * without checking login state.
 */
package quaridor.connectlybase.data.firebase;

import quaridor.connectlybase.ConnectlyBase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIdListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        ConnectlyBase.getInstance().getComponent().getDataStore().syncUser();
    }
}
