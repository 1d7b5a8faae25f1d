package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * RxJava success callback that casts the value to RestResponse and passes it to onGroupSaved on
 * the held activity. Because Action1 is used as a raw type, a wrong value fails only at the cast.
 */
final class ImagePreviewResponseAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewResponseAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onGroupSaved((RestResponse) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewResponseAction(activity);
	}
}
