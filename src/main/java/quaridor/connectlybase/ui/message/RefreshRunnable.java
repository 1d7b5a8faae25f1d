/*
 * Wraps the controller's clearSearchResults call as a Runnable so it can be scheduled; it runs
 * once per call to run.
 */
package quaridor.connectlybase.ui.message;

final class RefreshRunnable implements Runnable
{
    private final ChatFragment controller;

    private RefreshRunnable(ChatFragment controller) {
        this.controller = controller;
    }

    public static Runnable create(ChatFragment controller)    {
        return new RefreshRunnable(controller);
    }

    @Override
    public void run() {
        controller.clearSearchResults();
    }
}
