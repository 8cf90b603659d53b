/**
 * Opens a URL through the host services on the FX thread; needs Application.INSTANCE set by start.
 */
public class WebBrowser {
  public static void open(String url) {
    Application.INSTANCE.runLater(() -> Application.INSTANCE.getHostServices().showDocument(url));
  }
}
