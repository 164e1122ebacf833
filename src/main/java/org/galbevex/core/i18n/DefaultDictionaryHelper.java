package org.galbevex.core.i18n;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Reads the values of dictionary entries by key, from the resource bundle each entry names for
 * the current locale, or from the entry's default string where the bundle or the key is absent.
 */
public class DefaultDictionaryHelper {

	private static final ResourceBundle.Control NO_FALLBACK=
			ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	private final HashMap<String, Dictionary<?>> entries=new HashMap<String, Dictionary<?>>();

	/**
	 * Null until setLocale is called: each entry is then read in its own default locale.
	 */
	private Locale locale=null;

	public DefaultDictionaryHelper(Dictionary<?>[] aEntries) {
		for (Dictionary<?> entry : aEntries) {
			entries.put(entry.getKey(), entry);
		}
	}

	public void setLocale(Locale aLocale) {
		locale=aLocale;
	}

	public String getString(String aKey) {
		Dictionary<?> entry=entries.get(aKey);
		// "/i18n/sample" names the classpath files i18n/sample_xx.properties.
		String baseName=entry.getResourceBundleBaseName().replaceFirst("^/", "").replace('/', '.');
		try {
			ResourceBundle bundle=ResourceBundle.getBundle(baseName, getLocale(entry), NO_FALLBACK);
			if (bundle.containsKey(aKey)) {
				return bundle.getString(aKey);
			}
		} catch (MissingResourceException e) {
			// no bundle for this locale: the default string stands
		}
		return entry.getDefaultString();
	}

	public String getString(String aKey, Object... aArgs) {
		return new MessageFormat(getString(aKey), getLocale(entries.get(aKey))).format(aArgs);
	}

	public Color getColor(String aKey) {
		return Color.decode(getString(aKey));
	}

	/**
	 * @return the date written yyyy-MM-dd, at the start of that day in the default time zone
	 */
	public Date getDate(String aKey) {
		return Date.from(LocalDate.parse(getString(aKey)).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public Font getFont(String aKey) {
		return Font.decode(getString(aKey));
	}

	/**
	 * @return the icon of the classpath resource the value names, or null if there is none
	 */
	public ImageIcon getIcon(String aKey) {
		URL url=DefaultDictionaryHelper.class.getResource(getString(aKey));
		return url==null ? null : new ImageIcon(url);
	}

	public Image getImage(String aKey) {
		ImageIcon icon=getIcon(aKey);
		return icon==null ? null : icon.getImage();
	}

	public KeyStroke getKeyStroke(String aKey) {
		return KeyStroke.getKeyStroke(getString(aKey));
	}

	public int getMnemonic(String aKey) {
		return KeyEvent.getExtendedKeyCodeForChar(getString(aKey).charAt(0));
	}

	private Locale getLocale(Dictionary<?> aEntry) {
		return locale==null ? aEntry.getDefaultLocale() : locale;
	}
}
