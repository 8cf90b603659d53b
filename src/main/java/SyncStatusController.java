/*
 * Updates the sync status bar and the sync quota views from sync events and from manual refreshes.
 * Each sync event is handled on the UI thread. When the sync setting is off, the bar is hidden and
 * nothing else runs. Otherwise the bar's in-progress state is set, and once a sync has stopped,
 * status is reloaded and the views are redrawn for the single sync device. refresh() runs the same
 * quota update after RefreshStatusTask has loaded status on a daemon thread.
 */
import com.securitycoverage.settings.model.SettingName;

import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SyncStatusController implements SyncStatusRefreshable {
  private final static Logger LOGGER = LogManager.getLogger(SyncStatusController.class);

  private final SyncStatusBar syncStatusBar;
  private final QuotaNumericalOverview quotaNumericalOverview;
  private final QuotaOverview quotaOverview;

  public SyncStatusController(SyncStatusBar syncStatusBar,
                             QuotaNumericalOverview quotaNumericalOverview,
                             QuotaOverview quotaOverview) {

    this.syncStatusBar = syncStatusBar;
    this.quotaNumericalOverview = quotaNumericalOverview;

    this.quotaOverview = quotaOverview;

    bindListeners();
  }

  private void bindListeners() {
    Application.INSTANCE.getSyncManager().syncEvents().addListener(syncEvent -> {
      Application.INSTANCE.runLater(new UiTask(() -> {
        // The setting is read on every event, so turning sync off hides the bar at the next event.
        if (!Application.INSTANCE.getSettings().getSetting(SettingName.SYNC).boolValue()) {
          syncStatusBar.hide();
          return;
        }

        syncStatusBar.setSyncInProgress(syncEvent.getSyncOperationInProgress());

        // Status is reloaded only when the event reports that no sync is running.
        if (!syncEvent.getSyncOperationInProgress()) {
          DataService.INSTANCE.loadStatus(Application.INSTANCE.getPortalLauncher());

          updateSyncQuota();
        }
      }));
    });
  }

  private void updateSyncQuota() {
    QuotaInfo quotaInfo = DataService.INSTANCE.getQuotaInfo();
    this.quotaNumericalOverview.update(quotaInfo);

    Set<DeviceInfo> syncFolderDevice = quotaInfo.getDevices()
      .stream()
      .filter(deviceInformation -> AppSettings.INSTANCE.syncDeviceSetting().getValue().equals(deviceInformation.getMachineId()))
      .collect(Collectors.toSet());

    // Exactly one match is required, and zero or two or more matching devices throw instead of
    // updating the views.
    if (syncFolderDevice.size() != 1) {
      throw new IllegalStateException("No sync device could be found or more than one were found.");
    }

    this.quotaOverview.update(syncFolderDevice, quotaInfo.getAccountQuota());
  }

  public void refresh() {
    Application.INSTANCE.showBusy();

    RefreshStatusTask task = new RefreshStatusTask();
    // Runs on the JavaFX application thread after loadStatus has returned, so updateSyncQuota
    // reads freshly loaded quota data.
    task.setOnSucceeded(event -> {
      updateSyncQuota();

      quotaNumericalOverview.hideLoading();
    });

    Thread thread = new Thread(task, RefreshStatusTask.taskName);
    thread.setDaemon(true);
    thread.start();
  }
}
