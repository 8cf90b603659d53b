/*
 * Turns each service reply into a BackupEvent and fires it to every backupEvents listener on the
 * calling thread; poll reads current state, the other three request pause, resume or finish. The
 * two properties are only exposed here, and the status bar binds button visibility to them.
 */
import com.securitycoverage.model.BackupEvent;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
public class BackupManager {
  private final EventSource<BackupEvent> backupEvents = new EventSource<>();
  private final BooleanProperty backupInProgressProperty = new SimpleBooleanProperty();
  private final BooleanProperty resumePendingProperty = new SimpleBooleanProperty();

  public void poll() {
    backupEvents.fire(BackupService.get("backup", BackupEvent.class));
  }

  public void pauseBackup() {
    backupEvents.fire(BackupService.get("backup/pause", BackupEvent.class));
  }

  public void resumeBackup() {
    backupEvents.fire(BackupService.get("backup/resume", BackupEvent.class));
  }

  public void finishBackup() {
    backupEvents.fire(BackupService.get("backup/finish", BackupEvent.class));
  }
}
