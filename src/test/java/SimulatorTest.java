/*
 * Drives a full Simulator window and its Flow thread, one fresh instance per test. Tests start the
 * run, poll shared fields from the test thread with waitFor, and read the result files, the text
 * areas and the Input fields the buttons set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// the jobs through a real Simulator under the X display; result files go to the working directory (target/)
public class SimulatorTest {

	Simulator sim;

	@Before
	public void open() {
		sim = new Simulator();
	}

	@After
	public void close() throws Exception {
		// Setting konec lets the Flow thread finish; the join waits at most 10 s before the window
		// is disposed.
		sim.flow.konec = true;
		sim.flow.join(10000);
		sim.dispose();
	}

	/**
	 * Polls every 20 ms for up to 30 s, then asserts once more, so a timeout shows up as a failed
	 * assertion.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void startShowsTheWindowAndRunsTheFlow() throws Exception {
		assertTrue(sim.isShowing());
		assertEquals("IDM Traffic Model", sim.getTitle());
		assertEquals(Integer.parseInt(sim.input.tfVehicles.getText()), sim.flow.n);
		// The flagged vehicle is the last one Flow added.
		Vehicle red = sim.flow.last;
		assertTrue(red.flag);
		double s = red.s;

		sim.start();
		waitFor(() -> sim.output.timeSim > 2);
		assertTrue(red.s > s);
		assertTrue(sim.output.taTimeSim.getText().matches("[1-9][0-9,]*\\.[0-9]"));
	}

	@Test
	public void resultFilesSplitEverySplitterSecondsAndCloseAtEndTime() throws Exception {
		sim.input.timeSimEnd = 10;
		sim.input.timeSplitter = 5;
		// A 000010.txt left over from an earlier run would make the final assertFalse fail
		// whatever this run does.
		Files.deleteIfExists(Paths.get("000010.txt"));
		sim.start();
		sim.flow.join(60000);
		assertTrue(sim.flow.konec);

		double time = 0;
		// With an end time of 10 and a splitter of 5, the files start at 0 and 5, named with six
		// zero-padded digits, for example 000005.txt.
		for (int start = 0; start <= 5; start += 5) {
			List<String> lines = Files.readAllLines(Paths.get(String.format("%06d.txt", start)));
			// the heading: the Input values and the file's own start - stop
			int data = lines.indexOf("-----------------------------------------") + 1;
			// Twelve heading lines and then the dashed line at index 12, so the data starts at
			// index 13.
			assertEquals(13, data);
			assertEquals("v max = 30.000 m/s", lines.get(0));
			assertEquals("vehicles = 300.000", lines.get(8));
			assertEquals("start - stop = " + start + ".000s - " + (start + 5) + ".000 s", lines.get(11));
			assertTrue(lines.get(data).startsWith(start + "."));
			for (String line : lines.subList(data, lines.size())) {
				assertTrue(line, line.matches("\\d+\\.\\d{3} -?\\d+\\.\\d{3} -?\\d+\\.\\d{3}"));
				time = Double.parseDouble(line.split(" ")[0]);
				assertTrue(time <= start + 5);
			}
		}
		// the last file is complete only once it is closed, and no file opens after it
		assertTrue(time > 9.9);
		assertFalse(Files.exists(Paths.get("000010.txt")));
	}

	@Test
	public void startButtonReadsTheInputPanel() {
		sim.input.tfTimeSimEnd.setText("100");
		sim.input.tfStep.setText("0.1");
		sim.controls.startStop.doClick();
		assertEquals(100, sim.input.timeSimEnd);
		assertEquals(0.1, sim.input.step, 0);
		// A step of 0.1 gives a multiple of 10.
		assertEquals(10, sim.input.multiple);
	}

	@Test
	public void pauseSuspendsAndResumesTheRun() throws Exception {
		sim.start();
		waitFor(() -> sim.output.timeSim > 1);
		sim.controls.pause.doClick();
		waitFor(() -> sim.flow.cekam);
		double time = sim.output.timeSim;
		// With cekam set, 300 ms without a change in timeSim shows the run is held.
		Thread.sleep(300);
		assertEquals(time, sim.output.timeSim, 0);
		sim.controls.pause.doClick();
		waitFor(() -> sim.output.timeSim > time);
	}

	@Test
	public void consoleAreaShowsTheInputValues() {
		sim.start();
		// Twelve Input values, one per line, in this order.
		assertEquals("30.0\n1.0\n2.0\n-1.5\n5.0\n2.0\n300\n1000.0\n0.05\n604800\n86400\n20\n", sim.output.taConsole.getText());
	}
}
