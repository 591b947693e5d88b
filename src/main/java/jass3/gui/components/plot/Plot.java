package jass3.gui.components.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class for plotting x,y values or a series of x,y values.<br>
 * Multiple scopes are allowed; control which data series belongs to which y axis with setDataYAxis(num, rightYAxis).
 * You use the right yAxis by adding a true flag.<br>
 * The scope is zero-indexed. So if you have four series, scope 0 to 3.
 * With the <code>setData</code> method you can set the data. This will tell the class to paint new data.<br>
 * <i>Swing is not thread safe</i>, so if you want to set data from a thread different from the "Swing thread",<br>
 * use the method <code>EventQueue.invokeLater()</code>.
 *
 *<br><br>
 * A list of Plot's settings (default values in parentheses):<br>
 * <ul>
 *   <li>Plot area color (white)
 *   <li>Plot line color per scope (blue, red, green, yellow, ...)
 *   <li>Y axis each scope belongs to (left)
 *   <li>Span of the X axis and one or two Y axes
 *   <li>Ranges are adjusted automatically according to data (true)
 *   <li>Grid color (light gray)
 *   <li>X grid spacing (1.0)
 *   <li>Y grid spacing (1.0)
 *   <li>Reference points for the grid (0.0, 0.0)
 *   <li>Plot area padding/margins (0)
 * </ul>
 */

public class Plot extends JPanel {

	/**
	 * Index 0 maps data to pixels for the left y axis and index 1 for the right one. Both are
	 * rebuilt from the current size and ranges by initTransforms on every paint.
	 */
	private AffineTransform [] coordTransforms;

	// the minimum and maximum x and y value to plot (y for the left and right y axis)
	protected double xMin = 0.0, xMax = 10.0;
	/**
	 * Index 0 belongs to the left y axis and index 1 to the right one.
	 */
	protected double yMin [] = {0.0,0.0}, yMax[] = {10.0,10.0};

	// automatic scaling of ranges
	protected boolean automaticFitY = true, lazyYScaling = false;
	/**
	 * Used only with lazy Y scaling. A new data maximum of 12 gives yMax 13.2.
	 */
	protected double yMaxScalingFactor = 1.1;
	protected boolean automaticFitX = true;

	// direction and visibility of plot elements
	private boolean reverseYaxis = true, paintGrid = true, paintScales = true;

	// axis labels
	private String xaxisLabel = "";
	private String yaxisLabel [] = {"",""};

	// the data!
	protected Vector data;
	/** boolean flag that decides which yAxis (left/right) that data belongs to. Default is false: left yAxis. */
	private boolean dataBelongsToRightYAxis[];

	// plot area stuff
	private Rectangle2D plotAreaRectangle;

	// color settings
	private Vector plotColors;
	private int numberOfDataSeries;
	private Color plotAreaColor = Color.white;
	/**
	 * Default colors repeat every four series, so a fifth series is blue again.
	 */
	private static final Color[] plotDefaultColors = {Color.blue,Color.red,Color.green,Color.yellow};

	// grid stuff
	private Color gridColor = Color.lightGray;
	private double gridXSpacing = 1.0,gridXRef = 0.0,gridYRef = 0.0,gridYSpacing = 1.0;

	// plot area frame
	private int paddingLeft, paddingRight, paddingTop, paddingBottom;

	/**
	 * When true, every automatically fitted y range includes zero. Data from 3 to 8 gives a range
	 * of 0 to 8.
	 */
	private boolean yScaleStartAtZero = true;
	/**
	 * Axis numbers get at most two decimals and no trailing zeros: 1.0 shows as "1", 3.14159 as
	 * "3.14".
	 */
	private DecimalFormat df;
	private boolean blackYaxis = false;

	/**
	 * Series index whose color paints the left y scale numbers, or -1 for none. With -1 the scale
	 * is painted black.
	 */
	private int leftYaxisColorReference = 0;
	private int rightYaxisColorReference = -1;

	/** Plot constructor. One plot line. Blue. */
	public Plot() {
		super();
		setDoubleBuffered(true);
		coordTransforms = new AffineTransform [2];
		coordTransforms[0] = new AffineTransform();
		coordTransforms[1] = new AffineTransform();
		numberOfDataSeries = 1;
		// Java initializes booleans to false, so every series starts on the left y axis.
		dataBelongsToRightYAxis = new boolean [1];

		data = new Vector();
		data.addElement(new Vector());

		plotColors = new Vector();
		plotColors.addElement(plotDefaultColors[0]);

		// the decimal format to be used for axis labels
		df = new DecimalFormat("0.##");

		initComponents();
	}

