/*
 * Holds one NotificationCompat.Builder in a static field so that different parts of the process
 * can share it. The getter returns null until the setter has been called, and the private
 * constructor prevents instances.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.support.v4.app.NotificationCompat;

public final class GlobalNotificationBuilder {

  private static NotificationCompat.Builder sGlobalNotificationCompatBuilder;

  private GlobalNotificationBuilder() {

  }

  public static NotificationCompat.Builder getNotificationCompatBuilderInstance() {

    return sGlobalNotificationCompatBuilder;
  }

  public static void setNotificationCompatBuilderInstance(
          NotificationCompat.Builder pNotificationCompatBuilder) {

    GlobalNotificationBuilder.sGlobalNotificationCompatBuilder = pNotificationCompatBuilder;
  }
}
