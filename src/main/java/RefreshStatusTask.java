/*
 * A background task that reloads status through the data service. On success it clears the busy
 * indicator. On failure it logs the error and builds an error dialog on the UI thread.
 */
import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RefreshStatusTask extends Task<Void> {
  private final static Logger LOGGER = LogManager.getLogger(RefreshStatusTask.class);
  public static final String taskName = "Refresh Status Task";

  @Override
  protected Void call() throws Exception {
    LOGGER.trace("{} Started", taskName);
    DataService.INSTANCE.loadStatus(Application.INSTANCE.getPortalLauncher());
    return null;
  }

  @Override
  protected void failed() {
    super.failed();
    LOGGER.error("Failed to execute " + taskName, getException());
    showError();
  }

  @Override
  protected void succeeded() {
    super.succeeded();
    Application.INSTANCE.hideBusy();
    LOGGER.trace("{} Done", taskName);
  }

  private void showError() {
    // The dialog setup and hideBusy are posted to the UI thread through runLater.
    Application.INSTANCE.runLater(() -> {
      ErrorDialog errorMessage = new ErrorDialog("Unexpected Error on " + taskName, ErrorDialog.Severity.ERROR);
      errorMessage.setOwner(Application.INSTANCE.getStage());
      Application.INSTANCE.hideBusy();
    });
  }
}
