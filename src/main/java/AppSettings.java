/*
 * Loads settings.properties from the working directory once, when the enum singleton is first
 * used, and hands each entry out as an ISetting; the named helpers only pick a SettingName.
 */
import com.securitycoverage.behavior.settings.ISetting;
import com.securitycoverage.settings.model.SettingName;

import java.io.FileReader;
import java.util.Properties;

import lombok.SneakyThrows;

public enum AppSettings {
  INSTANCE;

  private final Properties properties = new Properties();

  @SneakyThrows
  AppSettings() {
    // SneakyThrows rethrows a missing or unreadable file unchecked, so the enum cannot initialise.
    properties.load(new FileReader("settings.properties"));
  }

  public ISetting getSetting(SettingName name) {
    // The lambda reads the constant's name on every call, and a missing key gives an empty string
    // rather than null.
    return () -> properties.getProperty(name.name(), "");
  }

  public ISetting accountKeySetting() {
    return getSetting(SettingName.ACCOUNT_KEY);
  }

  public ISetting accountUsernameSetting() {
    return getSetting(SettingName.ACCOUNT_USERNAME);
  }

  public ISetting machineIdentifierSetting() {
    return getSetting(SettingName.MACHINE_IDENTIFIER);
  }

  public ISetting syncDeviceSetting() {
    return getSetting(SettingName.SYNC_DEVICE);
  }

  public String getBackupSchedule() {
    return getSetting(SettingName.BACKUP_SCHEDULE).getValue();
  }
}
