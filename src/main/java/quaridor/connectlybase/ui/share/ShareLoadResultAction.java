package quaridor.connectlybase.ui.share;

/**
 * Forwards the received subscriber to fragment.fetchContacts. The argument must be an rx.Subscriber, or the
 * cast fails.
 */
final class ShareLoadResultAction implements rx.Observable.OnSubscribe {

    private final ShareContactsFragment fragment;

    private ShareLoadResultAction(ShareContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.Observable.OnSubscribe create(ShareContactsFragment fragment) {
        return new ShareLoadResultAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        fragment.fetchContacts((rx.Subscriber) subscriber);
    }
}
