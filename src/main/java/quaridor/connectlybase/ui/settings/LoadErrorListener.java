/*
 * Adapts an RxJava error callback to the blocked users screen. Each item passed to call is cast to
 * Throwable and handed, together with the response converter stored at creation, to the activity's
 * handleLoadError.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.RetrofitTransformer;

final class LoadErrorListener implements rx.functions.Action1 {

    private final RetrofitTransformer responseConverter;
    private final BlockedUsersActivity activity;

    private LoadErrorListener(BlockedUsersActivity activity,
                              RetrofitTransformer responseConverter) {
        this.activity = activity;
        this.responseConverter = responseConverter;
    }

    public static rx.functions.Action1 create(BlockedUsersActivity activity, RetrofitTransformer responseConverter) {
        return new LoadErrorListener(activity, responseConverter);
    }
    @Override
    public void call(Object o) {
        activity.handleLoadError(responseConverter, (Throwable) o);
    }

}
