/*
 * Draws a blue oval on a white 800x600 picture and saves it as a PNG. It then builds a report with
 * one item holding a heading, a text line, a table, a bullet list and that picture. It writes the
 * report with the plain text generator and with the ODF generator into the folder given as the
 * first argument, and prints what each generate call returns. The picture file has to exist before
 * generation, since the image data refers to it by file.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.galbevex.modelling.reporting.Report;
import org.galbevex.modelling.reporting.ReportItem;
import org.galbevex.modelling.reporting.ReportMetadata;
import org.galbevex.modelling.reporting.data.DefaultReportDataBulletList;
import org.galbevex.modelling.reporting.data.DefaultReportDataFileImage;
import org.galbevex.modelling.reporting.data.DefaultReportDataText;
import org.galbevex.modelling.reporting.data.DefaultReportDataTextArray;
import org.galbevex.modelling.reporting.io.ODFReportGenerator;
import org.galbevex.modelling.reporting.io.PlainTextReportGenerator;

/**
 * Builds a one-item report and writes it as plain text and as OpenDocument into the folder given
 * as the first argument.
 */
public class ReportExample {

	public static void main(String[] args) throws Exception {
		// The first argument must be given, or reading args[0] throws. mkdirs also creates any
		// missing parent folders, so the PNG and both reports can be written into this folder.
		File dir=new File(args[0]);
		dir.mkdirs();

		// a 800x600 picture, scaled down to fit the page by the ODF generator
		BufferedImage picture=new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Graphics2D g=picture.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		g.setColor(Color.BLUE);
		g.fillOval(100, 100, 600, 400);
		// Releases the drawing context once the shapes are drawn; the pixels stay in the image.
		g.dispose();
		File pictureFile=new File(dir, "picture.png");
		ImageIO.write(picture, "png", pictureFile);

		ReportItem item=new ReportItem("Mesh", "Properties of the mesh used by the run.");
		item.addData(new DefaultReportDataText("Geometry", 2));
		item.addData(new DefaultReportDataText("Element count: 1200"));
		ArrayList<ArrayList<String>> rows=new ArrayList<ArrayList<String>>();
		// The rows are mutable ArrayLists, as the table constructor's type requires; the first row
		// holds the column titles.
		rows.add(new ArrayList<String>(Arrays.asList("Zone", "Elements")));
		rows.add(new ArrayList<String>(Arrays.asList("Inner", "700")));
		rows.add(new ArrayList<String>(Arrays.asList("Outer", "500")));
		item.addData(new DefaultReportDataTextArray(rows, "Elements per zone"));
		DefaultReportDataBulletList list=new DefaultReportDataBulletList("Checks");
		list.addListItem("No degenerate element");
		list.addListItem("All zones closed");
		item.addData(list);
		item.addData(new DefaultReportDataFileImage(pictureFile, "Mesh overview"));

		Report report=new Report(new ReportMetadata("report.odt", "A. Author", "2026-12-17",
				"Mesher", "1.0", "An example report"));
		report.addItem(item);

		// This generator takes a file name and a folder. The tests show that generate returns the
		// written File, or null when nothing was written.
		System.out.println(new PlainTextReportGenerator("report.txt", dir.getPath()).generate(report));
		// A null template gives a report without template content at its start; the tests run the
		// generator the same way.
		System.out.println(new ODFReportGenerator(null, new File(dir, "report.odt")).generate(report));
	}
}
