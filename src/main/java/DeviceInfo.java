/*
 * Mutable per-device quota record; QuotaInfo picks the current device by machineId.
 */
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceInfo {
  private String name;
  private String machineId;
  private long usedQuota;
  private long lastBackupTimestamp;
  private boolean aggregate;
}
