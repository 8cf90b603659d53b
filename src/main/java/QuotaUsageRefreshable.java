/**
 * A single no-argument refresh callback for quota usage.
 */
public interface QuotaUsageRefreshable {
  void refresh();
}
