/*
 * Once installed as a thread's handler, logs an uncaught exception at error level with the
 * thread's name as message.
 */
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
  private final static Logger LOGGER = LogManager.getLogger(ThreadExceptionHandler.class);

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    LOGGER.error(thread.getName(), throwable);
  }
}
