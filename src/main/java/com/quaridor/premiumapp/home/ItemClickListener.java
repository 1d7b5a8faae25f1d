/*
 * Ties one menu row's MenuItemHomeBinding to its MainActivity.MenuItemViewHolder, so a click calls
 * onItemClicked with that same binding and the clicked view; both are fixed at create.
 */
package com.quaridor.premiumapp.home;

import android.view.View;

import com.quaridor.premiumapp.databinding.MenuItemHomeBinding;

final class ItemClickListener implements View.OnClickListener {
  private final MainActivity.MenuItemViewHolder owner;

  private final MenuItemHomeBinding item;

  private ItemClickListener(MainActivity.MenuItemViewHolder owner, MenuItemHomeBinding item) {
    this.owner = owner;
    this.item = item;
  }

  public static View.OnClickListener create(MainActivity.MenuItemViewHolder owner, MenuItemHomeBinding item) {
    return new ItemClickListener(owner, item);
  }

  @Override
  public void onClick(View view) {
    owner.onItemClicked(item, view);
  }
}
