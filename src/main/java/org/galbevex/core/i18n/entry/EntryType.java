package org.galbevex.core.i18n.entry;

/**
 * The kind of value a dictionary entry holds.
 */
public enum EntryType {

	STRING(String.class);

	private final Class<?> typeClass;

	private EntryType(Class<?> aTypeClass) {
		typeClass=aTypeClass;
	}

	public Class<?> getTypeClass() {
		return typeClass;
	}
}
