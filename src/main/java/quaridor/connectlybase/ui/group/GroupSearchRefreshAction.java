package quaridor.connectlybase.ui.group;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runs at the end of the list load chain. Through cancelLoading it drops the fragment's stored
 * subscription and queues a spinner update.
 */
final class GroupSearchRefreshAction implements rx.b.a_2 {
    private final GroupSearchFragment fragment;

    private GroupSearchRefreshAction(GroupSearchFragment groupSearchFragment) {
        this.fragment = groupSearchFragment;
    }

    public static rx.b.a_2 create(GroupSearchFragment fragment) {
        return new GroupSearchRefreshAction(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void a() {
        this.fragment.cancelLoading();
    }
}
