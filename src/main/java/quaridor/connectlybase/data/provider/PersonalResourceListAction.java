package quaridor.connectlybase.data.provider;

/**
 * Holds the types and the normalized folder id, and forwards them to loadResources with its
 * argument cast to rx.Subscriber.
 */
final class PersonalResourceListAction implements rx.Observable.OnSubscribe {
    private final PersonalResourceProvider provider;
    private final int[] types;
    private final String folderId;

    private PersonalResourceListAction(PersonalResourceProvider provider, int[] types, String folderId) {
        this.provider = provider;
        this.types = types;
        this.folderId = folderId;
    }

    public static rx.Observable.OnSubscribe create(PersonalResourceProvider provider, int[] types, String folderId) {
        return new PersonalResourceListAction(provider, types, folderId);
    }

    @Override
    public void call(Object s) {
        provider.loadResources(types, folderId, (rx.Subscriber) s);
    }
}
