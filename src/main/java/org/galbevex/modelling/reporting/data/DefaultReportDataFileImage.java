package org.galbevex.modelling.reporting.data;

import java.io.File;

import org.galbevex.modelling.reporting.ReportData;

/**
 * A ReportData holding a picture read from a file, with an optional caption.
 */
public class DefaultReportDataFileImage implements ReportData {

	private File image=null;
	private String label="";

	/**
	 * @param aimage file of the picture
	 * @param alabel caption of the picture, null or empty for none
	 */
	public DefaultReportDataFileImage(File aimage, String alabel) {
		this.image=aimage;
		this.label=alabel;
	}

	public File getImage() {
		return image;
	}

	public String getLabel() {
		return label;
	}
}
