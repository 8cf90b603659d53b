/**
 * Asks the service to check key, machine and username, joined as path segments, and returns its
 * boolean reply.
 */
public class AuthenticationBackend {
  public boolean authenticate(String accountKey, String machineIdentifier, String accountUsername) {
    return BackupService.get("auth/" + accountKey + "/" + machineIdentifier + "/" + accountUsername, Boolean.class);
  }
}
