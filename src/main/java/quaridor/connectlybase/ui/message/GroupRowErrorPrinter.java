/*
 * Stateless error action shared as one INSTANCE. It casts the received value to Throwable and
 * prints its stack trace.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class GroupRowErrorPrinter implements Action1 {
    private static final GroupRowErrorPrinter INSTANCE = new GroupRowErrorPrinter();

    private GroupRowErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
