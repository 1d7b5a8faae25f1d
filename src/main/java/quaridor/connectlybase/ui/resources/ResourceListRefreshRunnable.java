/*
 * Runnable posted by ResourceListFragment.scheduleRefresh; when the message queue runs it, the
 * fragment's spinner is matched to its pending subscriptions.
 */
package quaridor.connectlybase.ui.resources;

final class ResourceListRefreshRunnable implements Runnable {
    private final ResourceListFragment owner;

    private ResourceListRefreshRunnable(ResourceListFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(ResourceListFragment owner) {
        return new ResourceListRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.updateRefreshing();
    }
}
