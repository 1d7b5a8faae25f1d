/*
 * Action1 that binds a ViewHolder and a name when created; each emitted value is cast to String
 * and passed, after that name, to the holder's showSmsComposer.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteNamedAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity.ExternalContactViewHolder owner;
  /**
   * Fixed for each instance, so every emission reuses the same name.
   */
  private final String name;
  private GroupMemberInviteNamedAction(GroupMemberInviteActivity.ExternalContactViewHolder owner,
      String name) {
    this.owner = owner;
    this.name = name;
  }

  public static rx.functions.Action1 create(
      GroupMemberInviteActivity.ExternalContactViewHolder owner, String name) {
    return new GroupMemberInviteNamedAction(owner, name);
  }

  @Override public void call(Object value) {
    owner.showSmsComposer(name, (String) value);
  }
}
