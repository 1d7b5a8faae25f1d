/*
 * Receives the user emitted by the sharer lookup started in CategoryListAdapter.bindCategory and
 * hands it to that adapter, which writes the user's name into the holder's last-share label.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.BasicUser;

final class CategoryShareBindAction implements rx.functions.Action1 {
    private final ResourceListFragment.CategoryListAdapter adapter;
    private final ResourceListFragment.CategoryListViewHolder holder;

    private CategoryShareBindAction(ResourceListFragment.CategoryListAdapter adapter, ResourceListFragment.CategoryListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static rx.functions.Action1 create(ResourceListFragment.CategoryListAdapter adapter, ResourceListFragment.CategoryListViewHolder holder) {
        return new CategoryShareBindAction(adapter, holder);
    }

    @Override
    public void call(Object user) {
        adapter.bindLastShareUser(holder, (BasicUser) user);
    }
}
