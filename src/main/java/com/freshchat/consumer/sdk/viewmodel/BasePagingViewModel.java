/*
 * Adds a page counter and change-only status reporting on top of FaqViewModel. loadStatus has the
 * subclass load the page after pageIndex, and returns a status only when it changes, so null means
 * nothing new. loadMore, retryIfOffline and fetchPage decide when a new load may start.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.FreshLog;
import com.freshchat.consumer.sdk.util.NetworkUtils;

public abstract class BasePagingViewModel extends FaqViewModel {

  private int pageIndex;

  public BasePagingViewModel(Context context) {
    super(context);
  }

  // Returns the status only if it differs from the current one.
  @Nullable
  public Status updateStatus(@Nullable Status status) {
    if (this.status == status) {
      return null;
    }
    this.status = status;
    return status;
  }

  public boolean shouldLoadMore(@NonNull Status status) {
    // This is true while more pages exist or nothing has been counted yet. Otherwise it is true
    // only for a successful status on the first page.
    if (hasMorePages() || pageIndex == 0) {
      return true;
    }
    return status == Status.SUCCESS && (pageIndex == 1);
  }

  public abstract void setPage(int page);

  public abstract boolean hasMorePages();

  @Override
  @Nullable
  public Status loadStatus() {
    Status newStatus;
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      // pageIndex itself is not advanced here; only incrementPage moves it. For example, at
      // pageIndex 0 this calls setPage(1) and gives INIT_LOADING, and after one incrementPage it
      // calls setPage(2) and gives LOADING_MORE.
      setPage(pageIndex + 1);
      newStatus = pageIndex == 0 ? Status.INIT_LOADING : Status.LOADING_MORE;
    } else {
      newStatus = Status.NO_INTERNET;
    }
    return updateStatus(newStatus);
  }

  /**
   * @return the status of the pagination adapter
   */
  @Nullable
  public Status loadMore() {
    // A new load starts only after a successful one; in any other state the current status is
    // returned unchanged.
    if (status == Status.SUCCESS) {
      FreshLog.info("BasePagingViewModel", " Load more data called in View model ");
      return loadStatus();
    }
    return status;
  }


  public void incrementPage() {
    pageIndex += 1;
  }

  @Nullable
  public Status retryIfOffline() {
    // This only reloads when the last status was NO_INTERNET and the network is back.
    if (NetworkUtils.isNetworkAvailable(getContext()) && status == Status.NO_INTERNET) { //Check reachability
      return loadStatus();
    }
    return null;
  }


  public void resetPage() {
    this.pageIndex = 0;
  }

  public Status fetchPage(boolean isRetry) {
    return isRetry ? loadMore() : loadStatus();
  }


}
