/*
 * Supplies the User instance for Dagger by calling the module's no-argument provideUser(). It
 * needs no other dependencies, and a null return throws a NullPointerException in provide().
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory {
    private final AppModule module;

    public UserFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public User provide() {
        return Preconditions.checkNotNull(this.module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<User> create(AppModule module) {
        return new UserFactory(module);
    }

    @Override
    public Object get() {
        return provide();
    }
}
