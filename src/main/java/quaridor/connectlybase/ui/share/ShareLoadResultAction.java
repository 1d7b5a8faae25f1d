package quaridor.connectlybase.ui.share;

/**
 * Forwards the received subscriber to fragment.fetchContacts. The argument must be an rx.j, or the
 * cast fails.
 */
final class ShareLoadResultAction implements rx.d_2.a_2 {

    private final ShareContactsFragment fragment;

    private ShareLoadResultAction(ShareContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.d_2.a_2 create(ShareContactsFragment fragment) {
        return new ShareLoadResultAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        fragment.fetchContacts((rx.j) subscriber);
    }
}
