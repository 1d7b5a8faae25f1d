package quaridor.connectlybase.ui.message;

/**
 * Deferred task that clears the controller's search results when it runs.
 */
final class RefreshRunnable implements Runnable
{
    private final GroupController controller;

    private RefreshRunnable(GroupController controller) {
        this.controller = controller;
    }

    public static Runnable create(GroupController controller)    {
        return new RefreshRunnable(controller);
    }

    @Override
    public void run() {
        controller.clearSearchResults();
    }
}