	/**
	 * Plot constructor. Determines how many data series.
	 * @param numberOfDataSeries Number of data series, Each series _must_ be of type java.util.Vector, one vector per scope.
	 */
	public Plot(int numberOfDataSeries) {

		super();
		setDoubleBuffered(true);

		this.numberOfDataSeries = numberOfDataSeries; // number of data series
		dataBelongsToRightYAxis = new boolean [numberOfDataSeries];
		data = new Vector ();

		coordTransforms = new AffineTransform [2];
		coordTransforms[0] = new AffineTransform();
		coordTransforms[1] = new AffineTransform();

		plotColors = new Vector();
		for(int j=0;j<numberOfDataSeries;j++) {
			data.addElement(new Vector());
			plotColors.addElement(plotDefaultColors[j % plotDefaultColors.length]);
		}

		// the decimal format to be used for axis labels
		df = new DecimalFormat("0.##");

		initComponents();
	}


	/**
	 * Adding one Point2D (X and Y values) to a given scope number.<br>
	 * There is also code here to automatically set new y-boundaries (scales) and to set the grid properly.
	 * @param p the point to add
	 * @param dataSeries the scope to add the point to
	 */
	public void addPoint(Point2D p, int dataSeries) {
		// An out-of-range series index adds nothing, but the scales are still refitted.
		if(dataSeries>=0 && dataSeries<numberOfDataSeries) {
			((Vector) data.elementAt(dataSeries)).addElement(p);
		}
		if(automaticFitX || automaticFitY) {
			autosetScales();
			autosetGridSpacing();
		}
	}

	/** Return true if automatic fit of x axis. */
	public boolean getAutomaticFitX() {
		return automaticFitX;
	}

	/** Set automatic fit of x axis. */
	public void setAutomaticFitX(boolean af) {
		automaticFitX = af;
	}

	/** Return true if automatic fit of y axis. */
	public boolean getAutomaticFitY() {
		return automaticFitY;
	}

	/**
	 * If lazy Y scaling is set to true, the y maximum is only changed when the data exceeds it
	 * or falls below half of it.
	 * @param newValue If false (default), the y range will be adjusted according to the maximum value of the data.
	 */
	public void setLazyYScaling(boolean newValue) {
		lazyYScaling = newValue;
	}

	/**
	 * @return Returns true if lazy Y scaling is set, else false.
	 */
	public boolean getLazyYScaling() {
		return lazyYScaling;
	}

	/**
	 * Sets the scaling factor value for the y axis.
	 * @param newValue The new scaling factor.
	 */
	public void setYMaxScalingFactor(double newValue) {
		yMaxScalingFactor = newValue;
	}

	/**
	 * Returns the scaling factor value for the y axis.
	 */
	public double getYMaxScalingFactor() {
		return yMaxScalingFactor;
	}

	/**
	 * If blackYaxis is set to true (default false) the Y axis will be painted black
	 * in stead of in plot line color.
	 * @param blackYaxis Y axis will be painted black if set to true.
	 */
	public void setBlackYaxis(boolean blackYaxis) {
		this.blackYaxis = blackYaxis;
	}

	/** Returns the state of blackYaxis. */
	public boolean getBlackYaxis() {
		return blackYaxis;
	}

	/** Set automatic fit of y axis. */
	public void setAutomaticFitY(boolean af) {
		automaticFitY = af;
	}

	/**
	 * Set data series to plot. If automatic x or y range are set,<br>
	 * there is no need to call <code>autosetScales();</code>.
	 * @param newData The new data to plot.
	 * @param dataSeries The scope to update. Zero indexed.
	 * @param rightYAxis Not used; the y axis of a data series is set with <code>setDataYAxis</code>.
	 */
	public void setData(Vector newData, int dataSeries, boolean rightYAxis) {
		// dataSeries must already exist; this replaces a series and never adds one.
		data.setElementAt(newData,dataSeries);
		// An empty series leaves the current ranges and grid spacing unchanged.
		if((automaticFitX || automaticFitY) && newData.size()>0) {
			autosetScales();
			autosetGridSpacing();
		}
		repaint();
	}

