/*
 * Forwards a view click to PersonalChatActivity.onProfileClicked with the clicked view. create
 * wraps the private constructor and builds a new instance on each call.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatViewClickHandler implements OnClickListener {
    private final PersonalChatActivity activity;

    private ChatViewClickHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static OnClickListener create(PersonalChatActivity activity) {
        return new ChatViewClickHandler(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onProfileClicked(view);
    }
}
