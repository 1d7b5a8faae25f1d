package quaridor.connectlybase.data.provider;

/**
 * Holds the types and the normalized folder id, and forwards them to loadResources with its
 * argument cast to rx.j.
 */
final class PersonalResourceListAction implements rx.d_2.a_2 {
    private final PersonalResourceProvider provider;
    private final int[] types;
    private final String folderId;

    private PersonalResourceListAction(PersonalResourceProvider provider, int[] types, String folderId) {
        this.provider = provider;
        this.types = types;
        this.folderId = folderId;
    }

    public static rx.d_2.a_2 create(PersonalResourceProvider provider, int[] types, String folderId) {
        return new PersonalResourceListAction(provider, types, folderId);
    }

    @Override
    public void call(Object s) {
        provider.loadResources(types, folderId, (rx.j) s);
    }
}
