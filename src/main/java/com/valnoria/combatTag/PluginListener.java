/*
 * Bukkit event handlers that enforce the combat tag. Damage in a PvP world from one player to
 * another, directly or by a projectile they shot, stamps the defender through HandleTag.Notice.
 * While a stamp is under 30000 ms old, quitting drops the inventory and kills the player, listed
 * commands are cancelled, and teleports can be cancelled. The quitter's name is recorded so the
 * next login can show the death message. Killing a player clears the killer's tag, and respawning
 * clears the player's own.
 */
package com.valnoria.combatTag;

import com.valnoria.combatTag.controller.ConfigController;
import com.valnoria.combatTag.controller.LogoutController;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PluginListener implements Listener {
	
	/**
	 * listens to all of the plugin events to handle the plugin's vital functions
	 */
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageByEntityEvent e) throws IOException, InvalidConfigurationException {
		// Zero-damage hits, hits already cancelled by earlier handlers and worlds with PvP off
		// never tag anyone. HIGHEST priority means this handler sees cancellations made at lower
		// priorities.
		if (e.getDamage() > 0 && !e.isCancelled() && e.getEntity().getLocation().getWorld().getPVP()) {
			boolean arrow = false;
			Projectile projectile = null;
			
			// The arrow flag is set only for projectile damage to a player where the shooter is a
			// player; any projectile type counts, not just arrows.
			if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE && (e.getEntityType() == EntityType.PLAYER)) {
				projectile = (Projectile) e.getDamager();
					if (projectile.getShooter() instanceof Player && projectile != null) {
						arrow = true;
					}
			}
			if (e.getEntityType() == EntityType.PLAYER || arrow) {
				// Without a projectile, the direct damager must itself be a player.
				if (arrow || (e.getDamager().getType() == EntityType.PLAYER)) {
					HumanEntity damager;
					if (arrow)
						damager = (HumanEntity) projectile.getShooter();
					else
						damager = (HumanEntity) e.getDamager();
					HumanEntity damagee = (HumanEntity) e.getEntity();
					// Hitting yourself, for example with your own projectile, never tags.
					if (damager != damagee && damager instanceof Player && damagee instanceof Player) {
						Player attacker = (Player) damager;
						Player defender = (Player) damagee;
						
						// Only a defender who is an op and also holds combattag.override is spared
						// the tag.
						if (!defender.isOp() || !defender.hasPermission("combattag.override")) {
							HandleTag.Notice(attacker, defender);
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogout(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String playerName = player.getName();
		
		// A name with no entry was never hit, or was cleared by death, a kill or respawn.
		if (!HandleTag.timer.containsKey(playerName)) {
			return;
		}
		// Items are dropped at the quit location one stack at a time, skipping empty slots.
		if (System.currentTimeMillis() - HandleTag.timer.get(playerName) < 30000) {
			
			Inventory i = player.getInventory();
			ItemStack[] items = i.getContents();
			
			Location loc = player.getLocation();
			if (items != null) {
				for (ItemStack item : items) {
					if (item != null) {
						loc.getWorld().dropItem(loc, item);
					}
				}
				// Clearing after the drop leaves the items only as world drops.
				i.clear();
			}
			player.setHealth(0);
			
			// Removing the entry keeps a later login from being treated as tagged.
			HandleTag.timer.remove(event.getPlayer().getName());
			
			if (ConfigController.isBroadcasting())
				Bukkit.broadcastMessage(ChatEditor.colorChat
					(ConfigController.getBroadcast(player)));

			// The name is recorded so onPlayerLogin can send the death message.
			LogoutController.addName(player.getName());
		}
	}
	
	/**
	 * LOWEST priority runs this before other handlers, so they see the command already cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		String playerName = player.getName();
		
		if (!HandleTag.timer.containsKey(playerName)) {
			return;
		}
		
		if (System.currentTimeMillis() - HandleTag.timer.get(playerName) < 30000) {
			Iterator<String> iterator = ConfigController.blockedCommands().iterator();
			
			while (iterator.hasNext()) {
				String command = iterator.next();
				command = command.toLowerCase();
				
				// A case-insensitive prefix match: a blocked entry "Spawn" stops "/SPAWN now" and
				// also "/spawnpoint". The loop stops at the first match.
				if (event.getMessage().toLowerCase().startsWith("/" + command)) {
					player.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You can't use that command while in combat.");
					event.setCancelled(true);
					return;
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		Player player = event.getPlayer();
		// The name leaves the list only when death messages are enabled; with them off, it stays
		// listed.
		if (LogoutController.getList().contains(player.getName()) &&
			ConfigController.isSendingDeathMessages()) {
			
			player.sendMessage(ChatEditor.colorChat(ConfigController.getDeathMessage()));
			LogoutController.removeName(player.getName());
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {

		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			if (p.getKiller() instanceof Player) {
				String name = p.getKiller().getName();
				
				// It is the killer's tag that is cleared, so winning a fight ends the winner's
				// tag.
				if (HandleTag.timer.containsKey(name) &&
					System.currentTimeMillis() - HandleTag.timer.get(name) < 30000) {
					
					HandleTag.timer.remove(name);
				}
			}
		}
	}
	
	/**
	 * Players already warned about a blocked teleport, so the warning shows once until reset
	 * removes them.
	 */
	private static HashSet<Player> teleported = new HashSet<Player>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		if (ConfigController.noTeleport()) {
			// Uses HandleTag.contains, so a blocked teleport needs a stamp under 30000 ms old.
			if (HandleTag.contains(event.getPlayer())) {
				event.setCancelled(true);
				if (!teleported.contains(event.getPlayer())) {
					teleported.add(event.getPlayer());
					event.getPlayer().sendMessage(ChatColor.RED + "You can not teleport while in combat.");
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		// Respawning while still tagged clears the tag and the teleport-warning record through
		// HandleTag.remove.
		if (HandleTag.contains(event.getPlayer())) {
			HandleTag.remove(event.getPlayer());
		}
	}
	
	public static void reset(Player player) {
		teleported.remove(player);
	}
}
