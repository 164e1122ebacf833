/*
 * Contract for turning a Report into a file whose output location is set as a File or as a name
 * plus directory.
 */
package org.galbevex.modelling.reporting;

import java.io.File;

public interface ReportGenerator {

	public File generate(Report report);

	public void setFile(File file);

	public File getFile();

	public void setFile(String filename, String directory);
	
	public String getFilename();
	
	public String getDirectory();

}
