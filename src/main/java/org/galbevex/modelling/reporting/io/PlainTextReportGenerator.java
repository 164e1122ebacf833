/*
 * Renders a Report as plain text and writes it to one output file. generate clears the shared
 * builder, then printMetadata, printItem and printDataType append text to it in report order, and
 * the finished string is written in one step. The constructors and setFile choose the target and
 * create it empty at once. Because all print methods share the one builder, calls to generate on
 * the same instance must not overlap.
 */
package org.galbevex.modelling.reporting.io;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.galbevex.modelling.reporting.Report;
import org.galbevex.modelling.reporting.ReportData;
import org.galbevex.modelling.reporting.ReportGenerator;
import org.galbevex.modelling.reporting.ReportItem;
import org.galbevex.modelling.reporting.ReportMetadata;
import org.galbevex.modelling.reporting.data.DefaultReportDataBulletList;
import org.galbevex.modelling.reporting.data.DefaultReportDataFileImage;
import org.galbevex.modelling.reporting.data.DefaultReportDataText;
import org.galbevex.modelling.reporting.data.DefaultReportDataTextArray;
import org.galbevex.modelling.reporting.i18n.GalbevexReportingDictionary;

public class PlainTextReportGenerator implements ReportGenerator {
	
	private File outputFile = null;

	/**
	 * Cleared at each generate call, so the file holds only the report given to that call.
	 */
	private final StringBuilder builder = new StringBuilder();
	
	public PlainTextReportGenerator(String filename, String directory) {
		// Joins the two names as directory then filename, the reverse of this constructor's
		// parameter order.
		this(new File(new File(directory), filename));
	}

	public PlainTextReportGenerator(File file) {
		setFile(file);
	}

	@Override
	public File generate(Report report) {
		if (report == null)
			return null;
		builder.setLength(0);
		printMetadata(report.getMetadata());
		for (ReportItem item : report.getItems()) {
			printItem(item);
		}
		try {
			// Recreates the file if it was removed since setFile.
			if (validateFile()) {
				// This commons-io overload uses the platform default charset, so how the bullet
				// character is encoded depends on the machine.
				FileUtils.writeStringToFile(outputFile,
					builder.toString());
				return outputFile;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null tells the caller that the file could not be created or written.
		return null;
	}

	private void printMetadata(ReportMetadata meta) {
		// Labels come from the dictionary; each value is joined by string concatenation, so a null
		// field prints as "label : null".
		builder.append("    " + GalbevexReportingDictionary.PT_METADATA_SECTION.getString()
				+ "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_FILENAME.getString()
				+ " : " + meta.getFilename() + "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_AUTHOR.getString()
				+ " : " + meta.getAuthor() + "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_DATE.getString()
				+ " : " + meta.getDate() + "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_SOFTNAME.getString()
				+ " : " + meta.getSoftware_Name() + "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_SOFTVERS.getString()
				+ " : " + meta.getSoftware_Version() + "\n");
		builder.append(GalbevexReportingDictionary.PT_METADATA_SECTION_DESCRIPTION.getString()
				+ " : " + meta.getDescription() + "\n");
		builder.append("\n\n");
	}

	private void printItem(ReportItem item) {
		builder.append("    " + item.getName() + "\n");
		builder.append("\n");
		// A null or empty description adds no line at all.
		if (item.getDescription() != null && item.getDescription().compareTo("") != 0)
			builder.append("  " + item.getDescription() + "\n");

		for (ReportData data : item.getData()) {
			// The boolean result is ignored here, so data of an unknown type is dropped without
			// notice.
			printDataType(data);
		}

		builder.append("\n\n");

	}

	/**
	 * Returns false and appends nothing when data matches none of the four types handled here.
	 */
	private boolean printDataType(ReportData data) {
		if (data instanceof DefaultReportDataText) {
			DefaultReportDataText datat = (DefaultReportDataText) data;
			builder.append(datat.getText() + "\n");
		} else if (data instanceof DefaultReportDataFileImage) {
			DefaultReportDataFileImage datai = (DefaultReportDataFileImage) data;
			// Only the label is written; the image itself has no text form.
			builder.append(GalbevexReportingDictionary.PT_IMAGE_LABEL.getString()
					+ " : " + datai.getLabel() + "\n");
		} else if (data instanceof DefaultReportDataTextArray) {
			DefaultReportDataTextArray dataa = (DefaultReportDataTextArray) data;
			if (dataa.getTitle() != null && !dataa.getTitle().equals(""))
				builder.append("  [" + dataa.getTitle() + "]" + "\n");
			for (List<String> row : dataa.getArray()) {
				// Joins cells with " | " and adds no separator after the last one, so the row [a,
				// b, c] gives "a | b | c"; an empty row gives a blank line.
				for (int i = 0; i < row.size(); i++) {
					builder.append(row.get(i));
					if (i != row.size() - 1)
						builder.append(" | ");
				}
				builder.append("\n");
			}
		} else if (data instanceof DefaultReportDataBulletList) {
			DefaultReportDataBulletList databl = (DefaultReportDataBulletList) data;
			if (databl.getDescription() != null && databl.getDescription().compareTo("") != 0)
				builder.append(databl.getDescription() + "\n");
			for (String str : databl.getListItems()) {
				// Each entry is indented three spaces and prefixed with a bullet character.
				builder.append("   \u2022 " + str + "\n");
			}
			builder.append("\n");
		} else
			return false;

		return true;
	}


	@Override
	public String getFilename() {
		return outputFile.getName();
	}

	@Override
	public String getDirectory() {
		// File.getParent returns null when the path has no directory part.
		return outputFile.getParent();
	}

	@Override
	public File getFile() {
		return outputFile;
	}
	
	@Override
	public void setFile(File file){
		this.outputFile = file;
		validateFile();
	}
	
	@Override
	public void setFile(String filename, String directory){
		// A filename with no directory gives a path relative to the working directory. A non-empty
		// directory is joined with the filename. In any other case, such as an empty directory,
		// outputFile keeps its previous value but is still validated.
		if(filename != null && directory == null){
			this.outputFile = new File(filename);
		} else if( directory != null && directory.compareTo("") != 0)
			this.outputFile = new File(directory, filename);
		validateFile();
	}

	/**
	 * Creates the output file empty if it is absent. Returns false only when creation throws, and
	 * generate then skips writing and returns null.
	 */
	private boolean validateFile(){
		if(!outputFile.exists()){
			try {
				outputFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

}
