/*
 * Adapts a ShareChooserTargetService to an RxJava Action1, so each list a stream emits is passed
 * straight to the service's setChatTargets method.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

import rx.functions.Action1;

final class ChooserTargetsCallback implements Action1<List>
{
	private final ShareChooserTargetService service;

	private ChooserTargetsCallback(ShareChooserTargetService service)
	{
		this.service = service;
	}

	public static Action1<List> create(ShareChooserTargetService service)
	{
		return new ChooserTargetsCallback(service);
	}

	@Override
	public void call(List targets)
	{
		this.service.setChatTargets(targets);
	}
}
