package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * Response callback for theme creation. The RestResponse goes to onThemeCreated, and any other
 * type fails the cast.
 */
final class ImagePreviewUpdateAction implements rx.b.b_2 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewUpdateAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		GroupImagePreviewActivity.onThemeCreated(activity, (RestResponse) arg);
	}

	public static rx.b.b_2 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewUpdateAction(activity);
	}
}
