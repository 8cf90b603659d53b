/*
 * Keys that AppSettings looks up by name in settings.properties.
 */
package com.securitycoverage.settings.model;

public enum SettingName {
  SERVICE_URL, ACCOUNT_KEY, ACCOUNT_USERNAME, MACHINE_IDENTIFIER, SYNC, SYNC_DEVICE, BACKUP_SCHEDULE
}
