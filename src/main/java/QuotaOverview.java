/*
 * Replaces its children with one label per device, with a bar of used over account quota, so 1 GiB
 * of 10 GiB gives 0.1.
 */
import java.util.Set;

import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;

public class QuotaOverview extends VBox {
  public void update(Set<DeviceInfo> devices, long accountQuota) {
    getChildren().setAll(devices.stream()
      .map(device -> new Label(device.getName() + ": " + Formatting.Size.Binary.format(device.getUsedQuota()),
        new ProgressBar((double) device.getUsedQuota() / accountQuota)))
      .toList());
  }
}
