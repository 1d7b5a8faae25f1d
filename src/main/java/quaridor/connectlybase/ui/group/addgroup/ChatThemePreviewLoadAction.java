/*
 * RxJava Action1 that keeps a position fixed at creation. When a result arrives, it casts the
 * result to RestResponse and passes it with that position to
 * ChatThemePreviewActivity.onThemeUpdated, so each result stays tied to the position it was
 * requested for.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ChatThemePreviewLoadAction implements Action1 {

    private final ChatThemePreviewActivity activity;
    private final int position;

    private ChatThemePreviewLoadAction(final ChatThemePreviewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Action1 create(ChatThemePreviewActivity activity, int position) {
        return new ChatThemePreviewLoadAction(activity, position);
    }

    @Override
    public void call(Object result) {
        activity.onThemeUpdated(position, (RestResponse) result);
    }
}
