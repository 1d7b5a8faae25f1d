package quaridor.connectlybase.data;

/**
 * The component of one logged-in user's session, as ConnectlyBase holds it.
 */
public interface UserComponent extends DataService {

    SyncListener getSyncListener();

    /**
     * Told when the replay of missed events starts and ends.
     */
    interface SyncListener {
        void onSyncStarted();

        void onSyncFinished();
    }
}
