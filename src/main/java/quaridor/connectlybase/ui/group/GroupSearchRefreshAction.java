/*
 * Rx Action0 that calls cancelLoading; loadGroups registers it with doAfterTerminate, so the
 * shared subscription is dropped once the list request ends.
 */
package quaridor.connectlybase.ui.group;


final class GroupSearchRefreshAction implements rx.functions.Action0 {
    private final GroupSearchFragment fragment;

    private GroupSearchRefreshAction(GroupSearchFragment groupSearchFragment) {
        this.fragment = groupSearchFragment;
    }

    public static rx.functions.Action0 create(GroupSearchFragment fragment) {
        return new GroupSearchRefreshAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.cancelLoading();
    }
}
