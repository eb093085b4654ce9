/*
 * Holds calendar items and a selected position for a list. getItems never returns null: with no
 * list set it returns a new empty list, and changes to that list are not kept. The position starts
 * at 0 and is not checked against the list size.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.adapter.CalendarItem;

import java.util.ArrayList;
import java.util.List;

public class ItemListViewModel extends BaseViewModel {

  private int selectedPosition;
  @Nullable
  private List<CalendarItem> items;

  public ItemListViewModel(@Nullable Context context) {
    super(context);
  }

  public void setItems(@Nullable List<CalendarItem> items) {
    this.items = items;
  }

  @NonNull
  public List<CalendarItem> getItems() {
    return items != null ? items : new ArrayList<>();
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }
}
