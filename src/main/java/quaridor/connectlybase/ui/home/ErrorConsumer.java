/*
 * RxJava error callback, built only through create, that casts each received value to Throwable
 * and hands it to the owning fragment's showLoadError.
 */
package quaridor.connectlybase.ui.home;

final class ErrorConsumer implements rx.functions.Action1
{
    private final ChatListFragment owner;

    private ErrorConsumer(ChatListFragment owner)
    {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChatListFragment owner)
    {
        return new ErrorConsumer(owner);
    }

    @Override
    public void call(Object error)
    {
        owner.showLoadError((Throwable) error);
    }
}
