/*
 * Rx success callback that casts the emitted object to a List and hands it to the fragment's
 * setGroups, which copies it into the adapter.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

final class SetGroupsAction implements rx.functions.Action1 {

    private final ShareGroupsFragment fragment;

    private SetGroupsAction(ShareGroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ShareGroupsFragment fragment) {
        return new SetGroupsAction(fragment);
    }

    @Override
    public void call(Object basicGroups) {
        fragment.setGroups((List) basicGroups);
    }
}
