/*
 * Builds one report item holding each kind of data: a heading text, a text line, a 2x2 table, a
 * two-entry bullet list and an image captioned "overview". The metadata has author Ann and version
 * 1.0, values that both generator tests look for in their output.
 */
package org.galbevex.modelling.reporting.io;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.galbevex.modelling.reporting.Report;
import org.galbevex.modelling.reporting.ReportItem;
import org.galbevex.modelling.reporting.ReportMetadata;
import org.galbevex.modelling.reporting.data.DefaultReportDataBulletList;
import org.galbevex.modelling.reporting.data.DefaultReportDataFileImage;
import org.galbevex.modelling.reporting.data.DefaultReportDataText;
import org.galbevex.modelling.reporting.data.DefaultReportDataTextArray;

/**
 * Builds the report the generator tests write: one item holding each kind of data.
 */
class TestReports {

	/**
	 * @param aPicture image file of the item; written as an 800x600 PNG unless null
	 */
	static Report sample(File aPicture) throws IOException {
		// Given a file, an 800x600 PNG is written to it so the image data names a real picture;
		// the ODF test expects it scaled to 480x360.
		if (aPicture!=null) {
			ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", aPicture);
		} else {
			// Otherwise a relative path that is not written here is used, so the generators meet
			// an image file they cannot read.
			aPicture=new File("no-such-picture.png");
		}
		ReportItem item=new ReportItem("Mesh", "About the mesh");
		item.addData(new DefaultReportDataText("Geometry", 2));
		item.addData(new DefaultReportDataText("Count: 12"));
		// Each addInNewRow starts a row and each addInLastRow extends the last one, giving the
		// rows a, b and c, d.
		DefaultReportDataTextArray table=new DefaultReportDataTextArray(0, 0);
		table.addInNewRow("a");
		table.addInLastRow("b");
		table.addInNewRow("c");
		table.addInLastRow("d");
		item.addData(table);
		DefaultReportDataBulletList list=new DefaultReportDataBulletList("Checks");
		list.addListItem("first check");
		list.addListItem("second check");
		item.addData(list);
		item.addData(new DefaultReportDataFileImage(aPicture, "overview"));
		Report report=new Report(new ReportMetadata("out" + File.separator + "r.odt", "Ann", "2026-12-17",
				"Mesher", "1.0", "A test"));
		report.addItem(item);
		return report;
	}
}
