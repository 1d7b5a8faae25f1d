/*
 * RxJava callback, built only through create, whose call casts the value to a
 * SearchViewQueryTextEvent; a value of any other type fails there with ClassCastException before
 * the fragment is reached.
 */
package quaridor.connectlybase.ui.home;

/**
 * Adapter that forwards each search event to the fragment's onQueryChanged.
 */
final class EventConsumer implements rx.functions.Action1
{
    private final ChatListFragment owner;

    private EventConsumer(ChatListFragment owner)
    {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChatListFragment owner)
    {
        return new EventConsumer(owner);
    }

    @Override
    public void call(Object event)
    {
        owner.onQueryChanged((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) event);
    }
}
