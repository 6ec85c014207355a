/*
 * An abstract base with a single no-argument register() method for subclasses to implement.
 */
package net.fenvevik.entity;

public abstract class EntityRendererRegister {
	public abstract void register();
}
