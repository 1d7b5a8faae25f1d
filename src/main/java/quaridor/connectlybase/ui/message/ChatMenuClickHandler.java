/*
 * Forwards a view click to PersonalChatActivity.onSearchBackClicked with the clicked view.
 * Instances come only from create, because the constructor is private.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatMenuClickHandler implements OnClickListener {
    private final PersonalChatActivity activity;

    private ChatMenuClickHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static OnClickListener create(PersonalChatActivity activity) {
        return new ChatMenuClickHandler(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSearchBackClicked(view);
    }
}
