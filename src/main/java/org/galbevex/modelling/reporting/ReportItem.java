package org.galbevex.modelling.reporting;

import java.util.ArrayList;

/**
 * A section of a report: a name, an optional description and its data in the order added.
 */
public class ReportItem {

	private String name="";
	private String description="";
	private ArrayList<ReportData> data=new ArrayList<ReportData>();

	/**
	 * @param aname title of the item
	 * @param adescription text under the title, null or empty for none
	 */
	public ReportItem(String aname, String adescription) {
		this.name=aname;
		this.description=adescription;
	}

	public void addData(ReportData adata) {
		data.add(adata);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<ReportData> getData() {
		return data;
	}
}
