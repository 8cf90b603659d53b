/*
 * Builds and runs the JavaFX window: start stores this object in INSTANCE, stacks the status
 * widgets in one vertical box, hands them to three controllers and then drives updates from a
 * two-second timeline. Each tick starts a new thread that polls the backup and sync managers, so
 * their event listeners run off the FX thread, and then queues the quota refresh back onto the FX
 * thread. showBusy and hideBusy go through Platform.runLater, so any thread may call them.
 */
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.util.Duration;
import lombok.Getter;

public class Application extends javafx.application.Application {
  /**
   * Null until start runs; static helpers such as WebBrowser read it, so they work only after
   * launch.
   */
  public static Application INSTANCE;

  @Getter
  private final BackupManager backupManager = new BackupManager();

  @Getter
  private final SyncManager syncManager = new SyncManager();

  @Getter
  private final PortalAuthenticator portalLauncher = new PortalAuthenticator();

  @Getter
  private final StatusConsole statusConsole = new StatusConsole();

  @Getter
  private Stage stage;

  private final ProgressIndicator busy = new ProgressIndicator();

  public AppSettings getSettings() {
    return AppSettings.INSTANCE;
  }

  public void runLater(Runnable runnable) {
    Platform.runLater(runnable);
  }

  public void showBusy() {
    runLater(() -> busy.setVisible(true));
  }

  public void hideBusy() {
    runLater(() -> busy.setVisible(false));
  }

  @Override
  public void start(Stage stage) {
    INSTANCE = this;
    this.stage = stage;
    BackupStatusBar backupStatusBar = new BackupStatusBar(backupManager);
    QuotaNumericalOverview quotaNumericalOverview = new QuotaNumericalOverview();
    QuotaOverview quotaOverview = new QuotaOverview();
    QuotaOverview quotaDetails = new QuotaOverview();
    SyncStatusBar syncStatusBar = new SyncStatusBar();
    QuotaOverview syncOverview = new QuotaOverview();
    Label usedQuota = new Label();
    Label availableQuota = new Label();
    Button upgradeButton = new Button("Upgrade");
    BackupStatusController backupStatusController =
      new BackupStatusController(backupStatusBar, quotaNumericalOverview, quotaDetails, quotaOverview);
    SyncStatusController syncStatusController = new SyncStatusController(syncStatusBar, quotaNumericalOverview, syncOverview);
    QuotaUsageController quotaUsageController =
      new QuotaUsageController(usedQuota.textProperty(), availableQuota.textProperty(), upgradeButton);
    stage.setScene(new Scene(new VBox(8, busy, backupStatusBar, quotaNumericalOverview, quotaOverview, quotaDetails,
      syncStatusBar, syncOverview, usedQuota, availableQuota, upgradeButton, statusConsole), 480, 560));
    stage.show();
    // Only the backup and sync controllers are refreshed here; quota usage first refreshes on the
    // first tick, two seconds later.
    backupStatusController.refresh();
    syncStatusController.refresh();
    // A fresh thread per tick keeps the blocking service reads off the FX thread; ticks do not
    // wait for each other, so slow polls can overlap.
    Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(2), event -> new Thread(() -> {
      backupManager.poll();
      syncManager.poll();
      runLater(quotaUsageController::refresh);
    }).start()));
    timeline.setCycleCount(Timeline.INDEFINITE);
    timeline.play();
  }

  public static void main(String[] args) {
    launch(args);
  }
}
