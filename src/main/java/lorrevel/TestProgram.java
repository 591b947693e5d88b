/*
 * Hosts LorreVelGui either as an applet, whose init adds the panel, or as a standalone window
 * started from main.
 */
package lorrevel;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * an Applet for test and debugging purposes
 */
 
public class TestProgram extends JApplet {
    public TestProgram () {
    }
    
    public TestProgram(boolean application) {
        // Outside a browser nothing calls init, so this constructor calls it itself before placing
        // the applet in a frame. The setSize call after pack overrides the packed size with 800 by
        // 600.
        init();
        JFrame frame = new JFrame("gui");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        } );

        frame.getContentPane().add(this);
        frame.pack();
        frame.setSize(new Dimension(800, 600));
        frame.show();
    }
    
    public void init() {
        getContentPane().add(new LorreVelGui());
    }
    public static void main(String[] args){
        new TestProgram(false);
    }
}
