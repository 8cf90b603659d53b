/*
 * A row with a status label and Pause and Resume buttons whose visibility follows the backup
 * manager's two properties; update rewrites the label from an event, and the setOn methods attach
 * button actions.
 */
import com.securitycoverage.model.BackupEvent;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class BackupStatusBar extends HBox {
  private final Label status = new Label();
  private final Button pause = new Button("Pause");
  private final Button resume = new Button("Resume");

  public BackupStatusBar(BackupManager backupManager) {
    super(8);
    pause.visibleProperty().bind(backupManager.backupInProgressProperty());
    resume.visibleProperty().bind(backupManager.resumePendingProperty());
    // Binding managed to visible makes a hidden button leave the layout instead of leaving a gap.
    pause.managedProperty().bind(pause.visibleProperty());
    resume.managedProperty().bind(resume.visibleProperty());
    getChildren().addAll(status, pause, resume);
  }

  public void update(BackupEvent backupEvent, String schedule) {
    // The %< reuses the same timestamp for date then hours and minutes; a null in-progress flag
    // throws on unboxing.
    status.setText(backupEvent.getBackupOperationInProgress() ? "Backing up"
      : String.format("Last backup: %tF %<tR, schedule: %s", backupEvent.getLastBackupTimestamp(), schedule));
  }

  public void setOnPause(EventHandler<ActionEvent> handler) {
    pause.setOnAction(handler);
  }

  public void setOnResume(EventHandler<ActionEvent> handler) {
    resume.setOnAction(handler);
  }
}
