package quaridor.connectlybase.data.provider;

/**
 * Captures the already null-normalized parent id and passes it to loadFolders with p1 cast to
 * rx.Subscriber.
 */
final class PersonalResourceFolderListAction implements rx.Observable.OnSubscribe {
    private final PersonalResourceFolderProvider provider;
    private final String parentId;

    private PersonalResourceFolderListAction(PersonalResourceFolderProvider provider, String parentId) {
        this.provider = provider;
        this.parentId = parentId;
    }

    public static rx.Observable.OnSubscribe create(PersonalResourceFolderProvider provider, String parentId) {
        return new PersonalResourceFolderListAction(provider, parentId);
    }

    @Override
    public void call(Object p1) {
        provider.loadFolders(parentId, (rx.Subscriber) p1);
    }
}
