/*
 * Rx error action bound to one GroupSearchFragment; submitJoinRequest subscribes with it, and it
 * casts each error to Throwable and hands it to dispatchJoinError.
 */
package quaridor.connectlybase.ui.group;


final class GroupSearchErrorAction implements rx.functions.Action1 {
    private final GroupSearchFragment fragment;

    private GroupSearchErrorAction(GroupSearchFragment groupSearchFragment) {
        this.fragment = groupSearchFragment;
    }

    public static rx.functions.Action1 create(GroupSearchFragment fragment) {
        return new GroupSearchErrorAction(fragment);
    }

    @Override
    public void call(Object error) {
        GroupSearchFragment.dispatchJoinError(this.fragment, (Throwable) error);
    }
}
