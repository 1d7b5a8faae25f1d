/*
 * Click listener storing an adapter position and a string. A tap hands both, with the clicked
 * view, to ChatAdapter.onMultiChoiceResponseClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterPositionTextTapClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * Kept as given, without null or empty checks, and reported unchanged on every click.
     */
    private final String text;

    private AdapterPositionTextTapClick(ChatAdapter owner2, int position2, String text2) {
        this.owner = owner2;
        this.position = position2;
        this.text = text2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, String text2) {
        return new AdapterPositionTextTapClick(owner2, position2, text2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onMultiChoiceResponseClick(this.position, this.text, view);
    }
}
