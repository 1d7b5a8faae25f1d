/*
 * Stateless RxJava error handler shared as one instance; it prints each Throwable it receives,
 * with its stack trace, to standard error.
 */
package quaridor.connectlybase.ui.share;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1<Throwable>
{
	private static final PrintStackTraceAction instance = new PrintStackTraceAction();

	private PrintStackTraceAction()
	{
	}

	public static Action1<Throwable> getInstance()
	{
		return instance;
	}

	@Override
	public void call(Throwable throwable)
	{
		throwable.printStackTrace();
	}
}
