package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.ConfigUtils;
import com.freshchat.consumer.sdk.util.FaqController;
import com.freshchat.consumer.sdk.util.FaqControllerFactory;
import com.freshchat.consumer.sdk.util.FaqOptionsParser;
import com.freshchat.consumer.sdk.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the FAQ options passed in the intent and decides which tags are used for filtering.
 */
public abstract class FaqViewModel extends BaseViewModel {

  private String lastKey;
  protected Status status;
  @Nullable
  protected String[] inputTags;

  private FaqOptions faqOptions = new FaqOptions();

  public FaqViewModel(Context context) {
    super(context);
  }

  /**
   * Reads the FAQ options and the input tags from the given intent.
   *
   * @param intent: intent carrying the FAQ options as extras
   */
  public void readIntent(@NonNull Intent intent) {
    if (intent.getExtras() == null) {
      return;
    }
    // If the intent has no extras, the default FaqOptions and the previous inputTags are kept.
    faqOptions = FaqOptionsParser.fromBundle(intent.getExtras());
    inputTags = intent.getStringArrayExtra("INPUT_TAGS");
  }

  /**
   * Resets the status and reloads the data if the config key has changed since the last call.
   *
   * @return the new load status if the data is reloaded, otherwise null
   */
  @Nullable
  public Status refresh() {
    final String key = ConfigUtils.getConfigKey(getContext());
    // The first call only records the key and never reloads, because the data is assumed to be
    // loaded already.
    if (StringUtils2.isEmpty((CharSequence) lastKey)) {
      lastKey = key;
      return null;
    }
    if (StringUtils2.areEqual(lastKey, key)) { // Keys are same, no need to refresh
      return null;
    }
    lastKey = key;
    // The order matters. loadStatus compares against the current status, so the status is cleared
    // first to make the new status always returned.
    loadData();
    clearStatus();
    return loadStatus();
  }

  /**
   * @return : copy of the tags if the options filter by category, otherwise null
   */
  @Nullable
  public List<String> getCategoryTags() {

    // Tags apply only when the filter type matches, and an empty tag list gives null instead of an
    // empty list.
    if (CollectionUtils.isNotEmpty(faqOptions.getTags()) && faqOptions.getFilterType() == FaqOptions.FilterType.CATEGORY) {
      return new ArrayList<String>(faqOptions.getTags());
    } else {
      return null;
    }
  }

  /**
   * @return : copy of the tags if the options filter by article, otherwise null
   */
  @Nullable
  public List<String> getArticleTags() {

    if (CollectionUtils.isNotEmpty(faqOptions.getTags()) && faqOptions.getFilterType() == FaqOptions.FilterType.ARTICLE) {
      return new ArrayList<String>(faqOptions.getTags());
    } else {
      return null;
    }
  }

  /**
   * @return : copy of all the tags in the options, or null if there are none
   */
  @Nullable
  public List<String> getAllTags() {

    if (CollectionUtils.isNotEmpty(faqOptions.getTags())) {
      return new ArrayList<String>(faqOptions.getTags());
    } else {
      return null;
    }
  }



  /**
   * A new controller is looked up from the factory on every call and may be null. pause and resume
   * each do their own lookup.
   */
  @Nullable
  public FaqController getFaqController() {
    return FaqControllerFactory.getController(getContext(), faqOptions);
  }

  public void resumeFaq() {
    FaqController faqController = getFaqController();
    if (faqController != null) {
      faqController.resume();
    }
  }

  public void pauseFaq() {
    FaqController faqController = getFaqController();
    if (faqController != null) {
      faqController.pause();
    }
  }

  public void clearStatus() {
    this.status = null;
  }

  public abstract void loadData();

  public abstract Status loadStatus();

  public FaqOptions.FilterType getFilterType() {
    return faqOptions.getFilterType();
  }

  public String getFilteredTitle() {
    return faqOptions.getFilteredViewTitle();
  }

  public boolean shouldShowContactUsOnFaqScreens() {
    return faqOptions.shouldShowContactUsOnFaqScreens();
  }

  public boolean shouldShowContactUsOnFaqNotHelpful() {
    return faqOptions.shouldShowContactUsOnFaqNotHelpful();
  }

  public boolean shouldShowContactUsOnAppBar() {
    return faqOptions.shouldShowContactUsOnAppBar();
  }

  public boolean shouldShowFaqCategoriesAsGrid() {
    return faqOptions.shouldShowFaqCategoriesAsGrid();
  }
}
