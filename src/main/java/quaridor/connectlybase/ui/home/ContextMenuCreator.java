/*
 * Android context-menu listener that lets a feed view holder build the menu for its item, passing
 * the menu, view and menu info through unchanged.
 */
package quaridor.connectlybase.ui.home;

import android.view.ContextMenu;
import android.view.View;


final class ContextMenuCreator implements View.OnCreateContextMenuListener {
    private final ChatListFragment.FeedViewHolder presenter;

    private ContextMenuCreator(ChatListFragment.FeedViewHolder presenter) {
        this.presenter = presenter;
    }

    public static View.OnCreateContextMenuListener create(ChatListFragment.FeedViewHolder presenter) {
        return new ContextMenuCreator(presenter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        // Android calls this whenever the menu for this view is being built, so the holder adds
        // its items each time.
        presenter.onCreateContextMenu(menu, view, info);
    }
}
