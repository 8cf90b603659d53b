/*
 * Reads JSON from the SERVICE_URL setting plus the given path and maps it to the type with
 * Jackson, rethrowing failures unchecked; the base must end with a slash.
 */
import com.securitycoverage.settings.model.SettingName;

import java.net.URL;

import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

public class BackupService {
  @SneakyThrows
  public static <T> T get(String path, Class<T> type) {
    return new ObjectMapper().readValue(new URL(AppSettings.INSTANCE.getSetting(SettingName.SERVICE_URL).getValue() + path), type);
  }
}
