package org.galbevex.modelling.reporting.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Runs in a JVM of its own (surefire reuseForks false), so no label has been read before.
 */
public class SetLocaleFirstTest {

	@Test
	public void setLocaleWorksBeforeAnyLabelIsRead() {
		GalbevexReportingDictionary.setLocale(Locale.FRENCH);
		assertEquals("Auteur", GalbevexReportingDictionary.PT_METADATA_SECTION_AUTHOR.getString());
	}
}
