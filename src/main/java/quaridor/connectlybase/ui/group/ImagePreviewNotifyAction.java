package quaridor.connectlybase.ui.group;

/**
 * Observable source whose call passes each new Subscriber to the activity's prepareImageForShare.
 * That method therefore decides what the Observable emits and when it completes or fails.
 */
final class ImagePreviewNotifyAction implements rx.Observable.OnSubscribe {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewNotifyAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		// Throws ClassCastException unless the value is an rx.Subscriber.
		activity.prepareImageForShare((rx.Subscriber) arg);
	}

	public static rx.Observable.OnSubscribe create(GroupImagePreviewActivity activity) {
		return new ImagePreviewNotifyAction(activity);
	}
}
