/*
 * Keeps the backup status bar, the status console and the quota views in step with backup events
 * and with manual refreshes. Each backup event is handled on the UI thread through runLater. It
 * first sets the backup manager's in-progress and resume-pending properties. Once a live,
 * non-cached backup has stopped, it reloads status and quota. It then updates the status bar and
 * the console. refresh() instead loads status on a daemon thread through RefreshStatusTask and
 * redraws the quota views when that task succeeds, while the bar's pause and resume actions are
 * forwarded to the backup manager.
 */
import com.securitycoverage.model.BackupEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BackupStatusController implements BackupStatusRefreshable {
  private final static Logger LOGGER = LogManager.getLogger(BackupStatusController.class);

  private final BackupStatusBar backupStatusBar;
  private final QuotaNumericalOverview quotaNumericalOverview;
  private final QuotaOverview quotaOverview;
  /**
   * Receives the per-device breakdown, while quotaOverview receives a single aggregate entry built
   * in refreshQuota.
   */
  private final QuotaOverview quotaDetails;

  public BackupStatusController(BackupStatusBar backupStatusBar,
                                QuotaNumericalOverview quotaNumericalOverview,
                                QuotaOverview quotaDetails,
                                QuotaOverview quotaOverview) {

    this.backupStatusBar = backupStatusBar;
    this.quotaNumericalOverview = quotaNumericalOverview;
    this.quotaDetails = quotaDetails;

    this.quotaOverview = quotaOverview;

    // Each constructed controller registers its own listener with the application's backup manager
    // here.
    bindListeners();
  }

  private void bindListeners() {
    Application.INSTANCE.getBackupManager().backupEvents().addListener(backupEvent -> {
      Application.INSTANCE.runLater(new UiTask(() -> {
        Application.INSTANCE.getBackupManager().backupInProgressProperty().set(backupEvent.getBackupOperationInProgress());
        // Resume counts as pending only while the event's resume timestamp lies in the future, so
        // zero or an already passed time gives false.
        Application.INSTANCE.getBackupManager().resumePendingProperty().set(backupEvent.getResumeBackupTimestamp() > System.currentTimeMillis());

        // Cached events and events with a backup still running skip the reload, so status is
        // fetched only after a live backup has stopped.
        if (!backupEvent.isCached() && !backupEvent.getBackupOperationInProgress()) {
          DataService.INSTANCE.loadStatus(Application.INSTANCE.getPortalLauncher());

          refreshQuota();

          // finishBackup runs only after status and quota have been reloaded for this event.
          Application.INSTANCE.getBackupManager().finishBackup();
        }

        // The last backup time shown is taken from the current device in the quota data and
        // overwrites the event's value. For cached events this uses whatever quota data was loaded
        // last.
        DeviceInfo currentDevice = DataService.INSTANCE.getQuotaInfo().getCurrentDevice();
        backupEvent.setLastBackupTimestamp(currentDevice.getLastBackupTimestamp());
        backupStatusBar.update(backupEvent, AppSettings.INSTANCE.getBackupSchedule());

        updateConsole(backupEvent);

      }));
    });


    backupStatusBar.setOnResume(event -> {
      Application.INSTANCE.getBackupManager().resumeBackup();
    });


    backupStatusBar.setOnPause(event -> {
      Application.INSTANCE.getBackupManager().pauseBackup();
    });
  }

  private void updateConsole(BackupEvent backupEvent) {
    StatusConsole console = Application.INSTANCE.getStatusConsole();
    // All four backup messages are hidden first, so at most one of in-progress, resume-pending or
    // warning stays visible, plus the failed message.
    console.hide(ConsoleMessageType.BACKUP_IN_PROGRESS);
    console.hide(ConsoleMessageType.BACKUP_WARNING);
    console.hide(ConsoleMessageType.BACKUP_RESUME_PENDING);
    console.hide(ConsoleMessageType.BACKUP_FAILED);
    if (backupEvent.getBackupOperationInProgress()) {
      Application.INSTANCE.getStatusConsole().show(ConsoleMessageType.BACKUP_IN_PROGRESS);

    } else if (backupEvent.getResumeBackupTimestamp() > System.currentTimeMillis()) {
      Application.INSTANCE.getStatusConsole().show(ConsoleMessageType.BACKUP_RESUME_PENDING);

    } else if (backupEvent.getQuotaImpact().showsPendingOperations() || backupEvent.getMarkingWarningBackup()) {
      Application.INSTANCE.getStatusConsole().show(ConsoleMessageType.BACKUP_WARNING);
    }

    // This is checked outside the chain above, so a failure message can appear alongside
    // in-progress, resume-pending or warning.
    if (backupEvent.getMarkingFailedBackup()) {
      Application.INSTANCE.getStatusConsole().show(ConsoleMessageType.BACKUP_FAILED);
    }
  }

  private void refreshQuota() {
    QuotaInfo quotaInfo = DataService.INSTANCE.getQuotaInfo();
    this.quotaNumericalOverview.update(quotaInfo);

    // Collecting into a set drops devices that are equal under DeviceInfo's equality.
    Set<DeviceInfo> allDevices = quotaInfo.getDevices()
      .stream()
      .collect(Collectors.toSet());

    this.quotaDetails.update(allDevices, quotaInfo.getAccountQuota());

    // This is a synthetic aggregate entry carrying the account-wide used quota, so quotaOverview
    // shows one row named All Devices against the account quota.
    DeviceInfo overview = new DeviceInfo();
    overview.setAggregate(true);
    overview.setUsedQuota(quotaInfo.getUsedQuota());
    overview.setName("All Devices");

    this.quotaOverview.update(new HashSet<>(Arrays.asList(overview)), quotaInfo.getAccountQuota());
  }

  public void refresh() {
    // This is cleared by hideBusy in RefreshStatusTask, either on success or in its error dialog
    // path.
    Application.INSTANCE.showBusy();

    RefreshStatusTask task = new RefreshStatusTask();
    // Task delivers onSucceeded on the JavaFX application thread after loadStatus has returned, so
    // the quota data is fresh when refreshQuota reads it.
    task.setOnSucceeded(event -> {
      refreshQuota();

      quotaNumericalOverview.hideLoading();
    });

    Thread thread = new Thread(task, RefreshStatusTask.taskName);
    // The thread is a daemon, so a running refresh does not keep the JVM alive at exit.
    thread.setDaemon(true);
    thread.start();
  }
}
