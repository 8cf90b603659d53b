/*
 * An Alert whose type is looked up by the severity's name, so each Severity must match an
 * AlertType name; setOwner also shows it.
 */
import javafx.scene.control.Alert;
import javafx.stage.Window;

public class ErrorDialog extends Alert {
  public enum Severity { ERROR }

  public ErrorDialog(String message, Severity severity) {
    super(AlertType.valueOf(severity.name()), message);
  }

  public void setOwner(Window owner) {
    initOwner(owner);
    show();
  }
}
