/*
 * Captures a File when created and passes it to LogManager.deleteFile each time the action is
 * invoked, wherever rx expects an Action0.
 */
package quaridor.connectlybase.data;

import java.io.File;

final class DeleteFileAction implements rx.functions.Action0 {

    private final File file;

    private DeleteFileAction(File file) {
        this.file = file;
    }

    public static rx.functions.Action0 create(File file) {
        return new DeleteFileAction(file);
    }

    @Override
    public void call() {
        LogManager.deleteFile(file);
    }
}
