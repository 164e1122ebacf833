package org.galbevex.modelling.reporting;

import java.util.ArrayList;

/**
 * A report: its metadata, then the items written in the order they were added.
 */
public class Report {

	private ReportMetadata metadata=null;
	private ArrayList<ReportItem> items=new ArrayList<ReportItem>();

	public Report(ReportMetadata ametadata) {
		this.metadata=ametadata;
	}

	public void addItem(ReportItem aitem) {
		items.add(aitem);
	}

	public ReportMetadata getMetadata() {
		return metadata;
	}

	public ArrayList<ReportItem> getItems() {
		return items;
	}
}
