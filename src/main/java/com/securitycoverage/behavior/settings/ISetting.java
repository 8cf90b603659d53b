/*
 * A setting read on demand; boolValue is true only for "true", in any letter case.
 */
package com.securitycoverage.behavior.settings;

public interface ISetting {
  String getValue();

  default boolean boolValue() {
    return Boolean.parseBoolean(getValue());
  }
}
