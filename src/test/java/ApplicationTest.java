/*
 * End-to-end tests that launch the app on its own thread, start a Python stub service reading a
 * JSON state file, then edit that file and wait for the UI to show the change. All tests share one
 * app and one state file, so one test's edits stay in effect for later tests. UI lookups run on
 * the FX thread: texts gathers every visible Labeled text, await polls for a full regex match and
 * fire clicks buttons by text.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.stage.Window;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApplicationTest {
  private static final Path STATE = Path.of("target/state.json");
  private static final Path LOG = Path.of("target/backup_service.log");
  private static Process service;

  @BeforeClass
  public static void start() throws Exception {
    new Thread(() -> Application.launch(Application.class)).start();
    waitFor(() -> Application.INSTANCE != null);
    // Runs before the stub service exists, so this exact text must appear while no service is
    // reachable.
    await("Unexpected Error on Refresh Status Task");
    // Each run starts from a fresh copy of the stub state, and the stub gets the copy's path so
    // set can change what it serves.
    Files.writeString(STATE, Files.readString(Path.of("stubs/state.json")));
    service = new ProcessBuilder("python3", "stubs/backup_service.py", STATE.toString())
      .redirectErrorStream(true).redirectOutput(LOG.toFile()).start();
  }

  @AfterClass
  public static void stop() {
    service.destroy();
  }

  @Test
  public void failedRefreshHidesBusy() throws Exception {
    waitFor(() -> !Application.INSTANCE.getStage().getScene().lookup(".progress-indicator").isVisible());
  }

  @Test
  public void backupStatus() throws Exception {
    await("3.0 GiB of 10.0 GiB used");
    set("backup", "{\"backupOperationInProgress\": true}");
    await("Backing up");
    await("Backup in progress");
    set("backup", "{\"markingWarningBackup\": true, \"markingFailedBackup\": true}");
    await("Last backup: 2026-11-30 .*, schedule: daily at 02:00");
    await("Backup failed");
    await("Backup finished with warnings");
    assertTrue(Files.readString(STATE).contains("\"cached\": true"));
  }

  @Test
  public void pauseAndResume() throws Exception {
    await("3.0 GiB of 10.0 GiB used");
    set("backup", "{\"backupOperationInProgress\": true}");
    await("Pause");
    fire("Pause");
    await("Backup paused.*");
    await("Resume");
    fire("Resume");
    await("Backing up");
  }

  @Test
  public void syncStatus() throws Exception {
    await("Sync up to date");
    assertEquals(2, texts().stream().filter("Desktop: 1.0 GiB"::equals).count());
    set("sync", "{\"syncOperationInProgress\": true}");
    await("Sync in progress");
  }

  @Test
  public void quotaUsageAndUpgrade() throws Exception {
    await("3.0 GiB");
    await("10.0 GiB");
    fire("Upgrade");
    // The click's effect is checked only in the stub's request log.
    waitFor(() -> Files.readString(LOG).contains("GET /auth/FH-7Q2K9/laptop-01/alice "));
  }

  @Test
  public void binarySizes() {
    assertEquals("1023 B", Formatting.Size.Binary.format(1023));
    assertEquals("1.5 KiB", Formatting.Size.Binary.format(1536));
  }

  private static Stream<Node> nodes() {
    return Window.getWindows().stream().flatMap(window -> window.getScene().getRoot().lookupAll("*").stream());
  }

  private static List<String> texts() throws Exception {
    // Runs the lookup on the FX thread and blocks for the result, so it must not be called from
    // the FX thread.
    FutureTask<List<String>> task = new FutureTask<>(() -> nodes()
      .filter(node -> node instanceof Labeled && node.isVisible()).map(node -> ((Labeled) node).getText()).toList());
    Platform.runLater(task);
    return task.get();
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // Sleeps 200 ms between checks and fails after 100 retries, about 20 seconds.
    for (int tries = 0; !condition.call(); tries++) {
      assertTrue(tries < 100);
      Thread.sleep(200);
    }
  }

  private static void await(String regex) throws Exception {
    // String.matches needs the whole text to match, hence .* on patterns with variable endings.
    waitFor(() -> texts().stream().anyMatch(text -> text.matches(regex)));
  }

  private static void set(String part, String json) throws Exception {
    // Swaps every "part": {...} object for the new JSON; [^}]* stops at the first closing brace,
    // so only flat objects can be replaced.
    Files.writeString(STATE, Files.readString(STATE).replaceAll("\"" + part + "\": \\{[^}]*}", "\"" + part + "\": " + json));
  }

  private static void fire(String text) {
    // Fires every button with this exact text, visible or not, and returns without waiting for the
    // FX thread.
    Platform.runLater(() -> nodes().filter(node -> node instanceof Button button && button.getText().equals(text))
      .forEach(node -> ((Button) node).fire()));
  }
}
