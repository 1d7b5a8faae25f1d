package quaridor.connectlybase.data;

/**
 * The session component's type: DataComponent, the graph of one logged-in user.
 */
public interface AppComponent extends DataComponent {
}
