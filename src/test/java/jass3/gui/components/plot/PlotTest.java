/*
 * Checks how Plot sets its axis ranges. With automatic fit, the ranges cover every series and the
 * y range includes zero. With fit off, the ranges set by hand stay in place whatever data arrives.
 */
package jass3.gui.components.plot;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;
import java.util.Vector;

import org.junit.Test;

public class PlotTest {

	/**
	 * Builds a two-point series from (x0, y0) to (x1, y1). Note the argument order: both x values
	 * come first, then both y values.
	 */
	private static Vector line(double x0, double x1, double y0, double y1) {
		Vector v = new Vector();
		v.add(new Point2D.Double(x0, y0));
		v.add(new Point2D.Double(x1, y1));
		return v;
	}

	@Test
	public void automaticFitFollowsTheDataFromZero() {
		Plot plot = new Plot();
		// Adds a second series so that index 1 exists for the next setData call.
		plot.addDataSeries();
		plot.setData(line(5, 40, 2, 3), 0);
		plot.setData(line(10, 60, 1.5, 4), 1);
		assertEquals(5, plot.xMin, 0);
		assertEquals(60, plot.xMax, 0);
		// This is 0 rather than 1.5, the smallest y in the data, because the fit reaches down to
		// zero.
		assertEquals(0, plot.yMin[0], 0);
		assertEquals(4, plot.yMax[0], 0);
		plot.setData(line(0, 1, -2, -1), 0);
		assertEquals(0, plot.xMin, 0);
		assertEquals(-2, plot.yMin[0], 0);
		// This stays at 4 because series 1 still reaches 4 after series 0 is replaced.
		assertEquals(4, plot.yMax[0], 0);
	}

	@Test
	public void fixedRangesStayWhenFitIsOff() {
		Plot plot = new Plot();
		plot.setAutomaticFitY(false);
		plot.setAutomaticFitX(false);
		plot.setXRange(0.0, 300.0);
		plot.setYRange(false, 0.0, 3.2);
		// This data reaches past both fixed ranges on every side.
		plot.setData(line(0, 500, -1, 9), 0);
		assertEquals(0, plot.xMin, 0);
		assertEquals(300, plot.xMax, 0);
		assertEquals(0, plot.yMin[0], 0);
		assertEquals(3.2, plot.yMax[0], 0);
	}
}
