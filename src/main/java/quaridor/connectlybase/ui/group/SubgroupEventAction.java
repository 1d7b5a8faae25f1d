package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Passes each emitted text-change event to SubgroupActivity.handleQueryChange. Items of another type
 * throw ClassCastException.
 */
final class SubgroupEventAction implements Action1 {
    private final SubgroupActivity activity;

    private SubgroupEventAction(SubgroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final SubgroupActivity activity) {
        return new SubgroupEventAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.handleQueryChange((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) o);
    }
}
