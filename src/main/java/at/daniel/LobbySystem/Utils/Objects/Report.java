/*
 * Holds one player report: the UUID strings of the reporter and the reported player, the reason,
 * and the matching OfflinePlayer objects, which are resolved once in the constructor.
 */
package at.daniel.LobbySystem.Utils.Objects;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class Report {

private String UUIDreporter;
private String UUIDreported;
private OfflinePlayer reporter;
private OfflinePlayer reported;
private String reason;


public Report(String UUIDreporter, String UUIDreported, String reason) {
  this.UUIDreported = UUIDreported;
  this.UUIDreporter = UUIDreporter;
  this.reason = reason;
  // UUID.fromString throws IllegalArgumentException on a malformed string, so construction fails.
  this.reporter = Bukkit.getServer().getOfflinePlayer(UUID.fromString(UUIDreporter));
  this.reported = Bukkit.getServer().getOfflinePlayer(UUID.fromString(UUIDreported));
 }

public OfflinePlayer getOfflinePlayerReporter() {
   return reporter;
 }

public OfflinePlayer getOfflinePlayerTarget() {
   return reported;
 }

 public String getReason() {
  return reason;
 }

 public String getUUIDReported() {
  return UUIDreported;
 }
 
 public String getUUIDReporter() {
  return UUIDreporter;
 }
	
}
