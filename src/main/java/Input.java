/*
 * Holds the simulation parameters, each with a label and an editable text field that shows its
 * default. The numeric fields stay 0 until read parses the text fields. Flow, OutputFile and
 * RoadCanvas read these values directly. read sets multiple, which Flow uses with counter to pace
 * display refreshes. dotSize is fixed at 1 and sets the base dot size when drawing.
 */
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Input {
	
	JPanel panel;
	
	double vMax;
	JLabel lbVMax;
	JTextField tfVMax;
	
	double aMax;
	JLabel lbAMax;
	JTextField tfAMax;
	
	double length;
	JLabel lbLength;
	JTextField tfLength;

	double aMin;
	JLabel lbAMin;
	JTextField tfAMin;
	
	double tOpt;
	JLabel lbTOpt;
	JTextField tfTOpt;
	
	double retard;
	JLabel lbRetard;
	JTextField tfRetard;
	
	double sMin;
	JLabel lbSMin;
	JTextField tfSMin;
	
	int vehicles;
	JLabel lbVehicles;
	JTextField tfVehicles;
	
	double radius;
	JLabel lbRadius;
	JTextField tfRadius;
	
	double step;
	JLabel lbStep;
	JTextField tfStep;
	
	int timeSimEnd;
	JLabel lbTimeSimEnd;
	JTextField tfTimeSimEnd;
	
	int timeSplitter = 0;
	JLabel lbTimeSplitter = new JLabel("Splitter [s]:");
	JTextField tfTimeSplitter = new JTextField("1",3);
	
	/**
	 * Base dot radius in pixels; the red vehicle uses three times this.
	 */
	int dotSize;
	
	/**
	 * Simulation steps per simulated second, derived in read.
	 */
	int multiple;
	
	/**
	 * Steps since the last display refresh; Flow.step increments it and resets it.
	 */
	int counter;
	
	Input() {
		
		panel = new JPanel();
		
		vMax = 0;
		lbVMax = new JLabel("vMax [m/s]:");
		tfVMax = new JTextField("30.0", 3);
		
		aMax = 0;
		lbAMax = new JLabel("aMax [m/s2]:");
		tfAMax = new JTextField("1.0", 3);
		
		length = 0;
		lbLength = new JLabel("Length [m]:");
		tfLength = new JTextField("5.0", 3);
		
		aMin = 0;
		lbAMin = new JLabel("aMin [m/s2]:");
		tfAMin = new JTextField("-1.5", 3);
		
		tOpt = 0;
		lbTOpt = new JLabel("Topt [s]:");
		tfTOpt = new JTextField("2.0", 3);
		
		retard = 0;
		lbRetard = new JLabel("Retard [s]:");
		tfRetard = new JTextField("0.7", 3);
		
		sMin = 0;
		lbSMin = new JLabel("Min. dist. [m]:");
		tfSMin = new JTextField("2.0", 3);
		
		vehicles = 0;
		lbVehicles = new JLabel("Vehicles:");
		tfVehicles = new JTextField("300", 3);
		
		radius = 0;
		lbRadius = new JLabel("Radius [m]:");
		tfRadius = new JTextField("1000", 3);
		
		step = 0;
		lbStep = new JLabel("Step [s]:");
		tfStep = new JTextField("0.05", 3);
		
		timeSimEnd = 0;
		lbTimeSimEnd = new JLabel("End time [s]:");
		tfTimeSimEnd = new JTextField("604800",5);
		
		// Replaces the field initializers above, so the splitter default becomes 86400 s.
		timeSplitter = 0;
		lbTimeSplitter = new JLabel("Splitter [s]:");
		tfTimeSplitter = new JTextField("86400",5);
		
		dotSize = 1;
		
		counter = 0;
		multiple = 0; 
		
	}
	
	/**
	 * Each valueOf throws NumberFormatException on non-numeric text; fields parsed before the bad
	 * one keep their new values and multiple is not recomputed.
	 */
	void read() {
		vMax = Double.valueOf(tfVMax.getText());
		aMax = Double.valueOf(tfAMax.getText());
		tOpt = Double.valueOf(tfTOpt.getText());
		aMin = Double.valueOf(tfAMin.getText());
		length = Double.valueOf(tfLength.getText());
		retard = Double.valueOf(tfRetard.getText());
		sMin = Double.valueOf(tfSMin.getText());
		vehicles = Integer.valueOf(tfVehicles.getText());
		radius = Double.valueOf(tfRadius.getText());
		step = Double.valueOf(tfStep.getText());
		// End time and splitter are whole seconds; a decimal entry such as 10.5 fails to parse.
		timeSimEnd = Integer.valueOf(tfTimeSimEnd.getText());
		timeSplitter = Integer.valueOf(tfTimeSplitter.getText());
		
		// number of steps per simulated second
		multiple = (int) Math.round(1 / step); 
	}
	
	/**
	 * Prints the values one per line without labels, in the order shown, for debugging.
	 */
	void exportConsole() {
		System.out.println(vMax);
		System.out.println(aMax);
		System.out.println(tOpt);
		System.out.println(aMin);
		System.out.println(length);
		System.out.println(sMin);
		System.out.println(vehicles);
		System.out.println(radius);
		System.out.println(step);
		System.out.println(timeSimEnd);
		System.out.println(timeSplitter);
		System.out.println(multiple);
	}

}
