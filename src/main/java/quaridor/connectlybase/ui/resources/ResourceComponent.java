/*
 * Declares which screens can be injected from the resource graph, whose dependencies come from
 * AppComponent. DaggerResourceComponent implements each overload by forwarding to one
 * MembersInjector.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ResourceComponent {
    void inject(AddResourceActivity addResourceActivity);

    void inject(ResourceDetailActivity resourceDetailActivity);

    void inject(ResourcesActivity resourcesActivity);

    void inject(ManageResourceCategoriesFragment addResourceViewModel);

    void inject(ResourceListFragment resourceListFragment);

    void inject(ResourcesFragment resourcesFragment);

    void inject(ResourceCategoryDialog resourceCategoryDialog);

}
