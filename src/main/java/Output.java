/*
 * Holds the live statistics and the widgets that display them. Flow writes timeSim, timeReal,
 * timeMultiplier, redSpeed and redAcc from the simulation thread. update, queued on the Swing
 * event thread, formats those fields into the read-only style text areas. Fixed decimal separators
 * keep the display the same across locales, while the grouping separator follows the default
 * locale.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Output {
	
	Input _input = null;
	
	JPanel panel;
	/**
	 * Empty prefix concatenated before each formatted value.
	 */
	String text;
	
	double timeReal;
	/**
	 * Epoch time in seconds when Flow.run began; timeReal is measured from it.
	 */
	double timeRealStart;
	JLabel lbTimeReal;
	JTextArea taTimeReal;
	
	double timeSim;
	JLabel lbTimeSim;
	JTextArea taTimeSim;
	
	/**
	 * Simulated seconds per real second; 120 s simulated in 4 s real gives 30.
	 */
	double timeMultiplier;
	JLabel lbTimeMultiplier;
	JTextArea taTimeMultiplier;
	
	int vehiclesPassed;
	JLabel lbVehiclesPassed;
	JTextArea taVehiclesPassed;
	
	JLabel lbFlow;
	JTextArea taFlow;
	
	JLabel lbDensity;
	JTextArea taDensity;
	
	double redSpeed;
	JLabel lbRedSpeed;
	JTextArea taRedSpeed;
	
	double redAcc;
	JLabel lbRedAcc;
	JTextArea taRedAcc;
	
	JLabel lbConsole;
	JTextArea taConsole;
	JScrollPane srclConsole;
	
	FileWriter outputFile;
	BufferedWriter outputBuffer;
	PrintWriter printstream;
	
	int fileStart;
	int newFileStart;
	int timeTreshold; 
	int newTimeTreshold;
	
	String outputFileName;
	
	/**
	 * One fixed decimal for times, e.g. 1234.56 formats as 1,234.6 with a comma grouping separator
	 * in an English locale.
	 */
	DecimalFormat timeFormat = new DecimalFormat();
	DecimalFormatSymbols timeFormatSymbols = new DecimalFormatSymbols();
	
	DecimalFormat vehiclesFormat = new DecimalFormat();
	DecimalFormatSymbols vehiclesFormatSymbols = new DecimalFormatSymbols();
	
	/**
	 * Three fixed decimals for speed and acceleration, e.g. 12.3456 becomes 12.346.
	 */
	DecimalFormat speedFormat = new DecimalFormat();
	DecimalFormatSymbols speedFormatSymbols = new DecimalFormatSymbols();
	
	
	Output(Input in) {
		_input = in;
		
		panel = new JPanel();
		text = new String();
		
		timeReal = 0;
		timeRealStart = 0;
		lbTimeReal = new JLabel("real time [s]:");
		taTimeReal = new JTextArea(1,5);
		
		timeSim = 0;
		lbTimeSim = new JLabel("sim. time [s]:",JLabel.RIGHT);
		taTimeSim = new JTextArea(1,5);
		
		timeMultiplier = 0;
		lbTimeMultiplier = new JLabel("time multiplier:");
		taTimeMultiplier = new JTextArea(1,5);
		
		vehiclesPassed = 0;
		lbVehiclesPassed = new JLabel("vehicles passed:");
		taVehiclesPassed = new JTextArea(1,5);
		
		lbFlow = new JLabel("traffic flow [veh/h]:");
		taFlow = new JTextArea(1,5);
		
		lbDensity = new JLabel("density [veh/km]:");
		taDensity = new JTextArea(1,5);
		
		redSpeed = 0;
		lbRedSpeed = new JLabel("red speed [m/s]:");
		taRedSpeed = new JTextArea(1,5);
		
		redAcc = 0;
		lbRedAcc = new JLabel("red accel. [m/s2]:");
		taRedAcc = new JTextArea(1,5);
		
		lbConsole = new JLabel("Console output:");
		
		taConsole = new JTextArea();
		taConsole.setColumns(12);
		taConsole.setLineWrap(true);
		taConsole.setRows(5);
		taConsole.setWrapStyleWord(true);
		taConsole.setEditable(false);
		
		srclConsole = new JScrollPane(taConsole);
		// The scrollbar is always shown, so the layout width does not jump when text overflows.
		srclConsole.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		timeFormat.setMinimumFractionDigits(1);
		timeFormat.setMaximumFractionDigits(1);
		timeFormat.setGroupingUsed(true);
		// The decimal separator is forced to '.' while grouping still uses the locale's default
		// symbol.
		timeFormatSymbols.setDecimalSeparator('.');
		timeFormat.setDecimalFormatSymbols(timeFormatSymbols);
		
		vehiclesFormat.setMinimumFractionDigits(0);
		vehiclesFormat.setMaximumFractionDigits(0);
		vehiclesFormat.setGroupingUsed(true);
		vehiclesFormatSymbols.setDecimalSeparator('.');
		vehiclesFormat.setDecimalFormatSymbols(vehiclesFormatSymbols);
		
		speedFormat.setMinimumFractionDigits(3);
		speedFormat.setMaximumFractionDigits(3);
		speedFormat.setGroupingUsed(true);
		speedFormatSymbols.setDecimalSeparator('.');
		speedFormat.setDecimalFormatSymbols(speedFormatSymbols);
		
	
	}
	
	
	/**
	 * Reads fields that the simulation thread writes without synchronization, so the values shown
	 * may mix two steps. It must run on the event thread because it changes Swing components.
	 */
	void update() {
		taTimeSim.setText("");
		taTimeSim.setText(text+timeFormat.format(timeSim));
		taTimeReal.setText("");
		taTimeReal.setText(text+timeFormat.format(timeReal));
		taTimeMultiplier.setText("");
		taTimeMultiplier.setText(text+timeFormat.format(timeMultiplier));
		taVehiclesPassed.setText("");
		taVehiclesPassed.setText(text+vehiclesFormat.format(vehiclesPassed));
		taRedSpeed.setText("");
		taRedSpeed.setText(text+speedFormat.format(redSpeed));
		taRedAcc.setText("");
		taRedAcc.setText(text+speedFormat.format(redAcc));
		
	}

}
