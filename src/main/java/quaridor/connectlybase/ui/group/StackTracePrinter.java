/*
 * Stateless RxJava error callback that prints the stack trace of any Throwable it receives. The
 * constructor is private, so every caller gets the one shared instance through getInstance.
 */
package quaridor.connectlybase.ui.group;

final class StackTracePrinter implements rx.functions.Action1 {
	private static final StackTracePrinter INSTANCE = new StackTracePrinter();

	private StackTracePrinter() {}

	@Override
	public void call(Object arg) {
		((Throwable) arg).printStackTrace();
	}

	public static rx.functions.Action1 getInstance() {
		return INSTANCE;
	}
}
