package quaridor.connectlybase.ui.group;

/**
 * No-argument RxJava action that calls the activity's hideLoading. It fits a completion or
 * terminate hook, where no value is passed.
 */
final class ImagePreviewRunnable implements rx.functions.Action0 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewRunnable(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.hideLoading();
	}

	public static rx.functions.Action0 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewRunnable(activity);
	}
}
