/*
 * Runs each LorreVel simulation and checks the shape of its curves. The checks use sample times,
 * values after a given minute, and final values. Each check compares either against the reference
 * level or against another run with one setting changed.
 */
package lorrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

/**
 * The simulations as the tabs run them: vectors[0] oxygen, [1] reference, [2] air flow.
 */
public class LorreVelTest {
	/**
	 * Every simulated vector holds this many samples.
	 */
	private static final int N = 3600;
	/**
	 * The final level of the reference vector in the P-control runs.
	 */
	private static final double REF = 2.01;
	private final LorreVel lorreVel = new LorreVel();

	private static double y(Vector v, int i) {
		return ((Point2D) v.elementAt(i)).getY();
	}

	private static double t(Vector v, int i) {
		return ((Point2D) v.elementAt(i)).getX();
	}

	/**
	 * Returns the first sample whose time is at least the given minute. If no sample reaches it,
	 * elementAt throws ArrayIndexOutOfBoundsException.
	 */
	private static int index(Vector v, double minutes) {
		int i = 0;
		while (t(v, i) < minutes)
			i++;
		return i;
	}

	/**
	 * Covers the samples from index from to the end. If that range is empty, it returns
	 * Double.MAX_VALUE.
	 */
	private static double min(Vector v, int from) {
		double m = Double.MAX_VALUE;
		for (int i = from; i < v.size(); i++)
			m = Math.min(m, y(v, i));
		return m;
	}

	/**
	 * Mirrors min. On an empty range it returns -Double.MAX_VALUE.
	 */
	private static double max(Vector v, int from) {
		double m = -Double.MAX_VALUE;
		for (int i = from; i < v.size(); i++)
			m = Math.max(m, y(v, i));
		return m;
	}

	private static double last(Vector v) {
		return y(v, v.size() - 1);
	}

	@Test
	public void manualAirFlow() {
		Vector[] low = lorreVel.simulateManual(8, false);
		Vector[] high = lorreVel.simulateManual(20, false);
		assertEquals(N, low[0].size());
		// Air flow starts at 0, and from minute 2 onward it holds exactly the manual setting.
		assertEquals(0, y(low[2], 0), 0);
		for (int i = index(low[2], 2); i < N; i++)
			assertEquals(8, y(low[2], i), 0);
		assertTrue(last(high[0]) > last(low[0]));

		Vector[] disturbed = lorreVel.simulateManual(20, true);
		// With the disturbance on, the run matches the undisturbed one up to just before minute
		// 150. After that it dips lower and ends lower.
		int t150 = index(disturbed[0], 150);
		assertEquals(y(high[0], t150 - 1), y(disturbed[0], t150 - 1), 0);
		assertTrue(min(disturbed[0], t150) < min(high[0], t150));
		assertTrue(last(disturbed[0]) < last(high[0]));
	}

	@Test
	public void pControlLeavesAnOffsetThatShrinksWithK() {
		Vector[] k8 = lorreVel.simulatePreg(8, false);
		Vector[] k30 = lorreVel.simulatePreg(30, false);
		// Starts the search at minute 49 and moves to the first sample where the reference reaches
		// REF. That sample is expected within one minute of minute 50.
		int step = index(k8[1], 49);
		while (y(k8[1], step) < REF)
			step++;
		assertEquals(50, t(k8[1], step), 1);
		assertEquals(REF, last(k8[1]), 0);
		assertTrue(last(k8[0]) < REF);
		assertTrue(last(k30[0]) < REF);
		// Both gains settle below the reference, and the higher gain settles closer to it.
		assertTrue(REF - last(k30[0]) < REF - last(k8[0]));
	}

	@Test
	public void piControlEndsCloserToTheReferenceThanP() {
		double p = last(lorreVel.simulatePreg(8, false)[0]);
		// Uses the same gain of 8 as the P run, with integral time 100.0 / 60.
		double pi = last(lorreVel.simulatePIreg(8, 100.0 / 60, false)[0]);
		assertTrue(Math.abs(REF - pi) < Math.abs(REF - p));
	}

	@Test
	public void stepInAirFlowRaisesTheOxygen() {
		Vector[] v = lorreVel.simulateStep();
		int step = index(v[2], 90);
		// Skips the samples where air flow still holds its pre-step value of 8.01. The first
		// changed sample should be near minute 100 at 9.99, and air flow never drops below 9.99
		// after that.
		while (y(v[2], step) == 8.01)
			step++;
		assertEquals(100, t(v[2], step), 1);
		assertEquals(9.99, y(v[2], step), 0);
		assertEquals(9.99, min(v[2], step), 0);
		// The oxygen level must end more than 0.5 above its value at the step.
		assertTrue(last(v[0]) > y(v[0], step) + 0.5);
	}

	@Test
	public void feedForwardMakesTheDisturbanceDipShallower() {
		// Feed-forward gain 0 against 0.5, both with the disturbance on.
		Vector without = lorreVel.simulateFeedForward(0, true)[0];
		Vector with = lorreVel.simulateFeedForward(0.5, true)[0];
		int t150 = index(without, 150);
		assertTrue(min(with, t150) > min(without, t150));
	}

	@Test
	public void relayUsesOnlyHAndTheLowFlowAndSwingsAroundTheReference() {
		Vector[] v = lorreVel.simulateRelay(19, false);
		// A TreeSet keeps each distinct value once, in sorted order. The string "[0.2, 19.0]"
		// therefore shows that after minute 52 the air flow takes only the low value and the
		// passed 19.
		TreeSet values = new TreeSet();
		for (int i = index(v[2], 52); i < N; i++)
			values.add(y(v[2], i));
		assertEquals("[0.2, 19.0]", values.toString());
		// After minute 100, the oxygen level must be both above and below REF at some point.
		int settled = index(v[0], 100);
		assertTrue(max(v[0], settled) > REF);
		assertTrue(min(v[0], settled) < REF);
	}

	@Test
	public void airFlowIsLimitedTo0To200() {
		// A setting of 250 is clamped to 200, and -5 is clamped to 0.
		assertEquals(200, last(lorreVel.simulateManual(250, false)[2]), 0);
		assertEquals(0, last(lorreVel.simulateManual(-5, false)[2]), 0);
	}
}
