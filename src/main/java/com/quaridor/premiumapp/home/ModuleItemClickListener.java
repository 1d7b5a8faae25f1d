/*
 * Click listener for one submenu entry. At creation it captures the activity, the row's binding,
 * the ModuleCategory item and the PopupWindow. On click it forwards all four, plus the clicked
 * view, to MainActivity.onSubMenuItemClicked.
 */
package com.quaridor.premiumapp.home;

import android.view.View;
import android.widget.PopupWindow;

import com.quaridor.premiumapp.data.api.model.ModuleCategory;
import com.quaridor.premiumapp.databinding.MenuItemHomeBinding;

final class ModuleItemClickListener implements View.OnClickListener {
    private final MainActivity activity;
    /**
     * Despite its name, this field holds the row's MenuItemHomeBinding rather than an adapter.
     */
    private final MenuItemHomeBinding adapter;
    private final ModuleCategory.ModuleItem item;
    private final PopupWindow window;

    private ModuleItemClickListener(MainActivity activity, MenuItemHomeBinding adapter, ModuleCategory.ModuleItem item, PopupWindow window) {
        this.activity = activity;
        this.adapter = adapter;
        this.item = item;
        this.window = window;
    }

    public static View.OnClickListener create(MainActivity activity, MenuItemHomeBinding adapter, ModuleCategory.ModuleItem item, PopupWindow window) {
        return new ModuleItemClickListener(activity, adapter, item, window);
    }

    @Override
    public void onClick(View view) {
        // All arguments except the view are fixed when create is called, so each row needs its own
        // listener instance.
        this.activity.onSubMenuItemClicked(this.adapter, this.item, this.window, view);
    }
}
