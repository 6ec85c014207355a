// Stand-in for Forge's ASMDataTable.
package net.minecraftforge.fml.common.discovery;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ASMDataTable {
	private final List<Class<?>> classes;

	public ASMDataTable(List<Class<?>> classes) { this.classes = classes; }

	/**
	 * Only class-level annotations are found here, while Forge's table also lists field and method
	 * ones.
	 */
	public Set<ASMData> getAll(String annotationName) {
		Set<ASMData> set = new LinkedHashSet<>();
		for (Class<?> c : classes)
			for (Annotation a : c.getDeclaredAnnotations())
				if (a.annotationType().getName().equals(annotationName))
					set.add(new ASMData(c.getName()));
		return set;
	}

	public static class ASMData {
		private final String className;

		public ASMData(String className) { this.className = className; }

		public String getClassName() { return className; }
	}
}
