/*
 * Click listener that stores an adapter position and a string. On a tap it passes both, with the
 * clicked view, to ChatAdapter.onLikeDislikeResponseClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterPositionTextClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * Passed through as given. This class does not check it for null or empty.
     */
    private final String text;

    private AdapterPositionTextClick(ChatAdapter owner2, int position2, String text2) {
        this.owner = owner2;
        this.position = position2;
        this.text = text2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, String text2) {
        return new AdapterPositionTextClick(owner2, position2, text2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onLikeDislikeResponseClick(this.position, this.text, view);
    }
}
