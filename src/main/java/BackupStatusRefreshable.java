/**
 * A single no-argument refresh callback for backup status.
 */
public interface BackupStatusRefreshable {
  void refresh();
}
