/*
 * Passes a text view's editor action to PersonalChatActivity.onEditorAction and returns that
 * method's result unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class ChatEditorActionHandler implements OnEditorActionListener {
    private final PersonalChatActivity activity;

    private ChatEditorActionHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static OnEditorActionListener create(PersonalChatActivity activity) {
        return new ChatEditorActionHandler(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // Android reads the returned boolean as whether the action was consumed, so the activity's
        // answer decides it.
        return this.activity.onEditorAction(textView, n, keyEvent);
    }
}
