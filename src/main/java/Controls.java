/*
 * Builds a panel with three buttons that drive the shared Input and Flow objects: Start makes
 * Input parse its text fields, and Pause flips Flow's suspend flag, which Flow's run loop polls on
 * its own thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class Controls {
	
	JPanel panel;
	JButton read, startStop, pause;
	
	Input _input = null;
	Output _output = null;
	Flow flow;
	
	Controls(Input in, Output out) {
		
		_input = in;
		_output = out;
		panel = new JPanel();	
	
		read = new JButton("Read");
		startStop = new JButton("Start");
		pause = new JButton("Pause");
		
		startStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
              _input.read();
          	}  
      	});
		
		// suspends or resumes the flow
		pause.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
              // susp is volatile, so the simulation thread sees the flip on its next loop pass and
              // idles in 100 ms sleeps until Pause is pressed again.
              flow.susp = !flow.susp;
          	}  
      	});
		
	}

}
