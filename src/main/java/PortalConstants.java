/**
 * Fixed portal and chat addresses; loginPathFormat takes one value through its placeholder.
 */
public interface PortalConstants {
  String portalUrl = "https://myportal.backupvendor.example/";
  String loginPathFormat = "onlinebackup/login.php?sid=%s";

  String chatUrl = "http://www.backupvendor.example/chat/?loc=FileHopper";
}
