/*
 * Dagger component contract for the share screens that takes its objects from AppComponent;
 * DaggerShareComponent implements it with one inject method per target type.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(
   dependencies = {AppComponent.class}
)
public interface ShareComponent
{
	void inject(ShareActivity activity);

	void inject(ShareChooserTargetService service);

	void inject(ShareFeedsFragment fragment);

	void inject(ShareContactsFragment fragment);

	void inject(ShareGroupsFragment fragment);
}
