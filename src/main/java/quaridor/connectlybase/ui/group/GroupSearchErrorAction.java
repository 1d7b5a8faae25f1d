package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Error callback for the join request in submitJoinRequest. It casts the error to Throwable, so a
 * non-Throwable value throws ClassCastException.
 */
final class GroupSearchErrorAction implements rx.b.b_2 {
    private final GroupSearchFragment fragment;

    private GroupSearchErrorAction(GroupSearchFragment groupSearchFragment) {
        this.fragment = groupSearchFragment;
    }

    public static rx.b.b_2 create(GroupSearchFragment fragment) {
        return new GroupSearchErrorAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object error) {
        GroupSearchFragment.dispatchJoinError(this.fragment, (Throwable) error);
    }
}
