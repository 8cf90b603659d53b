/*
 * Account quota, used quota and devices; getCurrentDevice returns the device whose machineId
 * equals the MACHINE_IDENTIFIER setting, or an empty DeviceInfo when none matches.
 */
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QuotaInfo {
  private Set<DeviceInfo> devices = new HashSet<>();
  private long accountQuota;
  private long usedQuota;

  public DeviceInfo getCurrentDevice() {
    return devices.stream()
      .filter(device -> AppSettings.INSTANCE.machineIdentifierSetting().getValue().equals(device.getMachineId()))
      .findFirst()
      .orElseGet(DeviceInfo::new);
  }
}
