/*
 * RxJava callback that takes an emitted BasicUser and passes it to the static
 * ResourcesFragment.ResourceAdapter.bindUserName, along with the ListViewHolder given at creation.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.BasicUser;

final class ResourceUserAction implements rx.functions.Action1 {
    private final ResourcesFragment.ListViewHolder presenter;

    private ResourceUserAction(ResourcesFragment.ListViewHolder presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment.ListViewHolder presenter) {
        return new ResourceUserAction(presenter);
    }

    @Override
    public void call(Object basicUser) {
        // An emission that is not a BasicUser throws ClassCastException here.
        ResourcesFragment.ResourceAdapter.bindUserName(presenter, (BasicUser) basicUser);
    }
}
