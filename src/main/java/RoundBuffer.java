import java.util.Random;

/**
 * A fixed-size ring of doubles. turn writes slots in cyclic order and returns the value stored n
 * calls earlier, which is 0 until the ring has filled. shift moves every value up one slot, drops
 * the last and puts a random value in slot 0.
 */
public class RoundBuffer {
	
	double[] buffer;
	double temp;
	
	int slots;
	int addIndex;
	int shiftIndex;
	
	RoundBuffer(int n) {
		slots = n;
		
		buffer = new double[n];
		
		addIndex = 0; 
		shiftIndex = 0;
	
		for (int i=0; i<slots; i++) 
			buffer[i] = 0;
		
	}
	
	
	void reset() {
		for (int i=0; i<slots; i++)
			buffer[i] = 0;	
	}
	
	void randomize() {
		for (int i=0; i<slots; i++)
			buffer[i] = new Random().nextDouble();
	}
	
	
	void shift() {
		shiftIndex = slots-1;
		for (int i=0; i<slots-1; i++) {
			buffer[shiftIndex] = buffer[shiftIndex-1];
			shiftIndex--;
		}
		buffer[0] = new Random().nextDouble();
	}
	
	// stores x in the current slot and returns the value it replaced
	double turn(double x) {
		temp = buffer[addIndex];	
		buffer[addIndex] = x;
		// Wraps the write position back to 0 after the last slot.
		if(++addIndex == slots) addIndex = 0;
		return temp;
	}

}
