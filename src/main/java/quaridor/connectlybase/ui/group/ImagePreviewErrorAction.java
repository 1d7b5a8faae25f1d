package quaridor.connectlybase.ui.group;

/**
 * RxJava error callback that casts the emitted value to Throwable and hands it to the activity's
 * onThemeCreateError. A value that is not a Throwable raises ClassCastException.
 */
final class ImagePreviewErrorAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onThemeCreateError((Throwable) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewErrorAction(activity);
	}
}
