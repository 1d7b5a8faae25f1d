/*
 * One of the raw Action1 adapters that connect Rx streams to UpdateGroupActivity. Each call to
 * of() builds a new instance that pins the given activity, and the cast lets a null item through
 * to onThemeFetched.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.ChatTheme;

import rx.functions.Action1;

/**
 * Delivers each emitted ChatTheme to UpdateGroupActivity.onThemeFetched. Any other item type
 * throws ClassCastException.
 */
final class UpdateGroupChatThemeAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupChatThemeAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupChatThemeAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onThemeFetched((ChatTheme) o);
    }
}
