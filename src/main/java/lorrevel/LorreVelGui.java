/*
 * Top-level panel that places six test panels as tabs of one tabbed pane filling the whole panel.
 * Its main method shows the panel in a 500 by 500 frame that ends the program when closed.
 */
package lorrevel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lorrevel.panels.TestFGui;
import lorrevel.panels.TestMGui;
import lorrevel.panels.TestPGui;
import lorrevel.panels.TestPIGui;
import lorrevel.panels.TestRGui;
import lorrevel.panels.TestSGui;

/**
 * The top-level GUI for lorrevel.
 */
public class LorreVelGui extends JPanel {
    private JTabbedPane jTabbedPane2;
    private TestMGui testMGui1;
    private TestPGui testPGui1;
    private TestPIGui testPIGui1;
    private TestSGui testSGui1;
    private TestFGui testFGui;
    private TestRGui testRGui1;

    public LorreVelGui() {
	initComponents();
    }
    private void initComponents() {
	// Every panel is created here eagerly, so any work its constructor does runs when this panel
	// is built.
	jTabbedPane2 = new JTabbedPane();
	testMGui1 = new TestMGui();
	testPGui1 = new TestPGui();
	testPIGui1 = new TestPIGui();
	testSGui1 = new TestSGui();
	testFGui = new TestFGui();
	testRGui1 = new TestRGui();
	
	setLayout(new BorderLayout());
	
	jTabbedPane2.addTab("testM", testMGui1); 
	jTabbedPane2.addTab("testP", testPGui1);
	jTabbedPane2.addTab("testPI", testPIGui1);
	jTabbedPane2.addTab("testS", testSGui1);
	jTabbedPane2.addTab("testF", testFGui);
	jTabbedPane2.addTab("testR", testRGui1);
	add(jTabbedPane2,BorderLayout.CENTER);
    }
    
    public static void main(String[] args) {
	JFrame f = new JFrame();
	// Closing the window ends the JVM; without this listener a JFrame only hides on close.
	f.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {System.exit(0);}});

	f.getContentPane().add(new LorreVelGui());
	f.setSize(new Dimension(500,500));
	f.show();
    }
}
