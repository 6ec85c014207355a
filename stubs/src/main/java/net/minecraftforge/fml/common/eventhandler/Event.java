// Stand-in for Forge's Event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

public class Event {
	private boolean canceled;

	public boolean isCanceled() { return canceled; }

	public void setCanceled(boolean cancel) { canceled = cancel; }

	// the type argument a generic event is posted for (Forge's GenericEvent), else null
	public Type getGenericType() { return null; }
}
