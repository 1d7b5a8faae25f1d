package quaridor.testing;

/**
 * The system class loader of the test JVM (surefire's argLine sets
 * {@code -Djava.system.class.loader=quaridor.testing.TestSystemClassLoader}).
 *
 * <p>The build compiles against Robolectric's android-all, so that jar is on the test class path.
 * Libraries that look for Android through the system class loader (RxJava 1's PlatformDependent,
 * Conscrypt's Platform) would load its android.os.Build outside Robolectric's sandbox, where its
 * static initializer dies on a native call (UnsatisfiedLinkError, not caught by them). Here that
 * lookup answers "not found", as on a plain JVM; inside the sandbox Robolectric's own Build is used.
 */
public class TestSystemClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    public TestSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
