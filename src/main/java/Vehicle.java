import java.awt.Color;

public class Vehicle {
  public double s, sPrevious, v, a;
  public Color color;
  public int size;
  double vMax, aMax, tOpt, aMin, length, retard, sMin, deltaS;
  Vehicle prev;
  RoadCanvas road;
  int index;
  boolean flag;
  RoundBuffer buffer;

  Input _input = null;
  Output _output = null;

  Vehicle(double initialS, double initialV, int vehicleSize, Color vehicleColor, boolean flagValue, Input input, Output output) {
    s = sPrevious = initialS;
    v = initialV;
    size = vehicleSize;
    color = vehicleColor;

    //copy input data to vehicles
    _input = input;
    _output = output;
    vMax = _input.vMax;
    aMax = _input.aMax;
    tOpt = _input.tOpt;
    aMin = -_input.aMin;
    length = _input.length;
    retard = _input.retard;
    sMin = _input.sMin;
    flag = flagValue;

    //determine retard of vehicle
    buffer = new RoundBuffer((int) (retard / _input.step));

    prev = null;
    road = null;
  }
  
  public void getA() {
    // Zero vMax stops the vehicle and avoids dividing by zero in v / vMax below.
    if (vMax == 0) {   
      a = 0;
      return;
    }
    
    ///////////////////////////////////////////get delta s between this and previous vehicle
    if (prev == this) {
      // A lone vehicle follows itself, so its gap is one full lap.
      deltaS = 2 * Math.PI * _input.radius;
    } else {
      deltaS = prev.s - s;
    }
    // The leader is past the ring's start point, so adding one lap gives the forward gap.
    if (deltaS < 0) {
      deltaS += 2 * Math.PI * _input.radius;
    }
    ///////////////////////////////////////////

    double deltaV = v - prev.v;
    double deltaSOpt = sMin + v * tOpt + v * deltaV / (2 * Math.sqrt(aMax * aMin)); //get safe distance
    double k1 = v / vMax;
    double k2 = deltaSOpt / (deltaS - length);
    // With v = 0 and k2 near 0 this gives about aMax; at v = vMax, k1 is 1, so the result is never
    // above 0.
    a = aMax * (1 - k1 * k1 * k1 * k1 - k2 * k2); //k1 * k1 * k1 * k1 == Math.pow(v / vMax, 4), k2 * k2 == Math.pow(deltaSOpt / (deltaS - length), 2)
    a = buffer.turn(a);
  }

  public void getS() { 
    getA();
    //get new coordinate
    double delta = v * _input.step + a * _input.step * _input.step * 0.5;
    if (delta < 0) {
      delta = 0; //no motion in reverse direction
    }
    s += delta;
    //speed cannot become negative
    v += a * _input.step;
    if (v < 0) v = 0;
    
    //vehicle completed a lap of the ring
    if (s > 2 * Math.PI * _input.radius) {
      _output.vehiclesPassed++;
      s -= 2 * Math.PI * _input.radius;
    }
  }
  
  public void move() {
    road.hide(sPrevious, size);
    road.show(s, size, color);
    sPrevious = s;
  }
}
