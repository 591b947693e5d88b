package lorrevel.panels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JToggleButton;

import lorrevel.LorreVel;

import org.junit.Test;

public class TestFGuiTest {

	private static double dipAfterT150(Vector o2) {
		double m = Double.MAX_VALUE;
		for (int i = 0; i < o2.size(); i++) {
			Point2D p = (Point2D) o2.elementAt(i);
			if (p.getX() >= 150)
				m = Math.min(m, p.getY());
		}
		return m;
	}

	@Test
	public void feedForwardMakesTheDipShallower() {
		LorreVel lorreVel = new LorreVel();
		double withoutFf = dipAfterT150(lorreVel.simulateFeedForward(0, true)[0]);
		double withFf = dipAfterT150(lorreVel.simulateFeedForward(0.5, true)[0]);
		assertTrue(withFf > withoutFf);
	}

	@Test
	public void disturbanceButtonTextFollowsItsState() throws Exception {
		TestFGui gui = new TestFGui();
		Field field = TestFGui.class.getDeclaredField("distButton");
		field.setAccessible(true);
		JToggleButton distButton = (JToggleButton) field.get(gui);
		assertTrue(distButton.isSelected());
		assertTrue(distButton.getText().trim().endsWith("on"));
		distButton.doClick();
		assertFalse(distButton.isSelected());
		assertTrue(distButton.getText().endsWith("off"));
	}
}
