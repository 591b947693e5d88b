/*
 * Builds a Swing panel that runs a PI-controlled oxygen simulation through LorreVel and plots the
 * result. Two DoubleSliders set the gain K and the integral time Ti in minutes, and a toggle
 * button switches the disturbance on or off; each handler refreshes its own label and then calls
 * simulate. simulate reads all three controls and calls simulatePIreg. It writes elements 0 and 1
 * of the returned Vector array into the two series of the upper plot, and element 2 into the lower
 * plot. The constructor builds the components before the first simulation, because simulate reads
 * the sliders and fills the plots.
 */
package lorrevel.panels;

import jass3.gui.components.plot.Plot;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import lab1.gui.DoubleSlider;

import lorrevel.LorreVel;

/**
 * PI-reglering applet...
 *
 */
public class TestPIGui extends javax.swing.JPanel {


	  /**
	   * Holds the two plots stacked in a 2-by-1 grid and sits in the bottom row of this panel, the
	   * row that stretches.
	   */
	  private JPanel plotPanel;
	  /**
	   * Upper plot with two series, filled from elements 0 and 1 of each simulation result.
	   */
	  private Plot yPlot;
	  private JLabel jLabel1;
	  /**
	   * Lower plot with one series, filled from element 2 of each simulation result.
	   */
	  private Plot uPlot;
	  private JLabel jLabel2;
	  private JPanel controlPanel;
	  private JPanel sliderPanel;
	  private JLabel sliderLabel;
	  /**
	   * Gain K, whose value goes unchanged into simulatePIreg.
	   */
	  private DoubleSlider slider;
	  private JLabel tiSliderLabel;
	  /**
	   * Integral time Ti in minutes, as its label shows; simulate divides it by 60 before passing
	   * it on.
	   */
	  private DoubleSlider tiSlider;
	  /**
	   * Toggle whose selected state is passed as the disturbance flag on every simulation.
	   */
	  private JToggleButton distButton;
	  private JPanel titlePanel;
	  private JLabel titleLabel;
	  
	  // Class Variables

      /**
       *  Standardtext till slider-kontrollen.
       */
      public final static String SLIDER_STRING = "K = ";
      
      /**
       * Standardtext till Ti.
       */
      public final static String TI = "Ti = ";
      
      /**
       * Unit suffix appended after the Ti value in tiSliderLabel.
       */
      public final static String MIN = " min";

	  /**
	   * Standardtext på störningsknappen.
	   */
	  public final static String RESP_STORNING = "Resp. störning t=150";

	  /**
	   * One simulator per panel, reused by every call to simulate.
	   */
	  private LorreVel lorreVel = new LorreVel();

	  
      /** Skapar en TestPIGui */
      public TestPIGui() {
            // Must come before simulate, which dereferences the sliders, the button and both plots
            // created here.
            initComponents();

			// Visa första simuleringen
			simulate();
      }

