/*
 * Stateless error action shared as one INSTANCE. It casts its argument to Throwable and prints
 * that stack trace.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class InviteRowErrorPrinter implements Action1 {
    private static final InviteRowErrorPrinter INSTANCE = new InviteRowErrorPrinter();

    private InviteRowErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
