package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.User;

/**
 * The session component's module for one user.
 */
public class UserModule extends AppModule {

    public UserModule(User user) {
        super(user);
    }
}
