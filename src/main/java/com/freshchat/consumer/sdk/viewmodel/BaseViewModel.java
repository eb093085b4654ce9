/*
 * Keeps the application context of the given context; a null context leaves getContext returning
 * null.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

public abstract class BaseViewModel {

  private Context context;

  public BaseViewModel(Context context) {
    if (context != null) {
      this.context = context.getApplicationContext();
    }
  }

  public Context getContext() {
    return context;
  }
}
