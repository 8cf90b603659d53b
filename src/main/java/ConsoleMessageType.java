/*
 * Kinds of status console line, each with its fixed text; StatusConsole also matches on that text
 * to remove a line.
 */
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum ConsoleMessageType {
  BACKUP_IN_PROGRESS("Backup in progress"),
  BACKUP_WARNING("Backup finished with warnings"),
  BACKUP_RESUME_PENDING("Backup paused"),
  BACKUP_FAILED("Backup failed");

  private final String message;
}
