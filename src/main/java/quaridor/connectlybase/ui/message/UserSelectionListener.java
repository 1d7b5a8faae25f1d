/*
 * Handles taps on mention spans by looking up the tapped user id through the adapter's
 * userRepository and subscribing with actions built from this listener. addUser passes a user to
 * the adapter's userClickListener.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.utils.SpannableBuilder;

import rx.android.schedulers.AndroidSchedulers;

class UserSelectionListener implements SpannableBuilder.MentionSpanner.OnMentionClickListener{

    final ChatAdapter adapter;
    UserSelectionListener(ChatAdapter messageAdapter) {
        adapter = messageAdapter;
    }

    @Override
    public void onMentionClick(String userId) {
        // observeOn moves the subscriber callbacks onto the Android main thread, so they can touch
        // views even if the lookup emits elsewhere.
        adapter.userRepository.getUser(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserActionForwarderF.create(this),
                        ThrowableLoggerG.getInstance());

    }

    void addUser(BasicUser user) {
        adapter.userClickListener.onUserClick(user);
    }
}
