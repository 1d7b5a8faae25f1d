/*
 * Supplies dialog rows from two parallel lists, titles and icons, using the platform dialog item
 * layout and putting the icon at each position to the left of that row's text.
 */
package quaridor.connectlybase.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a "select image from" dialog: each title is shown with the icon at the same index to its
 * left.
 */
public class ImageOptionsAdapter extends ArrayAdapter<String> {

    /**
     * Must hold at least as many entries as there are titles, since getView reads the icon at the
     * row's position.
     */
    private final List<Drawable> icons;

    public ImageOptionsAdapter(Context context, List<String> titles, List<Drawable> icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, titles);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), null, null, null);
        // Converts 16 dp to pixels for the gap between icon and text; for example, at density 2.0
        // the gap is 32 px.
        textView.setCompoundDrawablePadding((int) (16 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
