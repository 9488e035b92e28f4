// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final List<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack item) {
		items.add(item);
	}

	public ItemStack[] getContents() {
		return items.toArray(new ItemStack[0]);
	}

	public void clear() {
		items.clear();
	}
}
