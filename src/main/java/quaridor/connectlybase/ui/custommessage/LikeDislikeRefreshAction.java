package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action0;

/**
 * Action0 that calls AttachLikeDislikeActivity.onUploadFinished whenever it runs; it takes no
 * arguments and keeps only the activity reference.
 */
final class LikeDislikeRefreshAction implements Action0 {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeRefreshAction(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.onUploadFinished();
    }
}
