/*
 * Rx map step that casts the emitted object to a List and passes it to the fragment's
 * filterGroups. The list that method returns becomes the next emitted value.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

final class FilterGroupsFunc implements rx.functions.Func1 {

    private final ShareGroupsFragment fragment;

    private FilterGroupsFunc(ShareGroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(ShareGroupsFragment fragment) {
        return new FilterGroupsFunc(fragment);
    }

    @Override
    public Object call(Object groups) {
        return fragment.filterGroups((List) groups);
    }
}