	/**
	 * Set data series to plot with regard to the previous yAxis position.
	 * If automatic x or y range are set, there is no need to call <code>autosetScales();</code>.
	 * @param newData Vector of type Point2D to plot
	 * @param dataSeries the scope to update
	 */
	public void setData(Vector newData, int dataSeries) {
		// dataSeries must be below the number of series, or the array access throws.
		setData(newData,dataSeries,dataBelongsToRightYAxis[dataSeries]);
	}

	/**
	* Helper method. Finds a plot line color reference for left or right Y axis.
	 * @param rightYaxis Right or left Y axis
	 * @return a color reference for left or right Y axis
	 */
	private int findColorReference(boolean rightYaxis) {
		// Returns the first series on the given axis that has data. If none has data, it returns
		// the first empty series on that axis, and -1 when the axis has no series at all.
		int num = -1;
		for(int i=0;i<dataBelongsToRightYAxis.length;i++) {
			if(dataBelongsToRightYAxis[i]==rightYaxis) {
				if(((Vector) data.elementAt(i)).size()>0) // if data, return this color reference
					return i;
				else { // if this scope is empty, save reference of this scope
					if(num==-1) {
						num = i;
					}
				}
			}
		}
		return num;
	}

	/**
	 * Attach a data series to left (default) or right yAxis.
	 * @param num data series/scope
	 * @param yAxis true if right yAxis belongs to data series/scope
	 */
	public void setDataYAxis(int num, boolean yAxis) {
		// When a series changes axis, it becomes that axis's color source if the axis had none,
		// and the axis it left picks a new one.
		dataBelongsToRightYAxis[num] = yAxis;
		if(yAxis) {
			if(rightYaxisColorReference==-1)
				rightYaxisColorReference = num;
			if(leftYaxisColorReference==num)
				leftYaxisColorReference = findColorReference(false); // find a new reference color
		}
		else {
			if(leftYaxisColorReference==-1)
				leftYaxisColorReference = num;
			if(rightYaxisColorReference==num)
				rightYaxisColorReference = findColorReference(true); // find a new reference color
		}
		if((automaticFitX || automaticFitY) && ((Vector) data.elementAt(num)).size()>0) { // update x/y scales
			autosetScales();
			autosetGridSpacing();
		}
		repaint();
	}

	/**
	 * Set explicit x axis minimum and maximum value. Overrides automatic scaling set with <code>setAutomaticFitX(true)</code>.
	 * @param minX minimum x axis value
	 * @param maxX maximum x axis value
	 */
	public void setXRange (double minX, double maxX) {
		// While automatic X fit is on, the next data change replaces these values.
		xMin = minX; xMax = maxX;
		repaint();
	}

	/**
	 * Set explicit y axis minimum and maximum value. Overrides automatic scaling set with <code>setAutomaticFitY(true)</code>.
	 * @param rightYAxis Right or left y axis
	 * @param yMin minimum y axis value
	 * @param yMax maximum y axis value
	 */
	public void setYRange (boolean rightYAxis, double yMin, double yMax) {
		int yAxis = rightYAxis ? 1 : 0;
		this.yMin[yAxis] = yMin;
		this.yMax[yAxis] = yMax;
		repaint();
	}

	/**
	 * Helps you transform x,y coordinates to screen coordinates.
	 * @param yAxis 0 for the left and 1 for the right y axis
	 * @param x x axis coordinate
	 * @param y y axis coordinate
	 * @return Point2D of pixel coordinates
	 */
	private Point2D getPoint2D(int yAxis, double x, double y) {
		Point2D p1 = new Point2D.Double(x,y);
		Point2D p2 = new Point2D.Double();
		return coordTransforms[yAxis].transform(p1,p2);
	}

	/**
	 * Helps you transform x,y coordinates to screen coordinates.
	 * @param yAxis 0 for the left and 1 for the right y axis
	 * @param p1 The Point2D that are to be calculated ("x,y" values).
	 * @return Point2D of pixel coordinates
	 */
	private Point2D getPoint2D(int yAxis, Point2D p1) {
		Point2D p2 = new Point2D.Double();
		return coordTransforms[yAxis].transform(p1,p2);
	}

