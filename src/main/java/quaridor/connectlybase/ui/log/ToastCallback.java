/*
 * RxJava callback, built only through create, that casts each emitted value to String and passes
 * it to the ToastLogTree's showToast.
 */
package quaridor.connectlybase.ui.log;

final class ToastCallback implements rx.functions.Action1
{
    private final quaridor.connectlybase.ui.log.ToastLogTree tool;

    private ToastCallback(quaridor.connectlybase.ui.log.ToastLogTree tool)
    {
        this.tool = tool;
    }

    public static rx.functions.Action1 create(quaridor.connectlybase.ui.log.ToastLogTree tool)
    {
        return new ToastCallback(tool);
    }

    @Override
    public void call(Object message)
    {
        tool.showToast((java.lang.String) message);
    }
}
