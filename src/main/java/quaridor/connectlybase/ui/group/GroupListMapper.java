/*
 * A Func1 mapping step that casts each item to a raw List and returns whatever
 * GroupTopicsFragment.filterTopics makes of it, so the fragment decides the value sent downstream.
 */
package quaridor.connectlybase.ui.group;

import java.util.List;

import rx.functions.Func1;

final class GroupListMapper implements Func1 {
    private final GroupTopicsFragment presenter;

    private GroupListMapper(final GroupTopicsFragment presenter) {
        this.presenter = presenter;
    }

    public static Func1 of(final GroupTopicsFragment presenter) {
        return new GroupListMapper(presenter);
    }

    @Override
    public Object call(final Object o) {
        return this.presenter.filterTopics((List) o);
    }
}