	/**
	 * For internal use only.
	 * Creating the AffineTransforms that is used for calculating the x,y coordinates
	 */
	private void initTransforms() {
		Insets insets = getInsets();
		// If the padding does not fit, it is set to zero in the fields themselves, so it stays
		// zero after the component grows again.
		double availableXSpace = getWidth()-paddingLeft-paddingRight-insets.left-insets.right;
		if(availableXSpace<0.0) {
			paddingLeft = 0;
			paddingRight = 0;
			availableXSpace = getWidth()-paddingLeft-paddingRight-insets.left-insets.right;
		}
		if(availableXSpace<0.0) {
			availableXSpace = 0.0;
		}

		double availableYSpace = getHeight()-paddingTop-paddingBottom-insets.top-insets.bottom;
		if(availableYSpace<0.0)  {
			paddingTop = 0;
			paddingBottom = 0;
			availableYSpace = getHeight()-paddingTop-paddingBottom-insets.top-insets.bottom;
		}
		if(availableYSpace<0.0)  {
			availableYSpace = 0.0;
		}

		// Worked example: a height of 400 with top and bottom padding of 20 gives 360 pixels. A y
		// range of 0 to 10 then gives m11 = 36 and m12 = 20.
		double m00 = availableXSpace / (xMax-xMin);
		double m02 = paddingLeft+insets.left - m00 * xMin;
		for(int i=0;i<2;i++) {
			double m11 = availableYSpace / (yMax[i]-yMin[i]);
			double m12 = paddingTop+insets.top - m11 * yMin[i];
			// Flips the axis so that larger values are drawn higher. In the example above, m12
			// becomes 360 + 40 - 20 = 380 and m11 becomes -36, so y = 0 lands on pixel 380 and y =
			// 10 on pixel 20.
			if(reverseYaxis) {
				m12 = availableYSpace+(insets.top+paddingTop)*2 - m12;
				m11 = -m11;
			}
			coordTransforms[i].setTransform(m00, 0, 0, m11,	m02, m12);
		}
	}

	/**
	 * Do we need a right yAxis?
	 */
	private boolean needRightYAxis() {
		// Series without points do not count, so an axis holding only empty series is not drawn.
		for(int i=0;i<dataBelongsToRightYAxis.length;i++)
			if(dataBelongsToRightYAxis[i]==true && ((Vector) data.elementAt(i)).size()>0)
				return true;
		return false;
	}

	/**
	 * Do we need a left yAxis?
	 */
	private boolean needLeftYAxis() {
		for(int i=0;i<dataBelongsToRightYAxis.length;i++)
			if(dataBelongsToRightYAxis[i]==false && ((Vector) data.elementAt(i)).size()>0)
				return true;
		return false;
	}

	/**
	 * Automatically set grid spacing for x and y depending on current range.<br>
	 */
	private void autosetGridSpacing() {
		if(data.size()>0) {
			double spanX = (xMax-xMin);

			// spacing for y
			int yToUse;
			// The y grid follows the left axis whenever it has data, otherwise the right axis.
			if(needLeftYAxis())
				yToUse = 0;
			else
				yToUse = 1;
			double spanY = (yMax[yToUse]-yMin[yToUse]);

			int cells = 10; // number of grid cells
			// Picks a power of ten near span/10, then widens it to 5× or 2× while at least 10
			// cells still fit. A span of 20 gives base 1, and since 20/2 = 10, the spacing becomes
			// 2.
			double base = Math.pow(10,Math.floor(Math.log(spanX / cells) / Math.log(10)));
			if(spanX / (5*base) >= cells) {
				base = 5 * base;
			}
			else if(spanX / (2*base) >= cells) {
				base = 2 * base;
			}
			gridXSpacing = base;

			// Same steps for y; 0.1*spanY equals spanY / cells.
			base = Math.pow(10,Math.floor(Math.log(0.1*spanY) / Math.log(10)));
			if(spanY / (5*base) >= cells) {
				base = 5 * base;
			}
			else if(spanY / (2*base) >= cells) {
				base = 2 * base;
			}
			gridYSpacing = base;
		}
	}

	/**
	 * Automatically set yAxis range depending on current range.<br>
	 */
	private void autosetRightYAxisScale() {
		if(needRightYAxis()) {
			// fixing right yAxis range ...
			double yQuota = yMax[1] / yMax[0];
			double yQuotaBase = Math.pow(10,Math.floor(Math.log(yQuota)/Math.log(10)));
			double newYMax = yMax[0] * yQuotaBase;

			if(newYMax<yMax[1]) {
				// The steps ×2, ×2.5 and ×2 walk through the multiples 1, 2, 5 and 10.
				newYMax=newYMax*2.0;
			}
			if(newYMax<yMax[1]) {
				newYMax=newYMax*2.5;
			}
			if(newYMax<yMax[1]) {
				newYMax=newYMax*2.0;
			}
			yMax[1] = newYMax;
		}
	}


