/*
 * Sync state read from the service; the flag defaults to false.
 */
package com.securitycoverage.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SyncEvent {
  private Boolean syncOperationInProgress = false;
}
