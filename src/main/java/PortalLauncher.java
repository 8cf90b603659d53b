/**
 * Supplies quota info and opens the portal; DataService.loadStatus reads quota from it.
 */
public interface PortalLauncher {
  QuotaInfo getQuotaInfo();

  void openPortal();
}