	/**
	 * Automatically set x and yAxis range(s) depending on current data vector(s).
	 */
	private void autosetScales() {
		double xmin, xmax, ymin, ymax;
		if(data.size()>0) { // if any data at all
			// x extremes are gathered across the series of both axes, because they share one x
			// axis.
			xmin = Double.MAX_VALUE; xmax = -Double.MAX_VALUE;
			// two runs, one for each yAxis
			for (int k=0;k<2;k++) {
				// y extremes are reset for each axis. An axis without data keeps ±Double.MAX_VALUE
				// here; with start-at-zero both become 0.
				ymin = Double.MAX_VALUE; ymax = -Double.MAX_VALUE;
				for (int i=0;i<data.size();i++) { // for each scope
					int yAxis = dataBelongsToRightYAxis[i] ? 1 : 0;
					if(((Vector) data.elementAt(i)).size()>0 && yAxis==k) { // if any data for scope i, belonging to the yAxis k
						for(int j=0;j<((Vector) data.elementAt(i)).size();j++) {
							Point2D p = (Point2D) ((Vector) data.elementAt(i)).elementAt(j);
							if(p.getY()> ymax) ymax = p.getY();
							if(p.getY()< ymin) ymin = p.getY();
							if(p.getX()> xmax) xmax = p.getX();
							if(p.getX()< xmin) xmin = p.getX();
						}
					}
				}
				if(yScaleStartAtZero) {
					if(ymax<0)
						ymax=0.0;
					if(ymin>0)
						ymin=0.0;
				}
				if(automaticFitY) {
					// Lazy mode moves only yMax and never yMin. With yMax 10, a data max of 12
					// gives 13.2, a max of 4 gives 4.4, and a max of 7 leaves it at 10.
					if(lazyYScaling) {
						// fit only to new max
						if(ymax>yMax[k] || ymax<0.5*yMax[k])
							yMax[k]=yMaxScalingFactor*ymax;
					}
					else {
						yMax[k] = ymax;
						yMin[k] = ymin;
					}
				}
			}
			if(automaticFitX) {
				xMax = xmax; xMin = xmin;
			}
		}

		// align the right yAxis range with the left one
		if(automaticFitY && needLeftYAxis()) {
			autosetRightYAxisScale();
		}
	}

	/**
	 * Adding one data series to this plot. Remember to call setData(Vector dataToPlot, int dataSeries, boolean useRightYaxis)
	 * or <code>addPoint(Point2D dataToPlot, int dataSeries)</code>.
	 */
	public void addDataSeries() {
		// data.size() is read before the new series is added, so the color index equals the new
		// series index.
		plotColors.addElement(plotDefaultColors[data.size() % plotDefaultColors.length]);
		data.addElement(new Vector());
		numberOfDataSeries++;
		boolean tmp[] = new boolean [numberOfDataSeries];
		// The existing axis flags are copied; the new series starts on the left axis.
		System.arraycopy(dataBelongsToRightYAxis,0,tmp,0,numberOfDataSeries-1);
		dataBelongsToRightYAxis = tmp;
		if(leftYaxisColorReference==-1)
			leftYaxisColorReference = numberOfDataSeries-1;
	}


	/**
	 * Get the color (java.awt.Color) of a scope.
	 * @param dataSeries the scope
	 */
	public Color getPlotLineColor(int dataSeries) {
		if(dataSeries>=0 && dataSeries<numberOfDataSeries) {
			return (Color) plotColors.elementAt(dataSeries);
		}
		return Color.black;
	}

	/**
	 * Sets the color (java.awt.Color) of a scope.
	 * @param dataSeries the scope
	 * @param plotLineColor the desired color
	 */
	public void setPlotLineColor(int dataSeries, Color plotLineColor) {
		if(dataSeries>=0 && dataSeries<numberOfDataSeries) {
			plotColors.setElementAt(plotLineColor,dataSeries);
		}
	}

	/**
	 * Returns the label of the x Axis.
	 */

	public String getXaxisLabel() {
		return xaxisLabel;
	}

