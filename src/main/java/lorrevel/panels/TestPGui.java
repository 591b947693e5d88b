/*
 * Builds a panel where a slider sets a value K and a toggle switches a disturbance flag; both are
 * passed to LorreVel.simulatePreg and the result is drawn in two stacked plots. initComponents
 * creates the title, control and plot rows and wires each control to a handler that calls
 * simulate. simulate overwrites the plot data with the three returned vectors. The single lorreVel
 * field serves every run, and main shows the panel alone in a 500 by 500 frame.
 */
package lorrevel.panels;

import jass3.gui.components.plot.Plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lab1.gui.DoubleSlider;

import lorrevel.LorreVel;

public class TestPGui extends JPanel
{
    private JPanel plotPanel;
    private Plot yPlot;
    private JLabel jLabel1;
    private Plot uPlot;
    private JLabel jLabel2;
    private JPanel controlPanel;
    private JPanel sliderPanel;
    private JLabel sliderLabel;
    private DoubleSlider slider;
    private JToggleButton distButton;
    private JPanel titlePanel;
    private JLabel titleLabel;


    /**
     * Prefix of sliderLabel, e.g. "K = 8.0".
     */
    public static final String SLIDER_STRING = "K = ";
    /**
     * Base text of distButton; the state suffix is appended to it.
     */
    public static final String RESP_STORNING = "Resp. störning t=150";

    /**
     * Single simulator shared by every call to simulate.
     */
    private LorreVel lorreVel = new LorreVel();

    /** Creates new form TestPGui */
    public TestPGui()
    {
        initComponents();
        // Fills the plots for the starting K of 8.0 with the toggle off; it must follow
        // initComponents because simulate reads slider and distButton.
        simulate();
    }

    private void initComponents(  )
    {
        plotPanel = new JPanel();
        yPlot = new Plot();
        jLabel1 = new JLabel();
        uPlot = new Plot();
        jLabel2 = new JLabel();
        controlPanel = new JPanel();
        sliderPanel = new JPanel();
        sliderLabel = new JLabel();
        slider = new DoubleSlider();
        distButton = new JToggleButton();
        titlePanel = new JPanel();
        titleLabel = new JLabel();

        // Title at gridy 0, controls at 1, plots at 2; only the plot row sets weighty, so it takes
        // all extra height.
        setLayout( new GridBagLayout() );

        // yPlot above uPlot, each given half of the plot row.
        plotPanel.setLayout( new GridLayout( 2, 1 ) );

        yPlot.setLayout( new FlowLayout(  ) );

        yPlot.setBlackYaxis( true );
        yPlot.setPaddingBottom( 30 );
        // Fitting is off, so results for different K values appear on the same fixed 0..300 by
        // 0..3.2 axes.
        yPlot.setAutomaticFitY( false );
        yPlot.setAutomaticFitX( false );
        yPlot.setXaxisLabel( "tid [min]" );
        yPlot.setGridXSpacing( 50.0 );
        yPlot.setPaddingTop( 20 );
        yPlot.setPaddingLeft( 20 );
        yPlot.setBackground( new Color( 204, 204, 204 ) );
        yPlot.setPaddingRight( 20 );
        yPlot.setYaxisLabel( new String[]
            {
                "[mg/l]", ""
            } );
        yPlot.setXRange( 0.0, 300.0 );
        yPlot.setYRange( false, 0.0, 3.2 );

        // yPlot receives two series from simulate (indexes 0 and 1), which matches the caption
        // naming two curves; uPlot gets only series 0.
        yPlot.addDataSeries();
        jLabel1.setText( "Börvärde (röd) och syrehalt (blå)" );
        jLabel1.setForeground( Color.black );
        yPlot.add( jLabel1 );

        plotPanel.add( yPlot );

        uPlot.setLayout( new FlowLayout(  ) );

        uPlot.setBlackYaxis( true );
        uPlot.setPaddingBottom( 30 );
        uPlot.setAutomaticFitY( false );
        uPlot.setAutomaticFitX( false );
        uPlot.setXaxisLabel( "tid [min]" );
        uPlot.setGridXSpacing( 50.0 );
        uPlot.setPaddingTop( 20 );
        uPlot.setPaddingLeft( 20 );
        uPlot.setGridYSpacing( 20.0 );
        uPlot.setBackground( new Color( 204, 204, 204 ) );
        uPlot.setPaddingRight( 20 );
        uPlot.setYaxisLabel( new String[]
            {
                "[m3/h]", ""
            } );
        uPlot.setXRange( 0.0, 300.0 );
        uPlot.setYRange( false, 0.0, 60.0 );

        // uPlot series 0, filled from the third returned vector, is drawn in red.
        uPlot.setPlotLineColor( 0, Color.red );
        jLabel2.setText( "Styrsignal (luftflöde)" );
        jLabel2.setForeground( Color.black );
        uPlot.add( jLabel2 );

        plotPanel.add( uPlot );

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.weighty = 0.5;
        add( plotPanel, gridBagConstraints1 );

        controlPanel.setLayout( new BoxLayout( controlPanel, BoxLayout.X_AXIS ) );

        // Width 0 leaves the width to GridBag fill and weightx, while the height stays at 50.
        controlPanel.setPreferredSize( new Dimension( 0, 50 ) );
        controlPanel.setMinimumSize( new Dimension( 0, 50 ) );
        sliderPanel.setLayout( new GridLayout( 2, 0 ) );

        sliderPanel.setPreferredSize( new Dimension( 300, 40 ) );
        sliderPanel.setMinimumSize( new Dimension( 100, 0 ) );
        // Caps the label-and-slider block at 300 pixels so the toggle keeps the rest of the
        // BoxLayout row.
        sliderPanel.setMaximumSize( new Dimension( 300, 32767 ) );
        sliderLabel.setHorizontalAlignment( SwingConstants.CENTER );

        sliderPanel.add( sliderLabel );

        slider.setPreferredSize( new Dimension( 400, 16 ) );
        // The slider maximum is 30.0 and the start value is 8.0; no minimum is set in this panel.
        slider.setDoubleMaximum( 30.0 );
        slider.setResolution( 300 );
        slider.setDoubleValue( 8.0 );
        slider.setMaximum( 300 );
        // The initial text shows the full toString value; later updates go through the
        // five-character cut in sliderStateChanged.
        sliderLabel.setText( SLIDER_STRING + slider.getDoubleValue() );
        slider.addChangeListener( new ChangeListener(  )
        {
            public void stateChanged( ChangeEvent evt )
            {
                sliderStateChanged( evt );
            }
        } );

        sliderPanel.add( slider );

        controlPanel.add( sliderPanel );

        // Starts with " off" to match the unselected toggle.
        distButton.setText( RESP_STORNING + " off" );
        distButton.setPreferredSize( new Dimension( 30, 23 ) );
        distButton.setMaximumSize( new Dimension( 230, 23 ) );
        distButton.setMinimumSize( new Dimension( 30, 23 ) );
        distButton.addActionListener( new ActionListener(  )
        {
            public void actionPerformed( ActionEvent evt )
            {
                distButtonActionPerformed( evt );
            }
        } );

        controlPanel.add( distButton );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.5;
        add( controlPanel, gridBagConstraints1 );

        titleLabel.setText( "P-reglering av syrehalt" );
        titleLabel.setForeground( Color.black );
        titleLabel.setFont( new Font( "Dialog", Font.BOLD, 14 ) );
        titlePanel.add( titleLabel );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.5;
        add( titlePanel, gridBagConstraints1 );

    }


