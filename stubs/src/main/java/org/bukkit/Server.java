// Stand-in for the Minecraft server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongConsumer;

import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, CraftWorld> worlds = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<LongConsumer> tasks = new ArrayList<>(); // each is handed the tick and runs when due
	private long ticks;

	public CraftWorld getWorld(String name) { return worlds.computeIfAbsent(name, CraftWorld::new); } // an empty world on first use
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Ignores EventPriority, unlike Bukkit, which calls handlers in priority order.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException { // calls each @EventHandler whose parameter takes the event
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { // delay and period in ticks
		long first = ticks + delay;
		tasks.add(tick -> { if (tick >= first && (tick - first) % period == 0) task.run(); });
		return tasks.size();
	}

	public void tick(long count) { // lets count ticks (1/20 s each) pass, running the tasks that fall due
		for (long end = ticks + count; ticks < end;) {
			ticks++;
			for (LongConsumer task : tasks) task.accept(ticks);
		}
	}
}
