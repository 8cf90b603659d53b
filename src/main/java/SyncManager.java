/*
 * poll reads sync state from the service and fires it to every syncEvents listener on the calling
 * thread.
 */
import com.securitycoverage.model.SyncEvent;

import lombok.Getter;
import lombok.experimental.Accessors;

public class SyncManager {
  @Getter
  @Accessors(fluent = true)
  private final EventSource<SyncEvent> syncEvents = new EventSource<>();

  public void poll() {
    syncEvents.fire(BackupService.get("sync", SyncEvent.class));
  }
}
