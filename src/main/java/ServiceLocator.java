/*
 * Enum singleton holding one shared AuthenticationBackend.
 */
import lombok.Getter;

public enum ServiceLocator {
  INSTANCE;

  @Getter
  private final AuthenticationBackend authenticationBackend = new AuthenticationBackend();
}
