package quaridor.referboss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install referrer of the store. Its "referrer" extra is the reference id of the
 * referral link the app was installed from; the boss fetches its candidates later.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReferBoss.setReferenceId(intent.getStringExtra("referrer"));
    }
}
