/*
 * Label showing in-progress or up-to-date text, made visible on each update; hide keeps its layout
 * space.
 */
import javafx.scene.control.Label;

public class SyncStatusBar extends Label {
  public void setSyncInProgress(boolean syncInProgress) {
    setText(syncInProgress ? "Sync in progress" : "Sync up to date");
    setVisible(true);
  }

  public void hide() {
    setVisible(false);
  }
}
