/*
 * Runs the traffic simulation on its own thread. Vehicles sit in a circular ring linked through
 * prev. Each step updates and moves every vehicle once, then advances simulated time by
 * Input.step. About once per simulated second it refreshes Output on the Swing event thread, and
 * on every step it appends a row to OutputFile. road must be set before deploy or add, because add
 * copies it into each vehicle.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.util.Date;

public class Flow extends Thread {
	
	public int n = 0;
	public Vehicle last;
	/**
	 * Ends the run loop; step sets it once simulated time passes Input.timeSimEnd.
	 */
	public volatile boolean konec = false;
	public volatile boolean susp = false;
	/**
	 * True while the run loop is idling because susp is set, false after each real step.
	 */
	public volatile boolean cekam = false;
	public RoadCanvas road;
	
	Input _input = null;
	Output _output = null;
	OutputFile _outputFile = null;
	
	Flow(Input in, Output out, OutputFile of) {
		
		n=0;
		last = null; 
		
		_input = in;
		_output = out;	
		
		_outputFile = of;
	}
	
	// vehicles form a ring linked through prev
	public void add(Vehicle v) {
		if (n == 0) {
		  v.prev = v;
		  last = v; 
		}
		else {
			// The new vehicle becomes last and is spliced in between old last and its prev. With
			// ring A (A.prev=A), adding B gives B.prev=A and A.prev=B.
			v.prev = last.prev;
			last.prev = v;
			last = v;
		}
		v.road = road;
		n++;
		// index is 1-based and equals the ring size at the moment of adding.
		v.index = n;
	}
	
	public void del() {
		if (n > 1) { 
			// Removes the vehicle right after last (last.prev); last itself stays.
			last.prev = last.prev.prev;
			n--;
		}
		else if (n == 1) {
			last = null;
			n = 0;
		}
	}
	
	public void clear() {
		last = null; 
		n = 0;
	}
	
	public void step() {
		
		if (n > 0) {
			
			// Checked before moving, so the run stops on the first step whose time exceeds the
			// end; the file is closed and run exits.
			if (_output.timeSim > _input.timeSimEnd ) {
				_outputFile.close();
				konec = true;
				return;
			}

			Vehicle v = last;
			// Starts at last and follows prev, visiting each vehicle exactly once around the ring.
			do {
				// The flagged vehicle's values are copied before it moves, so Output shows the
				// previous step's speed and acceleration.
				if (v.flag) {
					_output.redSpeed = v.v;
					_output.redAcc = v.a;
				}
				v.getS();
				v.move();
				v = v.prev;
			} while (v != last);
			
			
			// multiple is steps per simulated second; with step 0.05 it is 20, so the display
			// refreshes every 20 steps.
			if (_input.counter >= _input.multiple) {
				// Wall-clock seconds elapsed since run started, from epoch milliseconds.
				_output.timeReal = ((double) new Date().getTime() / 1000) - _output.timeRealStart;
				
				_output.timeMultiplier = _output.timeSim / _output.timeReal;	
				
				// Swing components must be touched on the event thread, so the update is queued
				// there instead of run here.
				EventQueue.invokeLater(_output::update);
				_input.counter = 0;
			}
			
			// The split happens before writing, so the row at the threshold time opens the new
			// file.
			if ( _output.timeSim >= _outputFile.timeTreshold) {
				_outputFile.split();
			}
			
			_outputFile.write();
			  
			_input.counter++;
			_output.timeSim += _input.step; 
			
		}
		
	}
	
	public void deploy() {
		
		int vehicles = _input.vehicles;
		
			for (int i=1; i < vehicles; i++) {
				// Black vehicles start 10 m apart; with 300 vehicles they sit at 10 to 2990 m.
				add(new Vehicle(i*10, 0, _input.dotSize, Color.BLACK, false,_input,_output));
			}
			// The red, flagged vehicle is added last, so it becomes last and is the first one
			// visited in each step.
			add(new Vehicle(vehicles*10, 0, _input.dotSize*3, Color.RED, true,_input,_output));
	}
  
	
	public void run() {
		// Sets the baseline for the real-time and time-multiplier figures.
		_output.timeRealStart = (double) new Date().getTime() / 1000;
		
		while (!konec) {
			if (!susp) {
				step();
				cekam = false;
			}
			else {	
				cekam = true;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
		
	}
	
}
