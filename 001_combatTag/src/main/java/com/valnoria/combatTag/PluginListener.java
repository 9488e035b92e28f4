package com.valnoria.combatTag;

import com.valnoria.combatTag.controller.ConfigController;
import com.valnoria.combatTag.controller.LogoutController;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PluginListener implements Listener
{
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamage(EntityDamageByEntityEvent event) throws IOException, InvalidConfigurationException 
	{
		// Zero damage, an already cancelled hit, or a world with PVP off never tags anyone.
		// HIGHEST priority lets earlier handlers cancel first.
		if (event.getDamage() <= 0 || event.isCancelled() || !event.getEntity().getLocation().getWorld().getPVP()) return;
		
		Projectile projectile = null;
		boolean fromProjectile = false;
			
		// Projectile damage is credited to the shooter, and only when the shooter is a player.
		if (event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE && (event.getEntityType() == EntityType.PLAYER))
		{
			projectile = (Projectile) event.getDamager();
			if (projectile.getShooter() instanceof Player && projectile != null)
			{
				fromProjectile = true;
			}
		}

		if (event.getEntityType() == EntityType.PLAYER || fromProjectile)
		{
			final EntityDamageByEntityEvent damageEvent = event;

			if (damageEvent.getDamager().getType() == EntityType.PLAYER || fromProjectile)
			{
				HumanEntity attackerentity;
				if (fromProjectile) {
					attackerentity = (HumanEntity) projectile.getShooter();
				} else {
					attackerentity = (HumanEntity) damageEvent.getDamager();
				}
				final HumanEntity defenderentity = (HumanEntity) damageEvent.getEntity();
				
				// Hitting yourself, for example with your own arrow, does not tag.
				if ((attackerentity != defenderentity) && (attackerentity instanceof Player) && (defenderentity instanceof Player))
				{
					final Player attacker = (Player) attackerentity;
					final Player defender = (Player) defenderentity;
					
					if (!defender.isOp() || !defender.hasPermission("combattag.override"))
					{
						HandleTag.Notice(attacker, defender);
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogout(PlayerQuitEvent event) 
	{
		Player p = event.getPlayer();
		final String player = p.getName();

		if(!HandleTag.timer.containsKey(player)) return;

		
		// Quitting within 30000 ms of the last hit drops the whole inventory at the quit spot,
		// then clears it and kills the player. The name is recorded so the death message can be
		// shown at the next login.
		if (System.currentTimeMillis() - HandleTag.timer.get(player) < 30000L)
		{
			Inventory i = p.getInventory();
			ItemStack[] items = i.getContents();
			Location l = p.getLocation();
			if (items != null)
			{
				for (ItemStack it : items)
				{
					if (it == null) continue;
					l.getWorld().dropItem(l, it);
				}
				// Clearing after the drop keeps the items from existing both on the ground and in
				// the inventory.
				i.clear();
			}
			p.setHealth(0);
			HandleTag.timer.remove(event.getPlayer().getName());
			if (ConfigController.isBroadcasting()) Bukkit.broadcastMessage(ConfigController.getBroadcast(p));
			LogoutController.addName(p.getName());
		}
	}

	/**
	 * LOWEST runs first, so the command is cancelled before other handlers see it.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerSpawn(PlayerCommandPreprocessEvent event)
	{
		Player p = event.getPlayer();
		final String player = p.getName();

		if(!HandleTag.timer.containsKey(player)) return;

		if (System.currentTimeMillis() - HandleTag.timer.get(player) < 30000L)
		{
			for (String s : ConfigController.blockedCommands())
			{
				s = s.toLowerCase();
				// This is a case-insensitive prefix match, so the entry "spawn" also blocks
				// "/spawnpoint".
				if (event.getMessage().toLowerCase().startsWith("/" + s))
				{
					p.sendMessage(ChatColor.GOLD + "[CombatTag] " + ChatColor.RED + "You can't use that command while in combat.");
					event.setCancelled(true);
					return;
				}
			}
		}
	}

	@EventHandler
	public void onPlayerLogin(final PlayerLoginEvent event)
	{
		final Player p = event.getPlayer();
		// The name is removed only when death messages are enabled. Otherwise it stays in the
		// list.
		if (LogoutController.getList().contains(p.getName()) && ConfigController.isSendingDeathMessages())
		{
			p.sendMessage(ConfigController.getDeathMessage());
			LogoutController.removeName(p.getName());
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event)
	{
		final LivingEntity entity = event.getEntity();
		if (entity instanceof Player)
		{
			final Player killed = (Player) entity;
			// A tagged player who kills another player loses their own tag.
			if (killed.getKiller() instanceof Player)
			{
				final String k = killed.getKiller().getName();
				if(HandleTag.timer.containsKey(k))
					if(System.currentTimeMillis() - HandleTag.timer.get(k) < 30000L)
						HandleTag.timer.remove(k);
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event)
	{
		if(HandleTag.timer.containsKey(event.getPlayer().getName()))
			HandleTag.timer.remove(event.getPlayer().getName());
	}
}
