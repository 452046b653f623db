package com.lorrevio.lorrevio.service;

public interface NotificationService_GeneratedInjector {
  void injectNotificationService(NotificationService notificationService);
}
