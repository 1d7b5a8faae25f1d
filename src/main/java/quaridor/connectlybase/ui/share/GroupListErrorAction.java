/*
 * Shared, stateless error callback for an Rx subscription. It casts the received object to
 * Throwable and prints that throwable's stack trace.
 */
package quaridor.connectlybase.ui.share;

final class GroupListErrorAction implements rx.functions.Action1 {

    private static final GroupListErrorAction instance = new GroupListErrorAction();

    private GroupListErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
