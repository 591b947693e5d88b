/*
 * Shows a step response of the oxygen model in two plots with fixed axes, and offers no controls
 * to vary it. The constructor builds the panel and then calls simulate once. simulate asks
 * LorreVel.simulateStep for a Vector array and plots element 0 in the upper plot and element 2 in
 * the lower plot. Both plots show only minutes 90 to 190.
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

import lorrevel.LorreVel;

/**
 * Stegsvar...
 *
 */
public class TestSGui extends javax.swing.JPanel {
 
	  /**
	   * Two plots stacked in a 2-by-1 grid, placed in the bottom row, which stretches.
	   */
	  private JPanel plotPanel;
	  /**
	   * Upper plot with a single series, filled from element 0.
	   */
	  private Plot yPlot;
	  private JLabel jLabel1;
	  /**
	   * Lower plot, filled from element 2.
	   */
	  private Plot uPlot;
	  private JLabel jLabel2;
	  private JPanel titlePanel;
	  private JLabel titleLabel;
	  
	  // Class Variables

	  /**
	   * Standardtext till slider-kontrollen.
	   */
	  public static final String LUFTFLODE = "LuftFlöde = ";

      public final static String M3H = " m3/h";
      
	  /**
	   * Standardtext på störningsknappen.
	   */
	  public final static String RESP_STORNING = "Resp. störning t=150";

	  /**
	   * Simulator used for the single run made by the constructor.
	   */
	  private LorreVel lorreVel = new LorreVel();

	  
      /** Skapar en TestSGui */
      public TestSGui() {
            // Creates the plots that simulate writes into, so it must come first.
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
            titlePanel = new javax.swing.JPanel();
            titleLabel = new javax.swing.JLabel();

            // The title goes in row 0 and the plots in row 2; nothing is added to row 1.
            setLayout(new java.awt.GridBagLayout());

            plotPanel.setLayout(new java.awt.GridLayout(2, 1));

            yPlot.setLayout(new java.awt.FlowLayout());

            yPlot.setBlackYaxis(true);
            yPlot.setPaddingBottom(30);
            yPlot.setAutomaticFitY(false);
            yPlot.setAutomaticFitX(false);
            yPlot.setXaxisLabel("tid [min]");
            // A grid line every 10 minutes over the 100-minute window gives ten intervals.
            yPlot.setGridXSpacing(10.0);
            yPlot.setPaddingTop(20);
            yPlot.setPaddingLeft(20);
            // A spacing of 0.2 over the 0.4 to 1.6 range gives six intervals.
            yPlot.setGridYSpacing(0.2);
            yPlot.setBackground(new java.awt.Color(204, 204, 204));
            yPlot.setPaddingRight(20);
            yPlot.setYaxisLabel(new java.lang.String[]{"[mg/l]", ""});
            // Both plots use this same window, so their time axes line up.
            yPlot.setXRange(90.0, 190.0);
            // There is no addDataSeries here, so simulate fills only index 0 of yPlot.
            yPlot.setYRange(false, 0.4, 1.6);

            jLabel1.setText("Syrehalt (blå)");
            jLabel1.setForeground(java.awt.Color.black);
            yPlot.add(jLabel1);

            plotPanel.add(yPlot);

            uPlot.setLayout(new java.awt.FlowLayout());

            uPlot.setBlackYaxis(true);
            uPlot.setPaddingBottom(30);
            uPlot.setAutomaticFitY(false);
            uPlot.setAutomaticFitX(false);
            uPlot.setXaxisLabel("tid [min]");
            uPlot.setGridXSpacing(10.0);
            uPlot.setPaddingTop(20);
            uPlot.setPaddingLeft(20);
            // A spacing of 2.0 over the 0 to 12 range gives six intervals.
            uPlot.setGridYSpacing(2.0);
            uPlot.setBackground(new java.awt.Color(204, 204, 204));
            uPlot.setPaddingRight(20);
            uPlot.setYaxisLabel(new java.lang.String[]{"[m3/h]", ""});
            uPlot.setXRange(90.0, 190.0);
            uPlot.setYRange(false, 0.0, 12.0);
            // The lower plot's single series is drawn in red.
            uPlot.setPlotLineColor(0, java.awt.Color.red);

            jLabel2.setText("Styrsignal (luftflöde)");
            jLabel2.setForeground(java.awt.Color.black);
            uPlot.add(jLabel2);

            plotPanel.add(uPlot);

            java.awt.GridBagConstraints gridBagConstraints1;
            gridBagConstraints1 = new java.awt.GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 2;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.weightx = 0.5;
            gridBagConstraints1.weighty = 0.5;
            // Only the plot row has weighty, so it takes all extra height.
            add(plotPanel, gridBagConstraints1);

            titleLabel.setText("Stegsvar för syrehalt");
            titleLabel.setForeground(java.awt.Color.black);
            titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
            titlePanel.add(titleLabel);

            gridBagConstraints1 = new java.awt.GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = 0.5;
            // The title row fills only horizontally.
            add(titlePanel, gridBagConstraints1);

      }//GEN-END:initComponents

      private void distButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_distButtonActionPerformed
      }//GEN-LAST:event_distButtonActionPerformed

      private void airSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_airSliderStateChanged
      }//GEN-LAST:event_airSliderStateChanged


      /**
       * Simulera ett stegsvar. Uppdaterar graferna med de <code>Vector</code>
       * som returneras av simuleringen.
       */
      private void simulate() {
            Vector[] simulationVectors;

            // Takes no arguments; nothing from the user is passed in.
            simulationVectors = lorreVel.simulateStep();

            // Set values to plot
            yPlot.setData(simulationVectors[0], 0);
			// Element 2 goes to the lower plot; element 1 of the array is not plotted here.
			uPlot.setData(simulationVectors[2], 0);
	  }

	  /**
	   * Opens the panel in a 500 by 500 frame; closing the frame exits the JVM.
	   */
	  public static void main(String[] argv){

		  JFrame f = new JFrame();
		  f.addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent e){System.exit(0);}});

		  // The constructor has already run the step simulation, so the plots are filled when the
		  // frame is shown.
		  f.getContentPane().add(new TestSGui());
		  f.setSize(new Dimension(500,500));
		  f.show();
	  }

}
