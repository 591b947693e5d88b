/*
 * Checks that the GUI builds the six test tabs in order.
 */
package lorrevel;

import static org.junit.Assert.assertEquals;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class LorreVelGuiTest {

	@Test
	public void startHoldsTheSixTabs() {
		// Expects the tabbed pane to be the window's first child.
		JTabbedPane tabs = (JTabbedPane) new LorreVelGui().getComponent(0);
		String[] titles = {"testM", "testP", "testPI", "testS", "testF", "testR"};
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], tabs.getTitleAt(i));
	}
}
