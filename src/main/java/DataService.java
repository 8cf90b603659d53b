/*
 * Holds the latest quota info in a volatile field that loadStatus replaces whole, so other threads
 * see the new object.
 */
import lombok.Getter;

public enum DataService {
  INSTANCE;

  @Getter
  private volatile QuotaInfo quotaInfo = new QuotaInfo();

  public void loadStatus(PortalLauncher portalLauncher) {
    quotaInfo = portalLauncher.getQuotaInfo();
  }
}
