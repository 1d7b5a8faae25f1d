/*
 * RxJava callback, built only through create, that casts each interval tick to Long and passes it
 * to the fragment's refreshLog; it holds a strong reference to the fragment while subscribed.
 */
package quaridor.connectlybase.ui.log;

final class LogRefreshAction implements rx.functions.Action1
{
    private final quaridor.connectlybase.ui.log.LogFragment fragment;

    private LogRefreshAction(quaridor.connectlybase.ui.log.LogFragment fragment)
    {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.log.LogFragment fragment)
    {
        return new LogRefreshAction(fragment);
    }

    @Override
    public void call(Object tick)
    {
        fragment.refreshLog((java.lang.Long) tick);
    }
}
