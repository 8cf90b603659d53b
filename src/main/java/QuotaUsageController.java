/*
 * Shows used and total account quota as text properties and opens the portal from the upgrade
 * button. The portal opens on a daemon thread, and the busy indicator stays shown until that call
 * returns or throws.
 */
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;

public class QuotaUsageController implements QuotaUsageRefreshable {
  private final StringProperty usedQuota;
  private final StringProperty availableQuota;
  private final Button upgradeButton;

  public QuotaUsageController(StringProperty usedQuotaProperty, StringProperty availableQuotaProperty, Button upgradeButton) {
    usedQuota = usedQuotaProperty;
    availableQuota = availableQuotaProperty;
    this.upgradeButton = upgradeButton;

    bindListeners();
  }

  private void bindListeners() {
    upgradeButton.setOnAction(event -> {
      Application.INSTANCE.showBusy();
      Thread thread = new Thread(() -> {
        Application.INSTANCE.getPortalLauncher().openPortal();
        // This is reached only when openPortal returns normally, and the exception handler below
        // covers the throwing case.
        Application.INSTANCE.hideBusy();
      }, "Open Portal Thread");
      thread.setUncaughtExceptionHandler(new ThreadExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
          // Runs the base handler's behaviour first, then clears the busy indicator so that a
          // failure does not leave the app stuck busy.
          super.uncaughtException(thread, throwable);
          Application.INSTANCE.hideBusy();
        }
      });
      thread.setDaemon(true);
      thread.start();

    });
  }

  @Override
  public void refresh() {
    long usedQuotaAmount = DataService.INSTANCE.getQuotaInfo().getUsedQuota();
    long accountQuotaAmount = DataService.INSTANCE.getQuotaInfo().getAccountQuota();
    // Values are formatted with binary size units. availableQuota receives the account's total
    // quota, not the total minus the used amount.
    usedQuota.setValue(Formatting.Size.Binary.format(usedQuotaAmount));
    availableQuota.setValue(Formatting.Size.Binary.format(accountQuotaAmount));
  }
}
