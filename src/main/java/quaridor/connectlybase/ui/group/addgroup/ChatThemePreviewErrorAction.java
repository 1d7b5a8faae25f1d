/*
 * RxJava Action1 that casts the value it receives to Throwable and hands it to
 * ChatThemePreviewActivity.onUpdateError; a value that is not a Throwable makes the cast throw
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group.addgroup;

import rx.functions.Action1;

final class ChatThemePreviewErrorAction implements Action1 {

    private final ChatThemePreviewActivity activity;

    private ChatThemePreviewErrorAction(final ChatThemePreviewActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ChatThemePreviewActivity activity) {
        return new ChatThemePreviewErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        activity.onUpdateError((Throwable) error);
    }
}
