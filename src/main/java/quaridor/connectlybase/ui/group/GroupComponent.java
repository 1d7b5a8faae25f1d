/*
 * Declares a Dagger component that depends on AppComponent, so the bindings AppComponent exposes
 * can be injected into the group screens named here. Dagger generates an implementation with one
 * inject method per target type, and each screen passes itself to its overload to have its @Inject
 * members filled. A new screen needs its own overload here before this component can inject it.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.ui.group.addgroup.AddGroupNameActivity;
import quaridor.connectlybase.ui.group.addgroup.ChatThemePreviewActivity;
import quaridor.connectlybase.ui.group.addgroup.SelectChatThemeActivity;
import quaridor.connectlybase.ui.group.setting.CustomNotificationSettingsActivity;
import quaridor.connectlybase.ui.group.setting.GroupBlockedUsersActivity;
import quaridor.connectlybase.ui.group.setting.GroupPrivacySettingsActivity;
import quaridor.connectlybase.ui.group.setting.GroupSettingsActivity;

import dagger.Component;

/**
 * Only bindings that AppComponent exposes through its provision methods are visible here, because
 * a component dependency shares nothing else.
 */
@Component(dependencies = {AppComponent.class})
public interface GroupComponent {
  void inject(GroupDetailActivity target);

  void inject(GroupImagePreviewActivity target);

  void inject(GroupMemberInviteActivity target);

  void inject(GroupOverviewActivity target);

  void inject(GroupSubscriberActivity target);

  void inject(SubgroupActivity target);

  void inject(UpdateGroupActivity target);

  void inject(AddGroupNameActivity target);

  void inject(ChatThemePreviewActivity target);

  void inject(SelectChatThemeActivity target);

  void inject(InvitesFragment target);

  void inject(GroupPendingInviteFragment target);

  void inject(GroupInviteTabsFragment target);

  void inject(GroupTopicsFragment target);

  void inject(GroupsFragment target);

  void inject(GroupSearchFragment target);

  void inject(CustomNotificationSettingsActivity target);

  void inject(GroupBlockedUsersActivity target);

  void inject(GroupPrivacySettingsActivity target);

  void inject(GroupSettingsActivity target);
}
