package org.galbevex.core.i18n;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.galbevex.core.i18n.entry.EntryType;

/**
 * An entry of localised values, found by its key in the resource bundles named by
 * getResourceBundleBaseName, and read through a helper of type H.
 */
public interface Dictionary<H> {

	public Color getColor();

	public Date getDate();

	public Locale getDefaultLocale();

	public String getDefaultString();

	public Class<?> getEntryClass();

	public EntryType getEntryType();

	public Font getFont();

	public H getHelper();

	public Icon getIcon();

	public Image getImage();

	public String getKey();

	public KeyStroke getKeyStroke();

	public int getMnemonic();

	public String getResourceBundleBaseName();

	public String getString();

	public String getString(Object... objects);

	public boolean isEntryOfType(EntryType typeToCheck);
}
