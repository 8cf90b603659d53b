/**
 * Fetches quota info from the service path quota/ followed by key and username.
 */
public class QuotaInfoBuilder {
  public QuotaInfo build(String accountKey, String accountUsername) {
    return BackupService.get("quota/" + accountKey + "/" + accountUsername, QuotaInfo.class);
  }
}
