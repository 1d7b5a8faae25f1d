package quaridor.connectlybase.data;

final class BooleanCallback implements rx.functions.Action1 {

    private final UserSession target;

    private BooleanCallback(UserSession target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(UserSession target) {
        return new BooleanCallback(target);
    }

    @Override
    public void call(Object t) {
        // A null value throws NullPointerException on unboxing, before the session is touched.
        target.setGcmRegistered(((Boolean) t).booleanValue());
    }
}
