package lab1.gui;

import javax.swing.JSlider;

/**
 * An extension of <code>javax.swing.JSlider</code> allowing setting and getting of double values instead of
 * int values. A custom resolution can be set.
 */
public class DoubleSlider extends JSlider {
    /**
     * The double range is mapped linearly onto the integer positions 0..resolution of the
     * underlying JSlider.
     */
    private double maxDoubleValue;
    private double minDoubleValue;
    /**
     * Must be recomputed whenever the minimum or maximum changes, and minimum and maximum must
     * differ because setDoubleValue divides by it.
     */
    private double doubleSpan;
    /**
     * Constructs a DoubleSlider with a minimum/maximum value of 0/1 and resolution of 100.
     */
    public DoubleSlider() {
        super (0,100);
        maxDoubleValue=1;
        minDoubleValue=0;
        doubleSpan = maxDoubleValue -minDoubleValue;
    }
    /**
     Constructs a DoubleSlider with a specified minimum/maximum value and resolution.
     */
    public DoubleSlider(double minValue, double maxValue, int resolution) {
        super(0,resolution);
        maxDoubleValue=maxValue;
        minDoubleValue=minValue;
        doubleSpan = maxDoubleValue -minDoubleValue;
    }
    /**
     * Sets the resolution of the slider.
     */
    public void setResolution(int resolution) {
        // The integer position is not rescaled, so the double value it maps to changes; set the
        // double value again afterwards.
        setMinimum(0);
        setMaximum(resolution);
    }

    /**
    * Returns maximum value of the slider.
    */
    public double getDoubleMaximum() {
    	return maxDoubleValue;
    }

    /**
    * Returns minimum value of the slider.
    */
    public double getDoubleMinimum() {
    	return minDoubleValue;
    }

    /**
     * Set the maximum value of the slider.
     */
    public void setDoubleMaximum(double newMax) {
		maxDoubleValue = newMax;
		doubleSpan = maxDoubleValue -minDoubleValue;
    }

    /**
     * Sets the minimum value of the slider.
     */
    public void setDoubleMinimum(double newMin) {
		minDoubleValue = newMin;
		doubleSpan = maxDoubleValue -minDoubleValue;
    }
    /**
     * Returns the value of the slider.
     */
    public double getDoubleValue() {
		// Assumes the integer minimum is 0, as the constructors and setResolution set it. Example:
		// range 0..1.5, resolution 1000, position 500 gives 1.5*500/1000 = 0.75.
		return doubleSpan*getValue()/(getMaximum()-getMinimum())+minDoubleValue;
    }
    /**
     * Sets the value of the slider to the value specified.
     */
    public void setDoubleValue(double value) {
		// Rounds to the nearest step and pins values outside the double range to the nearest end.
		int intValue=(int)Math.round((value-minDoubleValue)*(getMaximum()-getMinimum())/doubleSpan);
		if (intValue<getMinimum()) intValue=getMinimum();
		if (intValue>getMaximum()) intValue=getMaximum();
		setValue(intValue);
    }
}
