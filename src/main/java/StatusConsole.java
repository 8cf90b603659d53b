/*
 * Stacks one label per shown message; hide removes every label with that text, so duplicates go
 * together, and every child must be a Label.
 */
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class StatusConsole extends VBox {
  public void show(ConsoleMessageType type) {
    getChildren().add(new Label(type.getMessage()));
  }

  public void hide(ConsoleMessageType type) {
    getChildren().removeIf(label -> ((Label) label).getText().equals(type.getMessage()));
  }
}
