/*
 * Writes the sample report with ODFReportGenerator into a temporary folder, then reopens the
 * result with the ODF toolkit to check its text, item heading, table, footer and embedded picture.
 * Further tests check that template content comes first and that setFile renames the output. They
 * also check that a missing or undecodable picture is skipped while the rest is written, that a
 * second run replaces the file, and that null is returned whenever nothing could be written.
 */
package org.galbevex.modelling.reporting.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.galbevex.modelling.reporting.Report;
import org.galbevex.modelling.reporting.data.DefaultReportDataFileImage;
import org.galbevex.modelling.reporting.data.DefaultReportDataText;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.odftoolkit.simple.TextDocument;
import org.odftoolkit.simple.table.Table;

public class ODFReportGeneratorTest {

	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	@Test
	public void writesAnOdtThatOpensAgain() throws Exception {
		File dir=folder.getRoot();
		// The output name "r" has no extension; the assertion below expects ".odt" to be added to
		// it.
		File out=new ODFReportGenerator(null, new File(dir, "r"))
				.generate(TestReports.sample(new File(dir, "p.png")));
		assertEquals(new File(dir, "r.odt"), out);

		TextDocument doc=TextDocument.loadDocument(out);
		String text=doc.getContentRoot().getTextContent();
		for (String part : new String[] {"Author: Ann", "Software version: 1.0", "Count: 12", "first check",
				"second check", "Fig. 1: overview"}) {
			assertTrue(part, text.contains(part));
		}
		// The item name is expected as the second text:h heading, so one heading comes before it.
		assertEquals("Mesh", doc.getContentRoot().getElementsByTagName("text:h").item(1).getTextContent());
		Table table=doc.getTableList().get(0);
		// getCellByPosition takes the column first, then the row: (1,0) is "b" at the end of the
		// first row, and (0,1) is "c" at the start of the second.
		assertEquals("b", table.getCellByPosition(1, 0).getStringValue());
		assertEquals("c", table.getCellByPosition(0, 1).getStringValue());
		// The file name is expected in the top-left cell of the footer's first table.
		assertEquals("Filename: r.odt",
				doc.getFooter().getTableList().get(0).getCellByPosition(0, 0).getDisplayText());

		// the 800x600 picture is scaled to 480x360, within 500x360
		String picture=null;
		// Embedded images are stored under "Pictures/" in the package; the last such path found is
		// the one read.
		for (String path : doc.getPackage().getFilePaths()) {
			if (path.startsWith("Pictures/")) {
				picture=path;
			}
		}
		BufferedImage image=ImageIO.read(new ByteArrayInputStream(doc.getPackage().getBytes(picture)));
		// Fitting 800x600 into 500x360 uses the smaller of the two scale factors: 500/800 is 0.625
		// and 360/600 is 0.6, so 0.6 gives 480x360.
		assertEquals(480, image.getWidth());
		assertEquals(360, image.getHeight());
	}

	@Test
	public void templateContentComesFirst() throws Exception {
		File template=folder.newFile("template.odt");
		TextDocument templateDoc=TextDocument.newTextDocument();
		templateDoc.addParagraph("Template opening");
		templateDoc.save(template);

		File out=new ODFReportGenerator(template, new File(folder.getRoot(), "r.odt"))
				.generate(TestReports.sample(null));
		String text=TextDocument.loadDocument(out).getContentRoot().getTextContent();
		assertTrue(text.indexOf("Template opening")>=0);
		// The template paragraph must come before the report's opening heading text.
		assertTrue(text.indexOf("Template opening")<text.indexOf("Introduction and general informations"));
	}

	@Test
	public void setFileAddsOdtAndCreatesTheFile() throws Exception {
		ODFReportGenerator generator=new ODFReportGenerator(null, new File(folder.getRoot(), "first.odt"));
		// The name is given without an extension; the assertions expect ".odt" to be added and the
		// file to exist right after setFile, before any generate call.
		generator.setFile("second", folder.getRoot().getPath());
		assertEquals("second.odt", generator.getFilename());
		assertEquals(folder.getRoot().getPath(), generator.getDirectory());
		assertTrue(generator.getFile().exists());
	}

	@Test
	public void missingPictureIsLeftOutAndTheRestWritten() throws Exception {
		// sample(null) points the image data at a file that does not exist, so neither the picture
		// nor its "Fig. 1" caption should appear.
		File out=new ODFReportGenerator(null, new File(folder.getRoot(), "r.odt"))
				.generate(TestReports.sample(null));
		TextDocument doc=TextDocument.loadDocument(out);
		String text=doc.getContentRoot().getTextContent();
		assertTrue(text.contains("second check"));
		assertTrue(!text.contains("Fig. 1"));
		for (String path : doc.getPackage().getFilePaths()) {
			assertTrue(path, !path.startsWith("Pictures/"));
		}
	}

	@Test
	public void secondReportReplacesTheFirst() throws Exception {
		File dir=folder.getRoot();
		ODFReportGenerator generator=new ODFReportGenerator(null, new File(dir, "r.odt"));
		generator.generate(TestReports.sample(new File(dir, "p.png")));
		String text=TextDocument.loadDocument(generator.generate(TestReports.sample(new File(dir, "p.png"))))
				.getContentRoot().getTextContent();
		// If the first and last positions are the same, the author line occurs once, so the second
		// run replaced the file instead of appending to it.
		assertEquals(text.indexOf("Author: Ann"), text.lastIndexOf("Author: Ann"));
		assertTrue(text.contains("Fig. 1: overview"));
	}

	@Test
	public void undecodablePictureDoesNotStopTheReport() throws Exception {
		File picture=folder.newFile("p.png");
		// The file has a .png name but text contents, so decoding it fails; the text added after
		// the picture must still reach the document.
		FileUtils.writeStringToFile(picture, "not a picture", Charset.defaultCharset());
		Report report=TestReports.sample(null);
		report.getItems().get(0).addData(new DefaultReportDataFileImage(picture, "raw"));
		report.getItems().get(0).addData(new DefaultReportDataText("After the picture"));
		File out=new ODFReportGenerator(null, new File(folder.getRoot(), "r.odt")).generate(report);
		assertTrue(TextDocument.loadDocument(out).getContentRoot().getTextContent().contains("After the picture"));
	}

	@Test
	public void nothingWrittenGivesNull() throws Exception {
		// A null report gives null from both generators.
		assertNull(new ODFReportGenerator(null, new File(folder.getRoot(), "r.odt")).generate(null));
		assertNull(new PlainTextReportGenerator(new File(folder.getRoot(), "r.txt")).generate(null));
		// the output is a folder, so saving fails
		assertNull(new ODFReportGenerator(null, folder.newFolder("d.odt")).generate(TestReports.sample(null)));
		// A template that is not a valid ODF package cannot be loaded, which must also give null.
		File template=folder.newFile("bad.odt");
		FileUtils.writeStringToFile(template, "not a document", Charset.defaultCharset());
		assertNull(new ODFReportGenerator(template, new File(folder.getRoot(), "r.odt"))
				.generate(TestReports.sample(null)));
	}
}