	/**
	 * Sets the label of the x Axis.
	 */

	public void setXaxisLabel(String label) {
		this.xaxisLabel = label;
	}

	/**
	 * Returns an array with the labels of the two y Axes.
	 * index 0 corresponds to the left yAxis, index 1 is the right one.
	 */

	public String[] getYaxisLabel() {
		// Returns the label array itself, so changes to it change the labels shown.
		return yaxisLabel;
	}

	/**
	 * Returns the label of the left (default) or right y Axis.
	 * @param yaxis 0 refers to the left and 1 to the right axis.
	 */

	public String getYaxisLabel(int yaxis) {
		if (-1<yaxis && yaxis<2)
			return yaxisLabel[yaxis];
		else
			return "";
	}

	/**
	 * Sets the labels of the two y Axes.
	 * index 0 corresponds to the left yAxis, index 1 is the right one.
	 */

	public void setYaxisLabel(String[] newLabels) {
		// Arrays of any other length are ignored. The given array is kept, not copied.
		if (newLabels.length==2)
			this.yaxisLabel = newLabels;
	}

	/**
	 * Sets the label of the left (default) or right y Axis.
	 * @param yaxis = 0 refers to the left and 1 to the right axis.
	 */

	public void setYaxisLabel(int yaxis, String label) {
		if (-1<yaxis && yaxis<2)
			this.yaxisLabel[yaxis] = label;
	}


	/**
	 * Returns the three-fold denoting the start grid points on the X axis.
	 * Every three index in the vector is denoting P1(x,y), P2(x,y) and a label.
	 */

	private Vector calcXGridPoints() {
		long i,xStart,xEnd;
		Vector returnVector = new Vector ();
		// A spacing of zero or less gives no grid lines.
		if(gridXSpacing>0.0) {
			// Grid lines sit at gridXRef + k*gridXSpacing inside the range. With xMin 0.5, xMax
			// 3.2, a reference of 0 and spacing 1, k runs from 1 to 3, giving lines at 1, 2 and 3.
			xStart = Math.round(Math.ceil((xMin - gridXRef)/gridXSpacing));
			xEnd = Math.round(Math.floor((xMax - gridXRef)/gridXSpacing));
			for(i=xStart;i<=xEnd;i++) {
				// add the x start/stop of the grid line
				int yToUse;
				if(needLeftYAxis())
					yToUse = 0;
				else
					yToUse = 1;
				// Each line takes three elements: bottom point, top point and value. Readers step
				// through the vector by 3.
				returnVector.addElement(getPoint2D(yToUse,i*gridXSpacing + gridXRef, yMin[yToUse]));
				returnVector.addElement(getPoint2D(yToUse,i*gridXSpacing + gridXRef, yMax[yToUse]));
				returnVector.addElement(new Double(i*gridXSpacing + gridXRef));
			}
			return returnVector;
		}
		else return returnVector;
	}


	/**
	 * Returns the three-fold denoting the start grid points on the Y axis.
	 * Every three index in the vector is denoting P1(x,y), P2(x,y) and a label.
	 */

	private Vector calcYGridPoints() {
		long i, yStart, yEnd;
		Vector returnVector = new Vector ();
		if(gridYSpacing>0.0) {
			// calculate start/stop
			int yToUse;
			if(needLeftYAxis())
				yToUse = 0;
			else
				yToUse = 1;
			// Same indexing as for x, using the y range of the axis chosen above.
			yStart = Math.round(Math.ceil((yMin[yToUse] - gridYRef)/gridYSpacing));
			yEnd = Math.round(Math.floor((yMax[yToUse] - gridYRef)/gridYSpacing));
			for(i=yStart;i<=yEnd;i++) {
				// add the y start/stop of the grid line
				returnVector.addElement(getPoint2D(yToUse,xMin, i*gridYSpacing + gridYRef));
				returnVector.addElement(getPoint2D(yToUse,xMax, i*gridYSpacing + gridYRef));
				returnVector.addElement(new Double(i*gridYSpacing + gridYRef));
			}
			return returnVector;
		}
		else return returnVector;
	}



	private int paintCount = 0;


	/**
	 * Special method override for painting the Plot panel.
	 */

