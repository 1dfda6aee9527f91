/*
 * Checks the IDM rules of Vehicle on a ring built by Flow: free acceleration after the start
 * delay, braking behind a standing vehicle, and wrapping at the end of the ring. Each test adds
 * vehicles through add and then advances them one step per getS call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Before;
import org.junit.Test;

// the IDM rules of Vehicle, with vehicles joined into a ring by Flow as the program does
public class IdmRulesTest {

	Input input = new Input();
	Output output = new Output(input);
	Flow flow = new Flow(input, output, null);

	@Before
	public void read() {
		input.read();
		// With a 0.25 s step, the 1.0 s delay covers the first four getS calls, which the first
		// test checks as zero acceleration.
		input.step = 0.25;
		input.retard = 1.0; // four steps late
	}

	Vehicle add(double s, double v) {
		Vehicle vehicle = new Vehicle(s, v, 1, Color.BLACK, false, input, output);
		flow.add(vehicle);
		return vehicle;
	}

	@Test
	public void freeVehicleAcceleratesAfterTheRetardTowardsVMax() {
		Vehicle v = add(0, 0);
		// Four steps inside the delay, so the acceleration stays exactly 0 before the fifth call.
		for (int i = 0; i < 4; i++) {
			v.getS();
			assertEquals(0, v.a, 0);
		}
		v.getS();
		assertTrue(v.a > 0.9);
		// 4000 more steps of 0.25 s is 1000 s, long enough for the speed to settle just under 30
		// without reaching it.
		for (int i = 0; i < 4000; i++)
			v.getS();
		assertTrue(v.v > 29 && v.v < 30);
	}

	@Test
	public void followerBrakesBehindAStandingVehicleWithoutReversing() {
		Vehicle follower = add(0, 5);
		Vehicle leader = add(20, 0);
		// With vMax 0 the leader never moves, so its position stays at 20.
		leader.vMax = 0; // stands
		double aMin = 0;
		for (int i = 0; i < 200; i++) {
			double s = follower.s;
			follower.getS();
			leader.getS();
			aMin = Math.min(aMin, follower.a);
			assertTrue(follower.v >= 0);
			assertTrue(follower.s >= s);
		}
		assertTrue(aMin < -1);
		assertEquals(20, leader.s, 0);
	}

	@Test
	public void passingTheEndOfTheRingWrapsAndCountsTheVehicle() {
		// The vehicle starts 1 m before the ring's length; 10 m/s times 0.25 s moves it 2.5 m, so
		// it wraps to 2.5 - 1 = 1.5 and is counted once.
		Vehicle v = add(2 * Math.PI * input.radius - 1, 10);
		v.getS();
		assertEquals(1.5, v.s, 1e-9);
		assertEquals(1, output.vehiclesPassed);
	}
}
