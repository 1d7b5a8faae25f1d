package quaridor.connectlybase.data;

final class BooleanCallback implements rx.b.b_2 {

    private final UserSession target;

    private BooleanCallback(UserSession target) {
        this.target = target;
    }

    public static rx.b.b_2 create(UserSession target) {
        return new BooleanCallback(target);
    }

    @Override
    public void call(Object t) {
        // A null value throws NullPointerException on unboxing, before the session is touched.
        target.setGcmRegistered(((Boolean) t).booleanValue());
    }
}
