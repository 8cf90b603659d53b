/**
 * A single no-argument refresh callback for sync status.
 */
public interface SyncStatusRefreshable {
  void refresh();
}
