// Stand-in for Minecraft's EntityAITasks.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityAITasks {
	private final List<EntityAIBase> tasks = new ArrayList<>();
	private final Map<EntityAIBase, Integer> priorities = new HashMap<>();
	private final Set<EntityAIBase> running = new HashSet<>();

	public void func_75776_a(int priority, EntityAIBase task) {
		priorities.put(task, priority);
		tasks.add(task);
		tasks.sort(Comparator.comparing(priorities::get));
	}

	/**
	 * No mutex bits or priority blocking: every startable task runs, unlike Minecraft.
	 */
	public void func_75774_a() {
		for (EntityAIBase task : tasks) {
			if (running.contains(task) ? !task.func_75253_b() : !task.func_75250_a()) {
				if (running.remove(task))
					task.func_75251_c();
				continue;
			}
			if (running.add(task))
				task.func_75249_e();
			task.func_75246_d();
		}
	}
}
