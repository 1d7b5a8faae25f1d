package quaridor.connectlybase.data.api.model;

/**
 * One SQL statement sent by the server in a database_query system event.
 */
public class DBQuery {
    String id;
    String sql;

    public String getId() {
        return id;
    }

    public String getSql() {
        return sql;
    }
}
