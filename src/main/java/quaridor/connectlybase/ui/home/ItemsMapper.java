/*
 * RxJava mapping function, built only through create: each emitted value is cast to a raw List and
 * passed to the fragment's excludeChats, and whatever that returns becomes the value sent
 * downstream.
 */
package quaridor.connectlybase.ui.home;

import java.util.List;

final class ItemsMapper implements rx.functions.Func1
{
    private final ChatListFragment owner;

    private ItemsMapper(ChatListFragment owner)
    {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ChatListFragment owner)
    {
        return new ItemsMapper(owner);
    }

    @Override
    public Object call(Object items)
    {
        return owner.excludeChats((List) items);
    }
}