    /**
     * Updates the button text to the new state and recalculates with the current K.
     */
    private void distButtonActionPerformed( ActionEvent evt )
    {
        // " on " and " off" are both four characters, so the label length does not change when
        // toggling.
        distButton.setText( RESP_STORNING + (distButton.isSelected()? " on " : " off") );
        simulate(); // recalc
    }

    /**
     * Refreshes the label on every change, but runs the simulation only when the slider stops
     * adjusting, so dragging stays responsive.
     */
    private void sliderStateChanged( ChangeEvent evt )
    {
        String value = Double.toString( slider.getDoubleValue() );
        // Truncates rather than rounds: 12.666666 becomes "12.66"; strings of five characters or
        // fewer, such as "8.0", are kept whole.
        if (value.length() > 5) value = value.substring( 0, 5 );
        sliderLabel.setText( SLIDER_STRING + value );

        if (!slider.getValueIsAdjusting())
        {
            simulate(); // recalc at non drag
        }
    }

    /**
     * Indexes 0 and 1 of the returned array go to yPlot series 0 and 1, and index 2 goes to uPlot
     * series 0, so simulatePreg must return at least three vectors.
     */
    private void simulate()
    {
        Vector[] simulationVectors = lorreVel.simulatePreg(slider.getDoubleValue(), distButton.isSelected());
        yPlot.setData( simulationVectors[0], 0 );
        yPlot.setData( simulationVectors[1], 1 );
        uPlot.setData( simulationVectors[2], 0 );
    }

    /**
     * Main entry of the class
     */
    public static void main( String[] argv )
    {
        JFrame f = new JFrame();
        f.addWindowListener( new WindowAdapter(  )
        {
            public void windowClosing( WindowEvent e )
            {
                // Closing the frame terminates the JVM.
                System.exit( 0 );
            }
        } );
        
        f.getContentPane().add( new TestPGui() );

        f.setSize( new Dimension(500, 500) );
        f.show();

    }
}
