/*
 * Holds a report table as a list of rows of strings plus an optional title. Rows may differ in
 * length, and the append methods grow the table one cell at a time.
 */
package org.galbevex.modelling.reporting.data;

import java.util.ArrayList;

import org.galbevex.modelling.reporting.ReportData;

public class DefaultReportDataTextArray implements ReportData {
	
	String title="";
	ArrayList<ArrayList<String>> array=null;
	
	/**
	 * Creates that many empty rows; columns only sizes each row's initial capacity, so every row
	 * starts with no cells.
	 */
	public DefaultReportDataTextArray(int rows, int columns) {
		array=new ArrayList<ArrayList<String>>(rows);
		for (int i=0; i<rows; i++) {
			array.add(new ArrayList<String>(columns));
		}
	}
	
	public DefaultReportDataTextArray(ArrayList<ArrayList<String> > array) {
		this.array=array;
	}
	
	public DefaultReportDataTextArray(ArrayList<ArrayList<String> > array, String atitle) {
		this.array=array;
		title=atitle;
	}
	
	/**
	 * Creates the list and a first row when they are missing; for example, on an empty table,
	 * addInLastRow("a") then addInLastRow("b") gives a single row [a, b].
	 */
	public void addInLastRow(String text) {
		if (array==null) {
			array=new ArrayList<ArrayList<String>>();
		}
		if (array.size()==0) {
			array.add(new ArrayList<String>());
		}
		array.get(array.size()-1).add(text);
	}
	
	/**
	 * Always opens a fresh row, so two calls give two one-cell rows.
	 */
	public void addInNewRow(String text) {
		if (array==null) {
			array=new ArrayList<ArrayList<String>>();
		}
		array.add(new ArrayList<String>());
		array.get(array.size()-1).add(text);
	}
	
	/**
	 * Returns null rather than throwing when the table is missing or the row or column lies past
	 * the end.
	 */
	public String getString(int row, int column) {
		if (array==null || row>=array.size() || array.get(row)==null) {
			return null;
		}
		if (column>=array.get(row).size()) {
			return null;
		}
		return array.get(row).get(column);
	}
	
	public ArrayList<ArrayList<String>> getArray() {
		return array;
	}

	public void setArray(ArrayList<ArrayList<String>> array) {
		this.array = array;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
