// Stand-in for Minecraft's NonNullList.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
	private final Object[] items;

	private NonNullList(int size, E fill) { items = new Object[size]; Arrays.fill(items, fill); }

	public static <E> NonNullList<E> func_191197_a(int size, E fill) { return new NonNullList<>(size, fill); }

	@SuppressWarnings("unchecked")
	@Override
	public E get(int i) { return (E) items[i]; }

	/**
	 * Accepts null, which Minecraft's list rejects.
	 */
	@Override
	public E set(int i, E e) { E old = get(i); items[i] = e; return old; }

	@Override
	public int size() { return items.length; }
}
