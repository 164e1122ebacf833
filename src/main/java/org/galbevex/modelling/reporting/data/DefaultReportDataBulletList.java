package org.galbevex.modelling.reporting.data;

import java.util.ArrayList;

import org.galbevex.modelling.reporting.ReportData;

/**
 * A ReportData holding a bullet list, with an optional title.
 */
public class DefaultReportDataBulletList implements ReportData {

	private String description="";
	private ArrayList<String> listItems=new ArrayList<String>();

	/**
	 * @param adescription title of the list, null or empty for none
	 */
	public DefaultReportDataBulletList(String adescription) {
		this.description=adescription;
	}

	public void addListItem(String aitem) {
		listItems.add(aitem);
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<String> getListItems() {
		return listItems;
	}
}
