package quaridor.connectlybase.data;

/**
 * The session component's type: DataComponent, the graph of one logged-in user.
 */
public interface AppComponent extends DataComponent {

    /**
     * A login connects the socket and fetches the events missed while logged out.
     */
    default LoginListener getLoginListener() {
        return () -> {
            getSocketManager().open();
            getEventHandler().startSync();
        };
    }

    /**
     * Told once the user has logged in and the session is saved.
     */
    interface LoginListener {
        void onLoggedIn();
    }
}
