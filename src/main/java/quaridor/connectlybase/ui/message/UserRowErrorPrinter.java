/*
 * Stateless error action shared as one INSTANCE. It casts its argument to Throwable and prints its
 * stack trace.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class UserRowErrorPrinter implements Action1 {
    private static final UserRowErrorPrinter INSTANCE = new UserRowErrorPrinter();

    private UserRowErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
