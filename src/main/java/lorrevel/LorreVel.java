/*
 * Simulates oxygen-level control over five hours and returns the curves for plotting. Each public
 * method fixes the arguments for one control mode and calls the private simulate. That method
 * builds the inflow, steps an Euler model driven by a delayed, filtered control signal, and picks
 * the control by a manual, PI, feedforward, relay or step rule. The shared PI controller is given
 * new parameters and a new integral seed at the start of each PI or feedforward run.
 */
package lorrevel;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * class LorreVel contains the model and simulation for lorrevel
*/
public class LorreVel{
    private LorreVelGui gui;

    private static final double TMAX=5; //[h]
    /**
     * 0.1/72 h is 5 s, so N is 3600 steps and the plotted time i*H*60 reaches just under 300
     * minutes.
     */
    private static final double H = 0.1/72;
    private static final int N = (int)Math.round(TMAX/H);

    /**
     * Each step the filtered control moves 1% of the way toward the delayed control value.
     */
    private final static double A11 = 0.99;
    private final static double B11 = 1 - A11;
    private double Q = 1.0;
    private double V = 0.63;
    private PIController piController=new PIController();
    private boolean constraint = true;
    private double umin = 0.0;
    private double umax = 200.0;

    public static final int CONTROL_MANUAL = 0;
    public static final int CONTROL_PI = 1;
    public static final int CONTROL_FF = 2;
    public static final int CONTROL_RELAY = 3;
    public static final int CONTROL_STEP = 4;

    public class PIController {
	private double k;
	private double ti;
	private double h;
	private double integratedError;

	public void setParameters(double k, double ti, double h) {
	    this.k = k;
	    this.ti = ti;
	    this.h = h;
	}
	public void reset() {
	    integratedError = 0;
	}

	public void setIntegratedError(double integratedError) {
	    this.integratedError = integratedError;
	}
	/**
	 * A ti of zero gives pure proportional output; otherwise the error is summed with weight h/ti
	 * and k scales the error plus that sum.
	 */
	public double getValue(double error) {
	    if (ti==0)
		return k*error;
	    integratedError += (h/ti)*error;
	    return k*(error+integratedError);
	}
	
    }

    public Vector[] simulateManual(double u0, boolean disturbance) {
	return simulate(0,0,u0,0,0,CONTROL_MANUAL,disturbance);
    }
    public Vector[] simulatePreg(double k, boolean disturbance) {
	return simulate(k,0,0,0,0,CONTROL_PI,disturbance);
    }
    public Vector[] simulatePIreg(double k, double ti, boolean disturbance) {
	return simulate(k,ti,0,0,0,CONTROL_PI,disturbance);
    }
    public Vector[] simulateFeedForward(double ffGain, boolean disturbance) {
	return simulate(5,0.5833333333333334,0,ffGain, 0,CONTROL_FF,disturbance);
    }
    public Vector[] simulateRelay(double magnitude, boolean disturbance) {
	return simulate(0,0,0,0,magnitude,CONTROL_RELAY,disturbance);
    }

    public Vector[] simulateStep() {
	return simulate(0,0,0,0,0,CONTROL_STEP, false);
    }
    private Vector[] simulate(double k, double ti, double u0, double ffGain, 
			    double magnitude, 
			    int control, boolean disturbance) {
// Om störning(disturbance) adderar in:
	double qin[] = new double[N];  //Inflöde
for (int i = 0; i < qin.length; i++) {
	qin[i] = 10;}

	// From step 1800 (150 minutes) the inflow jumps from 10 to 25. Except in relay mode, a
	// filtered term rising from 0 toward gain is then subtracted, so the inflow settles near 15,
	// or near 13 when u0 is nonzero.
	if (disturbance) {
		double gain = 12;
		double fqin[] = new double[N-N/2];
		if (u0==0)
			gain = 10;
		for (int i=N/2; i<N; i++) {
			qin[i] *= 2.5; /// Störningsökning
			if (control != CONTROL_RELAY) {
				if (i-N/2>0){
				// första ordningens filtrerad störning
				fqin[i-N/2] = 0.004*gain     +  0.996*fqin[i-N/2-1];
				}
				qin[i] -= fqin[i-N/2];//Ökning
			}
		}
	}
// Från här görs arrayerna med funktionen simulate()
	double o2[] = new double[N]; // Syrehalt
	double u[] = new double[N];  // Styrsignal
	double upre[] = new double[N]; // Fördröjd styrsignal
	double reference[] = new double[N]; // Börvärde
	Vector o2Vector = new Vector(); 
	Vector uVector = new Vector();
	Vector referenceVector = new Vector();
	double o2p = 1;
	// This is the equilibrium of the oxygen equation at zero oxygen: 0.8*(10-1/0.63) is about
	// 6.73, which makes the first derivative zero.
	double uff = 0.8*(-Q/V*o2p+qin[18]);

	double feedForward = 0;
	if ((control == CONTROL_PI)||(control == CONTROL_FF)) {
		piController.setParameters(k,ti,H);
		// Seeding the sum with uff/k makes the PI output equal uff at zero error.
		piController.setIntegratedError(1/k*uff);
	}
	if (u0!=0)
	    for (int i=0; i<19; i++) {
		u[i] = u0;
	    }
		
	for (int i=19; i<N; i++) {
	    // The running sum telescopes to ffGain*(qin[i-1]-10), so it is zero before the
	    // disturbance; with ffGain 1.5 it is 22.5 at step 1801, when the inflow has jumped to 25.
	    feedForward += ffGain*(qin[i-1]-qin[i-2]);
	    upre[i] = u[i-19]; // fördröjd styrsignal
	    // uff filtreras mot den fördröjda styrsignalen
	    double uffNext = A11*uff+B11*upre[i];
	    // The old uff is used before it is updated, so the filtered control acts one step late.
	    o2[i] = o2[i-1]+H*(Q/V*(o2p-o2[i-1])+uff*(10-o2[i-1])/8-qin[i-1]);
	    if (o2[i]<0.01)
		o2[i]=0.01;
	    uff = uffNext;
	    if ((control == CONTROL_PI)||(control == CONTROL_RELAY)||(control == CONTROL_FF)) {
		// The reference steps up to 2.01 at step 599, about 50 minutes.
		if (i<599)
		    reference[i] = 0.01;
		else
		    reference[i] = 2.01;
	    }
	    if ((control != CONTROL_PI) && (control != CONTROL_FF)) {
		if (control == CONTROL_RELAY) {
		    u[i]=(reference[i]-o2[i] > 0) ? magnitude : 0.2;
		} else if (control==CONTROL_STEP) {
		    if (i>1179)
			u[i]=9.99;
		    else
			u[i]=8.01;
		} 
	    } else {
		u[i] = piController.getValue(reference[i]-o2[i]);
	    }
	    // In manual mode u[i] is still zero at this point, so u0 alone sets it.
	    u[i] += feedForward + u0;

	    if (constraint) {
		if (u[i]<umin)
		    u[i] = umin;
		if (u[i]>umax)
		    u[i] = umax;
	    }
	    
	}
	
	
	for (int i=0; i<N; i++) {
	    o2Vector.add(new Point2D.Double(i*H*60,o2[i]));
	    referenceVector.add(new Point2D.Double(i*H*60,reference[i]));
	    // The third curve is the delayed control upre, not u.
	    uVector.add(new Point2D.Double(i*H*60,upre[i]));
	}

	Vector[] vectors = new Vector[3];
	vectors[0] = o2Vector;
	vectors[1] = referenceVector;
	vectors[2] = uVector;
	return vectors;

    }


    public static void main(String[] args) {
    }
    
}
