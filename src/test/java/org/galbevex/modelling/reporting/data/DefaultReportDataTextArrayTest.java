/*
 * Checks that rows grow as cells are added, and that getString returns null outside the filled
 * cells.
 */
package org.galbevex.modelling.reporting.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DefaultReportDataTextArrayTest {

	@Test
	public void rowsGrowAsAddedAndReadsBeyondTheDataGiveNull() {
		// Even with null rows, the first addInLastRow starts row 0.
		DefaultReportDataTextArray table=new DefaultReportDataTextArray(null);
		table.addInLastRow("a");
		table.addInLastRow("b");
		table.addInNewRow("c");
		assertEquals(2, table.getArray().size());
		assertEquals("b", table.getString(0, 1));
		assertEquals("c", table.getString(1, 0));
		assertNull(table.getString(1, 1));
		assertNull(table.getString(2, 0));
	}
}
