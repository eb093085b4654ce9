package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.repo.PreferenceStore;
import com.freshchat.consumer.sdk.util.EmailValidator;
import com.freshchat.consumer.sdk.util.StringUtils2;

public class EmailViewModel extends BaseViewModel {

  private final PreferenceStore store = new PreferenceStore();
  private String value;

  public EmailViewModel(@NonNull Context context) {
    super(context);
  }

  /**
   * Checks the given String matches the email pattern.
   *
   * @param email: String value.
   * @return : true if the email pattern matches
   */
  public boolean isValid(@NonNull String email) {
    if (StringUtils2.isEmpty((CharSequence) email)) {
      return false;
    }
    // The email is trimmed before checking, so surrounding whitespace does not fail validation.
    return EmailValidator.isValid(email.trim());
  }

  /**
   * Saves the given email in the store and in memory.
   *
   * @param email: String value.
   */
  public void saveValue(@NonNull String email) {
    // The trimmed value is both stored and kept in memory, so getValue returns it without a store
    // read.
    this.value = email.trim();
    store.setEmail(getContext(), this.value);
  }

  @NonNull
  public String getValue() {
    // An empty cached value falls back to the stored email on every call until a non-empty value
    // is found.
    if (StringUtils2.isEmpty((CharSequence) this.value)) {
      this.value = store.getEmail(getContext());
    }
    return this.value;
  }
}
