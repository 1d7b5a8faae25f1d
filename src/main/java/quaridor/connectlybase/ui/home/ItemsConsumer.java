/*
 * RxJava callback, built only through create, that casts each emitted value to a raw List and
 * passes it to the owning fragment's showChats; a non-List value throws ClassCastException.
 */
package quaridor.connectlybase.ui.home;

import java.util.List;

final class ItemsConsumer implements rx.functions.Action1
{
    private final ChatListFragment owner;

    private ItemsConsumer(ChatListFragment owner)
    {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChatListFragment owner)
    {
        return new ItemsConsumer(owner);
    }

    @Override
    public void call(Object items)
    {
        owner.showChats((List) items);
    }
}
