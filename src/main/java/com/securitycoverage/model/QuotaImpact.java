/*
 * Pending-operation count; showsPendingOperations is true only above zero.
 */
package com.securitycoverage.model;

import lombok.Setter;

public class QuotaImpact {
  @Setter
  private int pendingOperations;

  public boolean showsPendingOperations() {
    return pendingOperations > 0;
  }
}
