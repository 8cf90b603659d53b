/*
 * Opens the account portal in a web browser and builds quota info from the stored account key and
 * username. A login path carrying the account key is added only when the authentication backend
 * accepts the stored credentials.
 */
import com.securitycoverage.behavior.settings.ISetting;

public class PortalAuthenticator implements PortalLauncher {

  public QuotaInfo getQuotaInfo() {
    return new QuotaInfoBuilder().build(AppSettings.INSTANCE.accountKeySetting().getValue(),
      AppSettings.INSTANCE.accountUsernameSetting().getValue());
  }

  @Override
  public void openPortal() {
    String myPortalURL = PortalConstants.portalUrl;

    if (authenticate(AppSettings.INSTANCE.accountKeySetting(),
      AppSettings.INSTANCE.machineIdentifierSetting(),
      AppSettings.INSTANCE.accountUsernameSetting())) {

      // If authentication fails, the browser gets the plain portal address with no session path.
      myPortalURL += String.format(PortalConstants.loginPathFormat, AppSettings.INSTANCE.accountKeySetting().getValue());
    }

    WebBrowser.open(myPortalURL);
  }

  /**
   * Passes the key, machine identifier and username values, in that order, to the backend obtained
   * from ServiceLocator.
   */
  private boolean authenticate(ISetting accountKey, ISetting currentMachineIdentifier, ISetting accountUsername) {
    AuthenticationBackend authenticationBackend = ServiceLocator.INSTANCE.getAuthenticationBackend();
    return authenticationBackend.authenticate(accountKey.getValue(),
      currentMachineIdentifier.getValue(),
      accountUsername.getValue());
  }
}
