package quaridor.connectlybase;

public class ConnectlyConstants {

    /**
     * Single shared value, so every caller uses the same limit of 30.
     */
    public static final int LIMIT = 30;

}
