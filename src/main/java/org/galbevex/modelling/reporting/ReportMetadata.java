/*
 * Holds a report's descriptive strings, set together through the full constructor or one at a time
 * through the setters.
 */
package org.galbevex.modelling.reporting;

public class ReportMetadata  {

	/**
	 * Every field starts as an empty string, so an object built with the no-argument constructor
	 * returns no nulls from its getters until a setter says otherwise; the full constructor and
	 * the setters store whatever they receive, null included.
	 */
	private String filename="";
	private String author="";
	private String date="";
	private String software_Name="";
	private String software_Version="";
	private String description="";
	
	
	public ReportMetadata(String filename, String author, String date, String software_Name, String software_Version, String description) {
		
		this.filename=filename;
		this.author=author;
		this.date=date;
		this.software_Name=software_Name;
		this.software_Version=software_Version;
		this.description=description;
	}

	public ReportMetadata() {
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSoftware_Name() {
		return software_Name;
	}

	public void setSoftware_Name(String software_Name) {
		this.software_Name = software_Name;
	}

	public String getSoftware_Version() {
		return software_Version;
	}

	public void setSoftware_Version(String software_Version) {
		this.software_Version = software_Version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}	
	
	
}
