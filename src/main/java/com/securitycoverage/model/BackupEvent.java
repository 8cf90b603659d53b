/*
 * Backup state read from the service; the Boolean flags default to false, so fields absent from
 * the JSON read as false, and quotaImpact starts empty.
 */
package com.securitycoverage.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BackupEvent {
  private Boolean backupOperationInProgress = false;
  private long resumeBackupTimestamp;
  private boolean cached;
  private Boolean markingWarningBackup = false;
  private Boolean markingFailedBackup = false;
  private QuotaImpact quotaImpact = new QuotaImpact();
  private long lastBackupTimestamp;
}
