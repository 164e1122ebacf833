/*
 * Checks that labels keep their English defaults whatever the machine locale is. It also checks
 * that after setLocale the French test bundle is read, with arguments filled in, and that keys the
 * bundle lacks keep their defaults.
 */
package org.galbevex.modelling.reporting.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * Reads labels with the bundle i18n/sample_fr.properties of the test resources.
 */
public class GalbevexReportingDictionaryTest {

	/**
	 * Read when the test instance is built, before any test changes it, so it can be restored
	 * afterwards.
	 */
	private final Locale machineLocale=Locale.getDefault();

	@After
	public void restoreLocales() {
		// The dictionary locale is set through a static method, so it is reset after each test to
		// keep one test's locale out of the next.
		GalbevexReportingDictionary.setLocale(Locale.ENGLISH);
		Locale.setDefault(machineLocale);
	}

	@Test
	public void englishDefaultsEvenOnAFrenchMachine() {
		Locale.setDefault(Locale.FRENCH);
		assertEquals("Author", GalbevexReportingDictionary.PT_METADATA_SECTION_AUTHOR.getString());
		assertEquals("Image", GalbevexReportingDictionary.PT_IMAGE_LABEL.getString("x"));
	}

	@Test
	public void bundleOfTheLocaleSetIsReadAndFormatted() {
		GalbevexReportingDictionary.setLocale(Locale.FRENCH);
		assertEquals("Auteur", GalbevexReportingDictionary.PT_METADATA_SECTION_AUTHOR.getString());
		assertEquals("Image n\u00b0 3", GalbevexReportingDictionary.PT_IMAGE_LABEL.getString("3"));
		// a key the bundle lacks keeps its default
		assertEquals("Date", GalbevexReportingDictionary.PT_METADATA_SECTION_DATE.getString());
	}
}
