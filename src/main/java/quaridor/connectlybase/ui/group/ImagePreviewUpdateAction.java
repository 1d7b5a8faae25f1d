package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * RxJava callback that casts the emitted value to RestResponse and forwards it to the activity's
 * onThemeCreated. Values of other types fail with ClassCastException.
 */
final class ImagePreviewUpdateAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewUpdateAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onThemeCreated((RestResponse) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewUpdateAction(activity);
	}
}
