package quaridor.connectlybase.data.api.model;

import java.util.List;

/**
 * The outcome of one DBQuery: success, or the error text; for a query also its rows (the first row
 * holds the column names).
 */
public class DBQueryResult {
    String id;
    boolean success;
    String error;
    List<List<String>> rows;

    public DBQueryResult(String id, boolean success) {
        this.id = id;
        this.success = success;
    }

    public DBQueryResult(String id, boolean success, String error) {
        this(id, success);
        this.error = error;
    }

    public DBQueryResult(String id, boolean success, List<List<String>> rows) {
        this(id, success);
        this.rows = rows;
    }
}
