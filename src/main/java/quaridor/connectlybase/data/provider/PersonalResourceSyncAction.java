/*
 * Rx Action1 wired by fetchResources as a doOnNext step; it passes each API response to
 * saveResources so the table and flag update before downstream sees it.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;

final class PersonalResourceSyncAction implements rx.functions.Action1 {
    private final PersonalResourceProvider provider;

    private PersonalResourceSyncAction(PersonalResourceProvider provider) {
        this.provider = provider;
    }

    public static rx.functions.Action1 create(PersonalResourceProvider provider) {
        return new PersonalResourceSyncAction(provider);
    }

    @Override
    public void call(Object p1) {
        provider.saveResources((RestResponse) p1);
    }
}
