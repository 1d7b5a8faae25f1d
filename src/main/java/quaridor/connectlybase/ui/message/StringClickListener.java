/*
 * Click handler that captures a row position and a string. On a click it passes them, with the
 * view, to the adapter's onCustomFormResponseClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class StringClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * Stored exactly as given; a null is kept and passed on as null.
     */
    private final String text;

    private StringClickListener(ChatAdapter owner, int position, String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }

    public static View.OnClickListener create(ChatAdapter owner, int position, String text) {
        return new StringClickListener(owner, position, text);
    }

    @Override
    public void onClick(View view) {
        this.owner.onCustomFormResponseClick(this.position, this.text, view);
    }
}
