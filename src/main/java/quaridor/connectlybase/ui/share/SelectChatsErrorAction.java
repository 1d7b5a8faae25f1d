/*
 * Shared, stateless error callback for an Rx subscription. It casts the received object to
 * Throwable and prints that throwable's stack trace.
 */
package quaridor.connectlybase.ui.share;

final class SelectChatsErrorAction implements rx.functions.Action1 {

    private static final SelectChatsErrorAction instance = new SelectChatsErrorAction();

    private SelectChatsErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
