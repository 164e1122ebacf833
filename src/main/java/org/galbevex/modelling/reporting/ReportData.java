package org.galbevex.modelling.reporting;

/**
 * Marker interface for the data items a report can contain. It declares no
 * methods; each implementation carries its own kind of content.
 */
public interface ReportData {
}
