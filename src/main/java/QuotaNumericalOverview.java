/*
 * Label that starts as Loading... with a spinner, then shows used of total quota in binary units;
 * update keeps the spinner until hideLoading removes it.
 */
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;

public class QuotaNumericalOverview extends Label {
  public QuotaNumericalOverview() {
    super("Loading...", new ProgressIndicator());
  }

  public void update(QuotaInfo quotaInfo) {
    setText(Formatting.Size.Binary.format(quotaInfo.getUsedQuota()) + " of "
      + Formatting.Size.Binary.format(quotaInfo.getAccountQuota()) + " used");
  }

  public void hideLoading() {
    setGraphic(null);
  }
}
