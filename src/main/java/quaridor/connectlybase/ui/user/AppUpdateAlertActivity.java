package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The compulsory update gate. Its dialog cannot be cancelled; the only way out is the update
 * button, and once the dialog is gone the whole task is finished, so no screen of this version
 * stays usable.
 */
public class AppUpdateAlertActivity extends AppCompatActivity {

    private static final String EXTRA_MESSAGE = "extra_message";

    /**
     * newTask is true when started from a context that is not an Activity.
     */
    public static Intent createIntent(Context context, String message, boolean newTask) {
        Intent intent = new Intent(context, AppUpdateAlertActivity.class)
                .putExtra(EXTRA_MESSAGE, message);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createCompulsoryIntent(Context context, boolean newTask) {
        return createIntent(context, context.getString(R.string.msg_app_update_required), newTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_app_update)
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setCancelable(false)
                .setPositiveButton(R.string.action_update, AppUpdateAlertClickListener.create(this))
                .setOnDismissListener(AppUpdateDismissListener.create(this))
                .show();
    }

    final void onUpdateClicked(DialogInterface dialog, int which) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
    }

    static void onUpdateDialogDismissed(AppUpdateAlertActivity activity, DialogInterface dialog) {
        activity.finishAffinity();
    }
}
