package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.freshchat.consumer.sdk.beans.fragment.QuickReplyButtonFragment;
import com.freshchat.consumer.sdk.util.StringUtils2;

/**
 * Resolves the text for a quick reply button, with different fallback order for the sent message
 * and the shown option.
 */
public class QuickReplyViewModel extends BaseViewModel {

  public enum TextSource {
    OPTION, MESSAGE
  }

  @Nullable
  private QuickReplyButtonFragment quickReply;


  public QuickReplyViewModel(Context context) {

    super(context);
  }

  public void setQuickReply(@NonNull final QuickReplyButtonFragment quickReply) {

    this.quickReply = quickReply;
  }

  /**
   * This method extracts the custom reply text if exists else extracts the
   * label of a quick reply option
   *
   * @return String message text
   */
  @NonNull
  public String getMessageText() {

    return resolveText(TextSource.MESSAGE);
  }

  /**
   * This method extracts the label if exists else extracts the
   * custom reply text of a quick reply option
   *
   * @return String option text
   */
  @NonNull
  public String getOptionText() {

    return resolveText(TextSource.OPTION);
  }

  @NonNull
  private String resolveText(@NonNull final TextSource textSource) {

    // With no quick reply set, both texts are empty rather than null.
    if (quickReply == null) {
      return "";
    }

    String text;
    final String customReplyText = quickReply.getCustomReplyText();
    final String label = quickReply.getLabel();
    switch (textSource) {
      case MESSAGE:
        // For example, with custom reply text "Yes please" and label "Yes", the message is "Yes
        // please" and the option is "Yes".
        text = StringUtils2.isNotEmpty((CharSequence) customReplyText) ? customReplyText : label;
        break;
      case OPTION:
        text = StringUtils2.isNotEmpty((CharSequence) label) ? label : customReplyText;
        break;
      default:
        text = "";
    }

    // If both sources are empty or null, the result is "", which makes the trim below safe;
    // surrounding whitespace is always removed.
    text = !StringUtils2.isEmpty((CharSequence) text) ? text : "";
    return text.trim();
  }
}