	public void paintComponent(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;

		Insets insets = getInsets();
		int plotAreaWidth = getWidth()-paddingLeft-paddingRight-insets.left-insets.right;
		int plotAreaHeight = getHeight()-paddingTop-paddingBottom-insets.top-insets.bottom;

		g2.setPaint(getBackground());
		g2.fillRect(0,0,getWidth(),getHeight());
		if(plotAreaWidth>0 && plotAreaHeight>0) {

			// The clip covers the whole component so that scale labels can be drawn in the
			// padding.
			g2.setClip(0,0,getWidth(),getHeight());

			// fill the plot area with colour
			g2.setPaint(plotAreaColor);
			plotAreaRectangle = new Rectangle2D.Double(paddingLeft+insets.left,paddingTop+insets.top,
													plotAreaWidth, plotAreaHeight);
			g2.fill(plotAreaRectangle);

			// draw grid and label
			initTransforms();
			// The grid points come from the transforms rebuilt just above, so they follow the
			// current size and ranges.
			if(paintGrid || paintScales) {
				Vector xVector = calcXGridPoints();
				Vector yVector = calcYGridPoints();

				if(paintGrid) {
					g2.setPaint(gridColor);

					for(int i=0;i<xVector.size();i+=3) {
						g2.draw(new Line2D.Double(((Point2D) xVector.elementAt(i)),((Point2D) xVector.elementAt(i+1))));
					}
					for(int j=0;j<yVector.size();j+=3) {
						g2.draw(new Line2D.Double(((Point2D) yVector.elementAt(j)),((Point2D) yVector.elementAt(j+1))));
					}
				}
				if(paintScales) {
					g2.setPaint(Color.black);
					FontMetrics fm = g2.getFontMetrics();
					String txt1;
					float xPos, yPos;
					// x-scales
					for(int i=0;i<xVector.size();i+=3) {
						txt1 = df.format(((Double) xVector.elementAt(i+2)).doubleValue());
						// Centers the label horizontally under the grid line's lower end.
						xPos = (float) (((Point2D) xVector.elementAt(i)).getX() - (fm.charsWidth(txt1.toCharArray(),0,txt1.length())/2));
						yPos = (float) (((Point2D) xVector.elementAt(i)).getY() + fm.getHeight());
						g2.drawString(txt1,xPos,yPos);
					}

					// y labels
					int labelsYPos = fm.getHeight()+2+insets.top;
					// y labels, left y Axis
					if(needLeftYAxis())
						g2.drawString(yaxisLabel[0], insets.left, labelsYPos);
					if(needRightYAxis())
						g2.drawString(yaxisLabel[1], getWidth()-1-insets.right-fm.charsWidth(yaxisLabel[1].toCharArray(), 0, yaxisLabel[1].length()), labelsYPos);
					// y scales
					for(int j=0;j<yVector.size();j+=3) {
						// Shifts the label down by half a text height, so it sits roughly centered
						// on the grid line.
						yPos = (float) (((Point2D) yVector.elementAt(j)).getY() + fm.getHeight() / 2);
						if(needLeftYAxis()) {
							if(blackYaxis || leftYaxisColorReference==-1) {
								g2.setPaint(Color.black);
							}
							else {
								g2.setPaint((Color) plotColors.elementAt(leftYaxisColorReference));
							}
							txt1 = df.format(((Double) yVector.elementAt(j+2)).doubleValue());
							// Right-aligns left-axis numbers so they end where the grid line
							// starts.
							xPos = (float) (((Point2D) yVector.elementAt(j)).getX() - fm.charsWidth(txt1.toCharArray(),0,txt1.length()));
							g2.drawString(txt1,xPos,yPos);
						}
						if(needRightYAxis()) {
							if(blackYaxis || rightYaxisColorReference==-1) {
								g2.setPaint(Color.black);
							}
							else {
								g2.setPaint((Color) plotColors.elementAt(rightYaxisColorReference));
							}
							// When a left axis exists, right numbers are the left grid values
							// scaled by yMax[1]/yMax[0]. With maxima 10 and 50, a left value of 2
							// reads 10.
							String txt2;
							if(needLeftYAxis())
								txt2 = df.format(((Double) yVector.elementAt(j+2)).doubleValue()*yMax[1]/yMax[0]);
							else
								txt2 = df.format(((Double) yVector.elementAt(j+2)).doubleValue());
							// Right-axis numbers start at the grid line's right end.
							float xPos2 = (float) ((Point2D) yVector.elementAt(j+1)).getX();
							g2.drawString(txt2,xPos2,yPos);
						}
					}
					// label on x axis
					g2.setPaint(Color.black);
					g2.drawString(xaxisLabel, getWidth()-fm.charsWidth(xaxisLabel.toCharArray(),0,xaxisLabel.length())-paddingRight,getHeight()-2);
				}
			}
		}

		// paint data
		g2.setClip(plotAreaRectangle);
		for(int j=0;j<data.size();j++) {

			g2.setPaint((Color) plotColors.elementAt(j));

			Vector currentData = (Vector) data.elementAt(j);
			// Each series is drawn as connected segments, so a series with one point draws
			// nothing.
			if (currentData.size()>1) { // if a line to draw
				int yAxis = dataBelongsToRightYAxis[j] ? 1 : 0;
				Point2D startPoint = getPoint2D(yAxis,(Point2D) currentData.elementAt(0));
				for(int i=1; i< currentData.size(); i++){
					Point2D endPoint = getPoint2D(yAxis, (Point2D) currentData.elementAt(i));
					g2.draw(new Line2D.Double(startPoint,endPoint));
					// The end point is reused as the next start, so each point is transformed
					// once.
					startPoint = endPoint;
				}
			}
		}
		// Restores the full clip so that later painting on this Graphics is not limited to the
		// plot area.
		g2.setClip(0,0,getWidth(),getHeight());
	}

