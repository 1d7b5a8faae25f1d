/*
 * An Action1 that casts each item to RestResponse and calls
 * PersonalChatActivity.onBlockStateChanged with it, preceded by a boolean fixed at create time.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ChatResponseFlagHandler implements Action1 {
    private final PersonalChatActivity activity;
    /**
     * Every item this instance receives is paired with this same value.
     */
    private final boolean forced;

    private ChatResponseFlagHandler(PersonalChatActivity activity, boolean bl) {
        this.activity = activity;
        this.forced = bl;
    }

    public static Action1 create(PersonalChatActivity activity, boolean bl) {
        return new ChatResponseFlagHandler(activity, bl);
    }

    @Override
    public void call(Object object) {
        this.activity.onBlockStateChanged(this.forced, (RestResponse) object);
    }
}
