/*
 * Writes the simulation log to a series of text files. Each file is named after its start time in
 * seconds, padded to six digits. Flow calls write on every step, calls split when simulated time
 * reaches timeTreshold, and calls close when the run ends. The first file is opened in the
 * constructor, and a heading with the parameters is written only into files opened by split. Rows
 * hold simulated time, red speed and red acceleration, each with three decimals.
 */
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class OutputFile extends  Thread {

	Input _input = null;
	Output _output = null;	
	
	double timeReal;
	double timeSim;
	double timeMultiplier;
	int vehiclesPassed;
	double redSpeed;	
	double redAcc;
	
	DecimalFormat fileFormat;
	DecimalFormatSymbols fileFormatSymbols;
	DecimalFormat fileNameFormat;
	DecimalFormatSymbols fileNameFormatSymbols;
		
	int fileStart;
	int timeTreshold;
	
	String text;
	
	Random random;
	
	String outputFileName;		
		
	FileOutputStream fos;
	OutputStreamWriter osw;
	BufferedWriter bw;
	PrintWriter prw;
		
	OutputFile(Input in, Output out) {
		_input = in;		
		_output = out;
			
		timeReal = 0;
		timeSim = 0;
		timeMultiplier = 0;
		vehiclesPassed = 0;
		redSpeed = 0;
		redAcc = 0;
		
		fileFormat = new DecimalFormat();	
		fileFormatSymbols = new DecimalFormatSymbols();	
		fileNameFormat = new DecimalFormat();	
		fileNameFormatSymbols = new DecimalFormatSymbols();	
		
		fileFormat.setMinimumFractionDigits(3);
		fileFormat.setMaximumFractionDigits(3);
		fileFormat.setGroupingUsed(false);
		fileFormatSymbols.setDecimalSeparator('.');
		fileFormat.setDecimalFormatSymbols(fileFormatSymbols);
		
		// At least six integer digits and no grouping, e.g. 0 gives 000000 and 86400 gives 086400.
		fileNameFormat.setMinimumIntegerDigits(6);
		fileNameFormat.setGroupingUsed(false);
		fileNameFormat.setDecimalFormatSymbols(fileNameFormatSymbols);
		
		
		fileStart = 0;
		// Read once here; if Input.read has not run yet this is 0, and the first step's check
		// timeSim >= 0 splits at once.
		timeTreshold = _input.timeSplitter;
		
		text = new String();
		
		random = new Random();
		
		outputFileName = fileNameFormat.format(fileStart) + ".txt";
		
		try {
			
			// false truncates any existing file with the same name.
			fos = new FileOutputStream(outputFileName, false);
			osw = new OutputStreamWriter(fos);
			bw = new BufferedWriter(osw, 4096);
			// Autoflush is off, so rows stay buffered until the writer is closed.
			prw = new PrintWriter(bw, false);		
			
		} catch (IOException e) {
			// Errors are only printed, and construction continues.
			System.out.println(e);
		}
		
		
	}
	
	

	void createHeading() {
			prw.println("v max = "+text+fileFormat.format(_input.vMax)+" m/s");
			prw.println("a max = "+text+fileFormat.format(_input.aMax)+" m/s2");
			prw.println("a min = "+text+fileFormat.format(_input.aMin)+" m/s2");
			prw.println("t opt = "+text+fileFormat.format(_input.tOpt)+" s");
			prw.println("retard = "+text+fileFormat.format(_input.retard)+" s");
			prw.println("length = "+text+fileFormat.format(_input.length)+" m");
			prw.println("min. dist. = "+text+fileFormat.format(_input.sMin)+" m");			
			prw.println("");
			prw.println("vehicles = "+text+fileFormat.format(_input.vehicles));
			prw.println("radius = "+text+fileFormat.format(_input.radius)+" m");
			prw.println("step = "+text+fileFormat.format(_input.step)+" s");
			// Start and stop use the three-decimal format, e.g. 86400.000s - 172800.000 s.
			prw.println("start - stop = "+text+fileFormat.format(fileStart)+"s - "+text+fileFormat.format(timeTreshold)+" s");
			prw.println("-----------------------------------------");
	}
	
	void write() {
		// One row per step, e.g. 12.350 3.200 -0.100, separated by spaces.
		prw.println(text+fileFormat.format(_output.timeSim)+" "+text+fileFormat.format(_output.redSpeed)+" "+text+fileFormat.format(_output.redAcc));
	}
	
	// closes the current file and opens the next one, named after its start time
	void split() {
		// Closing flushes the buffered rows of the finished file before the writer is replaced.
		prw.close();
		fileStart = timeTreshold;
		// With a splitter of 86400, the first split sets fileStart 86400 and threshold 172800, and
		// opens 086400.txt.
		timeTreshold += _input.timeSplitter;
		
		outputFileName = fileNameFormat.format(fileStart) + ".txt";
		
		try {
			
			fos = new FileOutputStream(outputFileName, false);
			osw = new OutputStreamWriter(fos);
			bw = new BufferedWriter(osw, 4096);
			prw = new PrintWriter(bw, false);		
			
		} catch (IOException e) {
			System.out.println(e);
		}
		createHeading();
		
	}    
	
	void close() {
		// Flushes the remaining buffer to disk; later writes go to a closed writer.
		prw.close();
	}
	
	public void run() {
		
		
	}

}
