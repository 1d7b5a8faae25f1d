/*
 * Adapts a ShareContactsFragment to an RxJava Action1 for the contacts stream. Each emitted user
 * list goes through ShareContactsFragment.onContactsLoaded and from there into the fragment's
 * adapter.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.util.List;

import rx.functions.Action1;

final class ContactsUpdateAction implements Action1<List<BasicUser>>
{
	private final ShareContactsFragment fragment;

	private ContactsUpdateAction(ShareContactsFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1<List<BasicUser>> create(ShareContactsFragment fragment)
	{
		return new ContactsUpdateAction(fragment);
	}

	@Override
	public void call(List<BasicUser> users)
	{
		ShareContactsFragment.onContactsLoaded(fragment, users);
	}
}
