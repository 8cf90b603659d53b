/*
 * Keeps listeners in a copy-on-write list and calls each in order on the firing thread, so adding
 * one mid-fire is allowed.
 */
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventSource<T> {
  private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

  public void addListener(Consumer<T> listener) {
    listeners.add(listener);
  }

  public void fire(T event) {
    listeners.forEach(listener -> listener.accept(event));
  }
}