      private void initComponents() {//GEN-BEGIN:initComponents
            plotPanel = new JPanel();
            yPlot = new jass3.gui.components.plot.Plot();
            jLabel1 = new javax.swing.JLabel();
            uPlot = new jass3.gui.components.plot.Plot();
            jLabel2 = new javax.swing.JLabel();
            controlPanel = new javax.swing.JPanel();
            sliderPanel = new javax.swing.JPanel();
            sliderLabel = new javax.swing.JLabel();
            slider = new lab1.gui.DoubleSlider();
            tiSliderLabel = new javax.swing.JLabel();
            tiSlider = new lab1.gui.DoubleSlider();
            distButton = new javax.swing.JToggleButton();
            titlePanel = new javax.swing.JPanel();
            titleLabel = new javax.swing.JLabel();

            // Single-column grid: the gridy values below put the title in row 0, the controls in
            // row 1 and the plots in row 2.
            setLayout(new java.awt.GridBagLayout());

            plotPanel.setLayout(new java.awt.GridLayout(2, 1));

            yPlot.setLayout(new java.awt.FlowLayout());

            yPlot.setBlackYaxis(true);
            yPlot.setPaddingBottom(30);
            // With automatic fitting off on both axes, the plot keeps the fixed ranges set below,
            // so successive simulations are drawn on the same scale.
            yPlot.setAutomaticFitY(false);
            yPlot.setAutomaticFitX(false);
            yPlot.setXaxisLabel("tid [min]");
            yPlot.setGridXSpacing(50.0);
            yPlot.setPaddingTop(20);
            yPlot.setPaddingLeft(20);
            yPlot.setBackground(new java.awt.Color(204, 204, 204));
            yPlot.setPaddingRight(20);
            // Two axis-label strings; the second is left empty.
            yPlot.setYaxisLabel(new java.lang.String[]{"[mg/l]", ""});
            yPlot.setXRange(0.0, 300.0);
            yPlot.setYRange(false, 0.0, 3.2);
            // Adds the second series, so yPlot can take index 1 in simulate; uPlot gets no extra
            // series and only receives index 0.
            yPlot.addDataSeries();

            jLabel1.setText("Börvärde (röd) och syrehalt (blå)");
            jLabel1.setForeground(java.awt.Color.black);
            // The caption is a child component of the plot, placed by the FlowLayout set above
            // rather than drawn as data.
            yPlot.add(jLabel1);

            plotPanel.add(yPlot);

            uPlot.setLayout(new java.awt.FlowLayout());

            uPlot.setBlackYaxis(true);
            uPlot.setPaddingBottom(30);
            uPlot.setAutomaticFitY(false);
            uPlot.setAutomaticFitX(false);
            uPlot.setXaxisLabel("tid [min]");
            uPlot.setGridXSpacing(50.0);
            uPlot.setPaddingTop(20);
            uPlot.setPaddingLeft(20);
            uPlot.setGridYSpacing(20.0);
            uPlot.setBackground(new java.awt.Color(204, 204, 204));
            uPlot.setPaddingRight(20);
            uPlot.setYaxisLabel(new java.lang.String[]{"[m3/h]", ""});
            uPlot.setXRange(0.0, 300.0);
            uPlot.setYRange(false, 0.0, 60.0);
            // Series 0 of the lower plot is drawn in red.
            uPlot.setPlotLineColor(0, java.awt.Color.red);

            jLabel2.setText("Styrsignal (luftflöde)");
            jLabel2.setForeground(java.awt.Color.black);
            uPlot.add(jLabel2);

            plotPanel.add(uPlot);

            // One constraints variable serves all three rows, but a fresh object is made before
            // each add so settings from an earlier row do not carry over.
            java.awt.GridBagConstraints gridBagConstraints1;
            gridBagConstraints1 = new java.awt.GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 2;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.weightx = 0.5;
            gridBagConstraints1.weighty = 0.5;
            // Only this row has a nonzero weighty, so all extra vertical space goes to the plots
            // while the title and controls keep their heights.
            add(plotPanel, gridBagConstraints1);

            // Lays out the slider column and the disturbance button side by side.
            controlPanel.setLayout(new javax.swing.BoxLayout(controlPanel, javax.swing.BoxLayout.X_AXIS));

            controlPanel.setPreferredSize(new java.awt.Dimension(0, 50));
            controlPanel.setMinimumSize(new java.awt.Dimension(0, 80));

            // Four rows, filled in the order added: K label, K slider, Ti label, Ti slider.
            sliderPanel.setLayout(new java.awt.GridLayout(4, 0));

            sliderPanel.setPreferredSize(new java.awt.Dimension(300, 70));
            sliderPanel.setMinimumSize(new java.awt.Dimension(100, 0));
            // Caps the slider column at 300 pixels wide inside the horizontal BoxLayout.
            sliderPanel.setMaximumSize(new java.awt.Dimension(300, 32767));

            sliderLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

            sliderPanel.add(sliderLabel);

            slider.setPreferredSize(new java.awt.Dimension(400, 16));
            // K is limited to a maximum of 30, with a resolution of 300 and a start value of 8.0.
            slider.setDoubleMaximum(30.0);
            slider.setResolution(300);
            slider.setDoubleValue(8.0);
            // Set directly because the change listener is attached only after the start value, so
            // no event fills the label for 8.0.
            sliderLabel.setText(SLIDER_STRING + slider.getDoubleValue());
            slider.addChangeListener(new javax.swing.event.ChangeListener() {
                  public void stateChanged(javax.swing.event.ChangeEvent evt) {
                        sliderStateChanged(evt);
                  }
            }
                                    );

            sliderPanel.add(slider);

            tiSliderLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

            sliderPanel.add(tiSliderLabel);

            // Ti runs from 1 to 101 minutes with a resolution of 1000 and starts at 100.
            tiSlider.setDoubleMaximum(101.0);
            tiSlider.setDoubleMinimum(1.0);
            tiSlider.setResolution(1000);
            tiSlider.setDoubleValue(100.0);
            // Same reason as the K label: the listener below is not attached yet, so the start
            // text "Ti = 100.0 min" must be written here.
            tiSliderLabel.setText(TI + tiSlider.getDoubleValue() + MIN);
            tiSlider.addChangeListener(new javax.swing.event.ChangeListener() {
                  public void stateChanged(javax.swing.event.ChangeEvent evt) {
                        tiSliderStateChanged(evt);
                  }
            }
                                      );

            sliderPanel.add(tiSlider);

            controlPanel.add(sliderPanel);

            // The button starts unselected, so its text starts with " off";
            // distButtonActionPerformed keeps the text in step with the state afterwards.
            distButton.setText(RESP_STORNING + " off");
            distButton.setPreferredSize(new java.awt.Dimension(30, 23));
            distButton.setMaximumSize(new java.awt.Dimension(230, 23));
            distButton.setMinimumSize(new java.awt.Dimension(30, 23));
            distButton.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                        distButtonActionPerformed(evt);
                  }
            }
                                        );

            controlPanel.add(distButton);

            // The control row gets horizontal weight but no weighty, so it does not grow
            // vertically.
            gridBagConstraints1 = new java.awt.GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.weightx = 0.5;
            add(controlPanel, gridBagConstraints1);

            titleLabel.setText("PI-reglering av syrehalt");
            titleLabel.setForeground(java.awt.Color.black);
            titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
            titlePanel.add(titleLabel);

            // The title row fills horizontally only.
            gridBagConstraints1 = new java.awt.GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = 0.5;
            add(titlePanel, gridBagConstraints1);

      }//GEN-END:initComponents

      /**
       * Updates the Ti label on every change, including while the knob is still being dragged. It
       * reruns the simulation only once the slider reports it is no longer adjusting, so a whole
       * drag costs one simulation.
       */
      private void tiSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tiSliderStateChanged
            // Visa värdet i etiketten
            String value = Double.toString(tiSlider.getDoubleValue());
            // Truncates rather than rounds to five characters: 33.333333 becomes "33.33", while
            // 100.0 already has five characters and stays as it is.
            if(value.length() > 5)
                  value = value.substring(0,5);
            tiSliderLabel.setText(TI + value + MIN);

            //if slider has changed state to not adjusting, simulate.
            if(!tiSlider.getValueIsAdjusting())
                  simulate();
      }//GEN-LAST:event_tiSliderStateChanged

      /**
       * Called after the toggle has changed state, so isSelected gives the new state; each click
       * reruns the simulation at once.
       */
      private void distButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_distButtonActionPerformed
            // Ändra texten på knappen
            distButton.setText(RESP_STORNING + (distButton.isSelected() ? " on " : " off"));

            // Ny simulering
			simulate();
      }//GEN-LAST:event_distButtonActionPerformed

      /**
       * Same pattern as tiSliderStateChanged, but for the gain K: the label changes on every
       * event, and the simulation runs only when dragging has ended.
       */
      private void sliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderStateChanged
            // Visa värdet i etiketten
            String value = Double.toString(slider.getDoubleValue());
            // Five-character truncation, for example 8.123456 shows as "8.123".
            if(value.length() > 5)
                  value = value.substring(0,5);
            sliderLabel.setText(SLIDER_STRING + value);

            //if slider has changed state to not adjusting, simulate.
            if(!slider.getValueIsAdjusting())
                  simulate();

      }//GEN-LAST:event_sliderStateChanged


      /**
       * Simulera med PI-reglering. Läser av parametrarna K och Ti samt om
       * störning finns i repsonsen. Uppdaterar graferna med de <code>Vector</code>
       * som returneras av simuleringen.
       */
      private void simulate() {
            // Simulate with current slider values
            Vector []simulationVectors = lorreVel.simulatePIreg(slider.getDoubleValue(), tiSlider.getDoubleValue()/60, distButton.isSelected());

            // Set values to plot
            yPlot.setData(simulationVectors[0], 0);
            // Element 1 goes to the second series that addDataSeries created in initComponents. Ti
            // was passed divided by 60, so the default of 100 min arrives as about 1.667.
            yPlot.setData(simulationVectors[1], 1);
			// Element 2 is the control signal, shown as series 0 of the lower plot.
			uPlot.setData(simulationVectors[2], 0);
	  }

	  /**
	   * Launches the panel on its own in a 500 by 500 frame.
	   */
	  public static void main(String[] argv){

		  JFrame f = new JFrame();
		  f.addWindowListener(new WindowAdapter() {
		  // Exits the JVM when the window is closed, ending the program.
		  public void windowClosing(WindowEvent e){System.exit(0);}});

		  // Constructing the panel already runs the first simulation, so the plots are filled when
		  // the frame appears.
		  f.getContentPane().add(new TestPIGui());
		  f.setSize(new Dimension(500,500));
		  f.show();
	  }

}
