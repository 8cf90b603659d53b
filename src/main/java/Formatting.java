/**
 * Formats bytes in 1024 units: the power is the highest set bit over ten, so 1536 has bit 10, unit
 * 1, giving 1.5 KiB.
 */
public class Formatting {
  public enum Size {
    Binary;

    public String format(long bytes) {
      if (bytes < 1024) {
        return bytes + " B";
      }
      int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
      return String.format("%.1f %ciB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
  }
}
