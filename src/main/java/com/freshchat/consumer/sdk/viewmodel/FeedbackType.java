/*
 * Enumerates four feedback kinds: UNDEFINED, opinion, comment and rating.
 */
package com.freshchat.consumer.sdk.viewmodel;

public enum FeedbackType {

  UNDEFINED,
  OPINION,
  COMMENT,
  RATING
}
