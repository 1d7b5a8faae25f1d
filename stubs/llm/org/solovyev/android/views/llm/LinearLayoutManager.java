// Stand-in for org.solovyev.android.views:linear-layout-manager (not served): a LinearLayoutManager that sizes a wrap_content RecyclerView to its items.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        // the support library's manager (auto-measure on) already sizes wrap_content lists to their items
        super(context);
    }
}
