// Stand-in for Forge's EventBus: @SubscribeEvent methods of objects (or static ones of classes), by priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Object target) {
		boolean isClass = target instanceof Class;
		for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub != null && Modifier.isStatic(m.getModifiers()) == isClass) {
				m.setAccessible(true);
				Type param = m.getGenericParameterTypes()[0];
				Type generic = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
				listeners.add(new Listener(isClass ? null : target, target, m, generic, sub.priority()));
			}
		}
		listeners.sort(Comparator.comparing(l -> l.priority));
	}

	public void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

	// true when the event was cancelled
	public boolean post(Event event) {
		for (Listener l : listeners) {
			// Once an event is cancelled, no later listener runs, as Forge does for listeners not
			// set to receive cancelled events.
			if (event.isCanceled() || !l.method.getParameterTypes()[0].isInstance(event) || (l.generic != null && !l.generic.equals(event.getGenericType())))
				continue;
			try {
				l.method.invoke(l.instance, event);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return event.isCanceled();
	}

	private static class Listener {
		final Object instance, owner;
		final Method method;
		final Type generic;
		final EventPriority priority;

		Listener(Object instance, Object owner, Method method, Type generic, EventPriority priority) {
			this.instance = instance; this.owner = owner; this.method = method; this.generic = generic; this.priority = priority;
		}
	}
}
