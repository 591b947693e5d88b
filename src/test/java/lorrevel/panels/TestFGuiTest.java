/*
 * Checks that the disturbance toggle in TestFGui starts selected with text ending in "on", and
 * switches to "off" once clicked.
 */
package lorrevel.panels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JToggleButton;

import org.junit.Test;

public class TestFGuiTest {

	@Test
	public void disturbanceButtonTextFollowsItsState() throws Exception {
		TestFGui gui = new TestFGui();
		// Reads the private distButton field through reflection, since the test has no other way
		// to reach it.
		Field field = TestFGui.class.getDeclaredField("distButton");
		field.setAccessible(true);
		JToggleButton distButton = (JToggleButton) field.get(gui);
		assertTrue(distButton.isSelected());
		// The text is trimmed before this check but not before the "off" check below.
		assertTrue(distButton.getText().trim().endsWith("on"));
		distButton.doClick();
		assertFalse(distButton.isSelected());
		assertTrue(distButton.getText().endsWith("off"));
	}
}
