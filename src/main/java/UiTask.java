/*
 * Runnable wrapper that runs the given task in place on the calling thread.
 */
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UiTask implements Runnable {
  private final Runnable task;

  @Override
  public void run() {
    task.run();
  }
}
