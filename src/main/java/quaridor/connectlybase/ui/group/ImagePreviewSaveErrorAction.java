package quaridor.connectlybase.ui.group;

/**
 * RxJava error callback that casts its argument to Throwable and calls onGroupSaveError on the
 * held activity. A value of another type throws ClassCastException at the cast.
 */
final class ImagePreviewSaveErrorAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewSaveErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onGroupSaveError((Throwable) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewSaveErrorAction(activity);
	}
}
