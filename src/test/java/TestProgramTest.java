/*
 * Runs Test.main with System.out swapped for a buffer and checks that it prints two lines, each a
 * GregorianCalendar carrying the current year.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

// Test.main, the scratch program, prints the current calendar twice
public class TestProgramTest {

	@org.junit.Test
	public void printsTheCurrentCalendar() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Test.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main still leaves System.out in place for later
			// tests.
			System.setOut(out);
		}
		String year = "YEAR=" + Calendar.getInstance().get(Calendar.YEAR) + ",";
		String[] lines = printed.toString().split("\n");
		assertEquals(2, lines.length);
		for (String line : lines)
			assertTrue(line, line.startsWith("java.util.GregorianCalendar[") && line.contains(year));
	}
}
