/*
 * Draws a circular road scaled to the canvas and plots vehicles as dots along it. A road position
 * s maps to the angle s divided by Input.radius. checkSize must run after the canvas has its size,
 * because paint, show and hide all use the geometry it stores. show and hide draw straight onto
 * the canvas instead of going through paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class RoadCanvas extends Canvas {
	
	int pnlWidth;
	int pnlHeight;
	int smallestDim;
	
	int pnlCentX;
	int pnlCentY;
	
	int radiusPixels;
	
	int ovalX;
	int ovalY;
	int ovalWidth;
	int ovalHeight;
	
	Input _input = null;
	
	RoadCanvas(Input in) {
		
		_input = in;
		
	}
	

	public void checkSize() {
		
		pnlWidth = this.getWidth();
		pnlHeight = this.getHeight();
		
		pnlCentX = this.getWidth() / 2;
		pnlCentY = this.getHeight() / 2;
		
		if (pnlWidth >= pnlHeight) {
			smallestDim = pnlHeight; 
			// Leaves a 50 px margin; an 800x600 canvas gives radiusPixels 250.
			radiusPixels = smallestDim / 2 - 50;
		}
		
		else {
			smallestDim = pnlWidth;
			radiusPixels = smallestDim / 2 - 50;	

		}
		
		ovalX = pnlCentX - radiusPixels - 10;
		ovalY = pnlCentY - radiusPixels - 10;
		// The outline is 20 px wider than the dot path, so it lies 10 px outside the vehicles.
		ovalWidth = 2*radiusPixels + 20;
		ovalHeight = 2*radiusPixels + 20;
		
	}
	
	
	public void paint(Graphics g) {
		

	    g.drawOval(ovalX,ovalY,ovalWidth,ovalHeight);
		
	    g.setColor(Color.BLUE);
	    // A blue marker at angle 0, the rightmost point, 11 by 6 dot units.
	    g.drawRect((int) (pnlCentX + radiusPixels*Math.cos(0.0)) - 7*_input.dotSize, (int) (pnlCentY - radiusPixels*Math.sin(0.0)) - 3*_input.dotSize, 11*_input.dotSize, 6*_input.dotSize);
		
	}
	
	
	public void show(double s, int vehicleDotSize, Color vehicleColor) {
		
		Graphics g = this.getGraphics();
		g.setColor(vehicleColor);
		
		// s/radius is the angle in radians, and y is subtracted because screen y grows downward,
		// so s=1570.8 with radius 1000 lands at the top.
		g.fillOval((int) (pnlCentX + radiusPixels*Math.cos(s/_input.radius)) - vehicleDotSize, (int) (pnlCentY - radiusPixels*Math.sin(s/_input.radius)) - vehicleDotSize, 2 * vehicleDotSize, 2 * vehicleDotSize);
		g.dispose();
		
	}
	
	
	
	public void hide(double s, int vehicleDotSize) {
		
		Graphics g = this.getGraphics();
		// Erases by painting the background color, so it must be given the same s and size that
		// show used.
		g.setColor(this.getBackground());
		
		g.fillOval((int) (pnlCentX + radiusPixels*Math.cos(s/_input.radius)) - vehicleDotSize, (int) (pnlCentY - radiusPixels*Math.sin(s/_input.radius)) - vehicleDotSize, 2 * vehicleDotSize, 2 * vehicleDotSize);
		g.dispose();
		
	}
		

}
