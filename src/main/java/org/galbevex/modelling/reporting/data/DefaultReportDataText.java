package org.galbevex.modelling.reporting.data;

import org.galbevex.modelling.reporting.ReportData;

/**
 * An ReportData to put text as a paragraph or a titling. 
 */
public class DefaultReportDataText implements ReportData {

	private String text="";
	/**
	 * Zero marks a plain paragraph. Any other value, negatives included, is used as the heading
	 * level when the text is printed.
	 */
	private int titleLvl=0;
	
	/**
	 * Creates the ReportData containing text information for the report,
	 * printed as a plain paragraph.
	 * @param atext text to be shown in the report
	 */
	public DefaultReportDataText(String atext) {
		this.text=atext;
	}
	
	/**
	 * Creates the ReportData containing text information for the report
	 * If the title Lvl is different than 0, than the text is considered a title.
	 * @param atext text to be shown in the report
	 * @param lvl heading level of the title, 0 for a plain paragraph
	 */
	public DefaultReportDataText(String atext, int lvl) {
		this.text=atext;
		this.titleLvl=lvl;
	}

	public String getText() {
		return text;
	}

	public void setText(String atext) {
		this.text = atext;
	}
	
	public int getTitleLvl() {
		return titleLvl;
	}

	public void setTitleLvl(int titleLvl) {
		this.titleLvl = titleLvl;
	}
}
