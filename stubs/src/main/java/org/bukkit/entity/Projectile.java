// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.entity;

/** A projectile in flight, such as an arrow, and the entity that shot it. */
public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(EntityType type, Entity shooter) {
		super(type, shooter.getLocation());
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
