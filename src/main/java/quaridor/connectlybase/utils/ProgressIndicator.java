/*
 * Shows and hides one non-cancellable progress dialog. It is created on the first setLoading(true)
 * and reused after that.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.R;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "please wait" dialog that a screen shows while a request runs.
 */
public class ProgressIndicator {

    private final Context context;
    private ProgressDialog dialog;

    public ProgressIndicator(Context context) {
        this.context = context;
    }

    public void setLoading(boolean loading) {
        if (loading) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getString(R.string.please_wait));
                // The user cannot dismiss it, so only setLoading(false) hides it.
                dialog.setCancelable(false);
            }
            dialog.show();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
