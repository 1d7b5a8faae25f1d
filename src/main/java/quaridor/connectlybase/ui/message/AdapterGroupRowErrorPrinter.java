/*
 * Stateless RxJava error action that prints the stack trace of the Throwable it receives. One
 * shared INSTANCE serves every caller.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class AdapterGroupRowErrorPrinter implements Action1 {
    private static final AdapterGroupRowErrorPrinter INSTANCE = new AdapterGroupRowErrorPrinter();

    private AdapterGroupRowErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
