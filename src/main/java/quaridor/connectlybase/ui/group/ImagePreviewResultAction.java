package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * Casts each emitted value to RestResponse and hands it to the activity's onImageUploaded. It
 * serves as the success step of an RxJava subscription.
 */
final class ImagePreviewResultAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewResultAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onImageUploaded((RestResponse) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewResultAction(activity);
	}
}
