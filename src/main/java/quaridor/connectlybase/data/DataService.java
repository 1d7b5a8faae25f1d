package quaridor.connectlybase.data;

/**
 * The session component as the screens' Dagger components take it.
 */
public interface DataService extends AppComponent {
}
