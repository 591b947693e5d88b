/*
 * Checks that DoubleSlider maps a double range onto integer steps and clamps out-of-range values
 * to the ends.
 */
package lab1.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleSliderTest {

	@Test
	public void mapsDoublesOntoTheResolutionSteps() {
		DoubleSlider slider = new DoubleSlider();
		slider.setDoubleMaximum(20.0);
		slider.setDoubleMinimum(7.0);
		// 260 steps over 7..20 gives 0.05 per step, so 8.0 maps to step (8 - 7) / 0.05 = 20, and
		// step 130 maps back to 7 + 130 * 0.05 = 13.5.
		slider.setResolution(260);
		slider.setDoubleValue(8.0);
		assertEquals(20, slider.getValue());
		assertEquals(8.0, slider.getDoubleValue(), 1e-12);
		slider.setValue(130);
		assertEquals(13.5, slider.getDoubleValue(), 1e-12);
		// 1.03 / 0.05 = 20.6, which becomes 21, so values round to the nearest step rather than
		// truncating.
		slider.setDoubleValue(8.03);
		assertEquals(21, slider.getValue());
	}

	@Test
	public void clampsValuesOutsideTheRange() {
		DoubleSlider slider = new DoubleSlider(1.0, 101.0, 1000);
		slider.setDoubleValue(500.0);
		assertEquals(1000, slider.getValue());
		assertEquals(101.0, slider.getDoubleValue(), 1e-12);
		slider.setDoubleValue(-3.0);
		assertEquals(0, slider.getValue());
		assertEquals(1.0, slider.getDoubleValue(), 1e-12);
	}
}
