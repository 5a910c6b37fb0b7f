/*
 * Reads aapt's R.txt and, for each int resource id except styleable entries, compares it by
 * reflection with the same field of the committed R class. The count check fails when too few
 * lines were compared, for example when R.txt is empty.
 */
package org.hb.petition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Every resource aapt packaged keeps the id that the committed R.java gives it. */
public class ResourceIdsTest {
	@Test
	public void aaptIdsMatchRJava() throws Exception {
		int checked = 0;
		for (String line : Files.readAllLines(new File("target/aapt/R.txt").toPath())) {
			String[] parts = line.split(" ");
			if (!parts[0].equals("int") || parts[1].equals("styleable")) {
				continue;
			}
			Class<?> type = Class.forName("org.hb.petition.R$" + parts[1]);
			// Integer.decode accepts the hex form written in R.txt, and the line itself is the
			// assertion message.
			assertEquals(line, Integer.decode(parts[3]).intValue(), type.getField(parts[2]).getInt(null));
			checked++;
		}
		assertTrue(checked > 100);
	}
}
