/*
 * Runs one NTP fetch with a new SntpClient and hands it to SntpClientManager only when the fetch
 * succeeds and its clock offset differs from the cached client's. Failures and exceptions are
 * logged, so the cached client is kept.
 */
package com.freshchat.consumer.sdk.util.ntp;

import com.freshchat.consumer.sdk.util.ErrorLogger;
import com.freshchat.consumer.sdk.util.FreshLog;

public class SntpClientRunnable implements Runnable {

  public final static String TAG = SntpClientManager.class.getName();

  @Override
  public void run() {
    try {
      FreshLog.debug(TAG, "SntpClientRunnable start");
      SntpClient client = new SntpClient();
      SntpClient cachedClient = SntpClientManager.getClient();
      // With no cached client, the new offset is compared against 0.
      long cachedClockOffset = cachedClient != null
          ? cachedClient.getClockOffset()
          : 0;

      // fetchTimeFromServers tries each server in turn with a one-second timeout and stops at the
      // first reply.
      if (client.fetchTimeFromServers()) {
        if (cachedClockOffset != client.getClockOffset()) {
          SntpClientManager.setClient(client);
          FreshLog.debug(TAG, "SntpClientRunnable client updated");
        } else {
          FreshLog.debug(TAG, "SntpClientRunnable client same offset");
        }
      } else {
        FreshLog.debug(TAG, "SntpClientRunnable client failed");
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
      FreshLog.debug(TAG, "SntpClientRunnable client exception");
    }
  }
}