	/**
	 * Initializes the Plot component.
	 */

	private void initComponents() {
		setLayout (new GridLayout (1,1));
		setBackground (Color.lightGray);
		setPreferredSize (new Dimension(400, 400));
	}

	/**
	 * Main method for test purpose only.
	 */

	public static void main(String [] argv) {
		JFrame f = new JFrame ("Plott");
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		Plot plotten = new Plot();

		plotten.setPaddingLeft(40);
		plotten.setPaddingRight(40);
		plotten.setPaddingTop(20);
		plotten.setPaddingBottom(20);
		plotten.setGridXRef(0.0);
		plotten.setGridYRef(0.0);
		plotten.setGridXSpacing(1.0);
		plotten.setGridYSpacing(1.0);
		plotten.setDataYAxis(0,true);
		plotten.setYaxisLabel(0,"label 0");
		plotten.setYaxisLabel(1,"label 1");
		Vector v;
		v = new Vector();

		for(int i =0;i<=200;i++) {
			v.addElement(new Point2D.Double(i/10.0,(i/10.0)));
		}
		plotten.setData(v, 0);
		f.getContentPane().add("Center", plotten);
		f.pack();
		f.setSize (new Dimension(550,550));
		f.show();
	}

	/**
	 * <HR NOSHADE>
	 * <H3>Getters and setters from here on in the source code</H3>
	 */

	/**
	 * Get the grid color.
	 */

	public Color getGridColor() {
		return gridColor;
	}

	/**
	 * Set the grid color.
	 */

	public void setGridColor(Color gridColor) {
		this.gridColor = gridColor;
	}

	/** Get the color of the area where the plot line is drawn. */
	public Color getPlotAreaColor() {
		return plotAreaColor;
	}

	/** Sets the color of the area where the plot line is drawn. */
	public void setPlotAreaColor(Color plotAreaColor) {
		this.plotAreaColor = plotAreaColor;
	}

	public double getGridXSpacing() {
		return gridXSpacing;
	}
	public void setGridXSpacing(double gridXSpacing) {
		this.gridXSpacing = gridXSpacing;
	}

	/**
	 * Get the reference x value for the grid.<br>
	 * A grid line will be drawn exactly on x = gridXRef, unless if it falls out of the plot's x axis range.
	 * @return gridXRef
	 */
	public double getGridXRef() {
		return gridXRef;
	}
	public void setGridXRef(double gridXRef) {
		this.gridXRef = gridXRef;
	}
	public double getGridYRef() {
		return gridYRef;
	}
	public void setGridYRef(double gridYRef) {
		this.gridYRef = gridYRef;
	}
	public double getGridYSpacing() {
		return gridYSpacing;
	}
	public void setGridYSpacing(double gridYSpacing) {
		this.gridYSpacing = gridYSpacing;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}
	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}
	public int getPaddingRight() {
		return paddingRight;
	}
	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}
	public int getPaddingTop() {
		return paddingTop;
	}
	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}
	public int getPaddingBottom() {
		return paddingBottom;
	}
	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}
}
