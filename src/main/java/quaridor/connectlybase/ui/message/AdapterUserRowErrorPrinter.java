/*
 * RxJava error action with no state, shared through one INSTANCE. It casts its argument to
 * Throwable and prints the stack trace.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class AdapterUserRowErrorPrinter implements Action1 {
    private static final AdapterUserRowErrorPrinter INSTANCE = new AdapterUserRowErrorPrinter();

    private AdapterUserRowErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
