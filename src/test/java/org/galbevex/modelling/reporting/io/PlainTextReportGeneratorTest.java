/*
 * Checks the plain text layout of the sample report: "Key : value" metadata lines, an indented
 * item name and description, table rows with cells split by " | ", bullet items and the image
 * caption. Further tests check that the output folder is the file's parent folder and that a
 * second run replaces the file.
 */
package org.galbevex.modelling.reporting.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlainTextReportGeneratorTest {

	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	@Test
	public void writesMetadataAndEveryKindOfData() throws Exception {
		File dir=folder.getRoot();
		File out=new PlainTextReportGenerator("r.txt", dir.getPath())
				.generate(TestReports.sample(new File(dir, "p.png")));
		String text=FileUtils.readFileToString(out, Charset.defaultCharset());
		// The leading spaces are part of the layout: four before the item name and two before its
		// description. The "a | b" and "c | d" rows mirror how TestReports fills the table.
		String[] expected={"Author : Ann\n", "Software version : 1.0\n", "    Mesh\n", "  About the mesh\n",
				"Geometry\n", "Count: 12\n", "a | b\nc | d\n", "Checks\n", "\u2022 second check\n",
				"Image : overview\n"};
		for (String part : expected) {
			assertTrue(part, text.contains(part));
		}
	}

	@Test
	public void directoryIsTheFolderOfTheFile() {
		File dir=folder.getRoot();
		PlainTextReportGenerator generator=new PlainTextReportGenerator("r.txt", dir.getPath());
		assertEquals(dir.getPath(), generator.getDirectory());
		generator.setFile("s.txt", generator.getDirectory());
		assertEquals(new File(dir, "s.txt"), generator.getFile());
	}

	@Test
	public void secondReportReplacesTheFirst() throws Exception {
		// newFile creates an empty r.txt first. One author line after two runs shows the file is
		// overwritten, not appended to.
		PlainTextReportGenerator generator=new PlainTextReportGenerator(folder.newFile("r.txt"));
		generator.generate(TestReports.sample(null));
		String text=FileUtils.readFileToString(generator.generate(TestReports.sample(null)), Charset.defaultCharset());
		assertEquals(text.indexOf("Author : Ann"), text.lastIndexOf("Author : Ann"));
	}
}
