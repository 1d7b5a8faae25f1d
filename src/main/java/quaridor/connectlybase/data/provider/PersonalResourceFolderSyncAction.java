/*
 * Rx Action1 used as the doOnNext step of fetchFolders, handing each API response to saveFolders
 * so it is stored before the caller sees it.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;

final class PersonalResourceFolderSyncAction implements rx.functions.Action1 {
    private final PersonalResourceFolderProvider provider;

    private PersonalResourceFolderSyncAction(PersonalResourceFolderProvider provider) {
        this.provider = provider;
    }

    public static rx.functions.Action1 create(PersonalResourceFolderProvider provider) {
        return new PersonalResourceFolderSyncAction(provider);
    }

    @Override
    public void call(Object p1) {
        // A non-RestResponse item fails the cast.
        provider.saveFolders((RestResponse) p1);
    }
}
