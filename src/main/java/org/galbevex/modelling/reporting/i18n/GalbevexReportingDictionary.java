/*
 * Lists the reporting texts as dictionary entries, each keyed by its constant name with an English
 * default string. Every lookup for a string, colour, font, icon, image, key stroke or mnemonic
 * goes through one helper shared by all constants and built on first use from the full list of
 * values. setLocale reaches that helper through the first constant, so changing the locale affects
 * every entry at once.
 */
package org.galbevex.modelling.reporting.i18n;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.galbevex.core.i18n.DefaultDictionaryHelper;
import org.galbevex.core.i18n.Dictionary;
import org.galbevex.core.i18n.entry.EntryType;

public enum GalbevexReportingDictionary implements
		Dictionary<DefaultDictionaryHelper> {
	
	//METADATA
	/**
	 * Section of the metadata report.
	 */
	PT_METADATA_SECTION("Introduction and general informations"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_FILENAME("Filename"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_AUTHOR("Author"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_DATE("Date"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_SOFTNAME("Software name"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_SOFTVERS("Software version"),
	/**
	 * Metadata field name.
	 */
	PT_METADATA_SECTION_DESCRIPTION("Description"),
	/**
	 * String generic to label images.
	 */
	PT_IMAGE_LABEL("Image");

	/**
	 * Static and shared by all constants; volatile so that a helper assigned in one thread is
	 * visible to the others.
	 */
	private static volatile DefaultDictionaryHelper helper;
	
	private final Locale defaultLocale;

	private final EntryType entryType;

	private final String key;

	private final String defaultString;
	
	/**
	 * Sets the Locale the resource bundles use.
	 * 
	 * @param localeToSet
	 *          the default locale for this property
	 */
	public static void setLocale(Locale localeToSet){
		// The helper is shared, so any entry's getHelper creates it when needed.
		values()[0].getHelper().setLocale(localeToSet);
	}

	/**
	 * Both constructors fix the default locale to English and use the constant's name as lookup
	 * key; this one takes the entry type explicitly.
	 */
	private GalbevexReportingDictionary(EntryType aType, String aString) {
		entryType=aType;
		defaultString=aString;
		defaultLocale=Locale.ENGLISH;
		key=this.name();
	}
	
	/**
	 * Used by every constant declared here, so each of them is a STRING entry.
	 */
	private GalbevexReportingDictionary(String aString) {
		entryType=EntryType.STRING;
		defaultString=aString;
		defaultLocale=Locale.ENGLISH;
		key=this.name();
	}

	@Override
	public Color getColor() {
		return getHelper().getColor(key);
	}

	@Override
	public Date getDate() {
		return getHelper().getDate(key);
	}

	@Override
	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	@Override
	public String getDefaultString() {
		return defaultString;
	}

	@Override
	public Class<?> getEntryClass() {
		return entryType.getTypeClass();
	}

	@Override
	public EntryType getEntryType() {
		return entryType;
	}

	@Override
	public Font getFont() {
		return getHelper().getFont(key);
	}

	@Override
	public DefaultDictionaryHelper getHelper() {
		// The helper is given every constant, not just the caller, so one instance serves lookups
		// for all keys.
		if (helper == null) {
			helper = new DefaultDictionaryHelper(GalbevexReportingDictionary.values());
		}
		return helper;
	}
	
	@Override
	public Icon getIcon() {
		return getHelper().getIcon(key);
	}

	@Override
	public Image getImage() {
		return getHelper().getImage(key);
	}

	/**
	 * Returns name() directly, the same value stored in key at construction.
	 */
	@Override
	public String getKey() {
		return this.name();
	}

	@Override
	public KeyStroke getKeyStroke() {
		return getHelper().getKeyStroke(key);
	}

	@Override
	public int getMnemonic() {
		return getHelper().getMnemonic(key);
	}

	@Override
	public String getResourceBundleBaseName() {
		return "/i18n/sample";
	}

	@Override
	public String getString() {
		return getHelper().getString(key);
	}
	
	/**
	 * The objects are handed to the helper along with the key, for it to combine with the
	 * looked-up text.
	 */
	@Override
	public String getString(Object... objects) {
		return getHelper().getString(key, objects);
	}

	@Override
	public boolean isEntryOfType(EntryType typeToCheck) {
		return entryType==typeToCheck;
	}

}
