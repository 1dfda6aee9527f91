/*
 * Builds the simulator's single fixed-size window: four titled panels in a 2x2 grid holding the
 * road drawing, output readouts with a console, input fields, and start and pause controls. Field
 * initializers create one Input first and pass it, along with Output where asked, to the output
 * file writer, controls, road canvas and flow, so all of them share the same objects. The
 * constructor styles and lays out each panel with GroupLayout, shows the frame, sends System.out
 * into the console area, reads the form, links the flow to the canvas and the controls, deploys
 * the flow and starts the file output. main then calls start(), which starts the flow and calls
 * input.exportConsole().
 */
import java.awt.Color;
import java.awt.Font;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * The whole interface is assembled inside the constructor; fields are initialized in textual order
 * before the constructor body runs, so each component exists by the time its layout is configured.
 */
public class Simulator extends JFrame {
  JDesktopPane desktop = new JDesktopPane();
  /**
   * The class loader resolves "icon.gif" from the classpath root, so the image must be packaged
   * alongside the compiled classes; getResource returns null when the resource is absent.
   */
  ClassLoader clsLoader = this.getClass().getClassLoader();
  URL iconPath = clsLoader.getResource("icon.gif");
  ImageIcon icon = new ImageIcon(iconPath);
  /**
   * Used for the captions of the input and output fields.
   */
  Font label = new Font("Trebuchet MS", Font.PLAIN, 11);
  /**
   * Used for the panel border titles; it currently matches label but is a separate object, so
   * either font can be changed without affecting the other.
   */
  Font labelPanel = new Font("Trebuchet MS", Font.PLAIN, 11);
  /**
   * The single Input is shared by every object built below; each of them receives this same
   * reference.
   */
  Input input = new Input();
  /**
   * Output is built from input, so Input must be declared above it for the field to be non-null at
   * this point.
   */
  Output output = new Output(input);
  /**
   * Receives both input and output, so it is declared after both.
   */
  OutputFile outputFile = new OutputFile(input, output);
  /**
   * Controls gets no Flow here; its flow field is assigned in the constructor once the flow has
   * been wired.
   */
  Controls controls = new Controls(input, output);
  JPanel panelRoad = new JPanel();
  /**
   * The canvas that draws the ring road, sized from the shared input; it is later given to the
   * flow as flow.road.
   */
  RoadCanvas ring = new RoadCanvas(input);
  /**
   * A GroupLayout is bound to the container passed here and must be installed on that same
   * container with setLayout, which the constructor does for each of the four layouts.
   */
  GroupLayout panelRoadLayout = new GroupLayout(panelRoad);
  GroupLayout outputPanelLayout = new GroupLayout(output.panel);
  GroupLayout inputPanelLayout = new GroupLayout(input.panel);
  GroupLayout controlsPanelLayout = new GroupLayout(controls.panel);
  /**
   * Flow is created last, after every object it takes, and its road is assigned only in the
   * constructor.
   */
  Flow flow = new Flow(input, output, outputFile);

  Simulator() {
    //create main window
    super("IDM Traffic Model");    
    // The fixed 1024x768 size, together with setResizable(false) below, keeps the GroupLayout
    // arrangement at a single known size.
    setSize(1024, 768);
    setResizable(false);
    setIconImage(icon.getImage()); //show icon
    // Centers the window on screen. For example, on a 1920x1080 screen the position is x = 960 -
    // 512 = 448 and y = 540 - 384 = 156; this relies on setSize having run first, so getWidth and
    // getHeight are already 1024 and 768.
    setLocation(getToolkit().getScreenSize().width / 2 - getWidth() / 2, getToolkit().getScreenSize().height / 2 - getHeight() / 2); //spawn at center
    // Closing the window ends the JVM, which also stops the simulation along with everything else.
    setDefaultCloseOperation(EXIT_ON_CLOSE);

    //desktop pane
    GroupLayout layout = new GroupLayout(desktop);
    desktop.setLayout(layout);
    desktop.setBackground(Color.WHITE);

    //road panel
    panelRoad.setLayout(panelRoadLayout);
    // Each panel gets a one-pixel black line border titled at the left, with its title drawn in
    // labelPanel.
    panelRoad.setBorder(new TitledBorder(new LineBorder(Color.BLACK, 1), "Road", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, labelPanel));
    panelRoad.setBackground(Color.WHITE);
    ring.setBackground(Color.WHITE);

    //output panel
    output.panel.setLayout(outputPanelLayout);
    // Automatic gaps insert standard spacing between neighbouring components and around the panel
    // edges, so no explicit gaps are needed except for the elastic ones added further down.
    outputPanelLayout.setAutoCreateGaps(true);
    outputPanelLayout.setAutoCreateContainerGaps(true);
    output.panel.setBorder(new TitledBorder(new LineBorder(Color.BLACK, 1), "Output", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, labelPanel));
    output.panel.setBackground(Color.WHITE);

    //input panel
    input.panel.setLayout(inputPanelLayout);
    inputPanelLayout.setAutoCreateGaps(true);
    inputPanelLayout.setAutoCreateContainerGaps(true);
    input.panel.setBorder(new TitledBorder(new LineBorder(Color.BLACK, 1), "Input", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, labelPanel));
    input.panel.setBackground(Color.WHITE);

    //controls panel
    controls.panel.setLayout(controlsPanelLayout);
    controlsPanelLayout.setAutoCreateGaps(true);
    controlsPanelLayout.setAutoCreateContainerGaps(true);
    controls.panel.setBorder(new TitledBorder(new LineBorder(Color.BLACK, 1), "Controls", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, labelPanel));
    controls.panel.setBackground(Color.WHITE);

    //road panel layout
    panelRoadLayout.setHorizontalGroup(panelRoadLayout.createSequentialGroup()
            .addComponent(ring));     
    // The canvas is the only child of the road panel, so it alone fills the panel on both axes.
    panelRoadLayout.setVerticalGroup(panelRoadLayout.createSequentialGroup()
            .addComponent(ring));

    //output layout
    output.lbTimeReal.setFont(label);
    output.lbTimeSim.setFont(label);
    output.lbTimeMultiplier.setFont(label);
    output.lbVehiclesPassed.setFont(label);
    output.lbRedSpeed.setFont(label);
    output.lbRedAcc.setFont(label);
    output.lbConsole.setFont(label);
    // Horizontally, the captions form one left-aligned column and their values a second column
    // beside it; the console caption and its scroll pane sit below both columns, aligned to the
    // left edge.
    outputPanelLayout.setHorizontalGroup(outputPanelLayout.createSequentialGroup()
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(outputPanelLayout.createSequentialGroup()
                            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(output.lbTimeReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.lbTimeSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.lbTimeMultiplier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.lbVehiclesPassed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.lbRedSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.lbRedAcc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(output.taTimeReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.taTimeSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.taTimeMultiplier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.taVehiclesPassed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.taRedSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(output.taRedAcc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(output.lbConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.srclConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    // Vertically, each caption shares a baseline row with its value. The elastic gap, which can
    // stretch up to Short.MAX_VALUE, pushes the console caption and scroll pane to the bottom of
    // the panel.
    outputPanelLayout.setVerticalGroup(outputPanelLayout.createSequentialGroup()
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbTimeReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taTimeReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbTimeSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taTimeSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbTimeMultiplier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taTimeMultiplier, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbVehiclesPassed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taVehiclesPassed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbRedSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taRedSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))    
            .addGroup(outputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(output.lbRedAcc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(output.taRedAcc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(outputPanelLayout.createParallelGroup()
                    .addComponent(output.lbConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(outputPanelLayout.createParallelGroup()
                    .addComponent(output.srclConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

    //input layout
    input.lbVMax.setFont(label);
    // Every input caption receives the label font; the text fields keep their default fonts.
    input.lbAMax.setFont(label);
    input.lbLength.setFont(label);
    input.lbAMin.setFont(label);
    input.lbTOpt.setFont(label);
    input.lbRetard.setFont(label);
    input.lbSMin.setFont(label);
    input.lbVehicles.setFont(label);
    input.lbRadius.setFont(label);
    input.lbStep.setFont(label);
    input.lbTimeSimEnd.setFont(label);
    input.lbTimeSplitter.setFont(label);
    // The input panel has two rows and twelve columns, made of six caption/field pairs. Each
    // parallel group stacks the first-row and second-row items of one column. The elastic gap
    // separates the first four pairs from the last two (radius/step and end time/splitter),
    // pushing those two pairs to the right edge.
    inputPanelLayout.setHorizontalGroup(inputPanelLayout.createSequentialGroup()
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbVMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbAMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfVMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfAMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbTOpt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbAMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfTOpt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfAMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbRetard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfRetard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbSMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbVehicles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfSMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfVehicles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbRadius, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfRadius, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.lbTimeSimEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbTimeSplitter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(input.tfTimeSimEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfTimeSplitter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    // The two baseline rows list the same components that the horizontal columns contain.
    // GroupLayout requires each component to appear in both the horizontal and the vertical group,
    // so adding a field means placing it on both axes.
    inputPanelLayout.setVerticalGroup(inputPanelLayout.createSequentialGroup()
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(input.lbVMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfVMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbTOpt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfTOpt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbSMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfSMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbRadius, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfRadius, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbTimeSimEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfTimeSimEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(input.lbAMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfAMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbAMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfAMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbRetard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfRetard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbVehicles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfVehicles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfStep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.lbTimeSplitter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(input.tfTimeSplitter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

    //controls layout
    controlsPanelLayout.setHorizontalGroup(controlsPanelLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(controls.startStop)
            .addComponent(controls.pause)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    // An elastic gap sits above and below the buttons, matching the gaps on both sides in the
    // horizontal group, so the start/stop and pause buttons stay centered in the controls panel.
    controlsPanelLayout.setVerticalGroup(controlsPanelLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(controlsPanelLayout.createParallelGroup()
                    .addComponent(controls.startStop)
                    .addComponent(controls.pause))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    //desktop layout
    layout.setHorizontalGroup(
            layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup()
                            .addComponent(panelRoad)
                            .addComponent(input.panel))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(output.panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(controls.panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));             
    // Together with the horizontal groups, this places the road at top left, output at top right,
    // input at bottom left and controls at bottom right. The non-resizable parallel groups,
    // combined with a maximum of Short.MAX_VALUE, stretch output and controls to a common width
    // and stretch input and controls to a common height.
    layout.setVerticalGroup(
            layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup()
                            .addComponent(panelRoad)
                            .addComponent(output.panel))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(input.panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(controls.panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
   
    //finish layout
    add(desktop);
    // The frame is shown, and therefore laid out, before ring.checkSize() and the data setup below
    // run.
    setVisible(true);

    //console output goes to the output panel
    System.setOut(new PrintStream(new OutputStream() {
      // Once installed, every System.out print lands in the console text area rather than the
      // terminal; the autoflush flag passed to PrintStream pushes each println through. This
      // single-byte path appends one char per byte.
      public void write(int b) {
        output.taConsole.append(String.valueOf((char) b));
      }
      // Bulk writes are decoded with the platform default charset and appended in a single call.
      public void write(byte[] b, int off, int len) {
        output.taConsole.append(new String(b, off, len));
      }
    }, true));

    //enter initial input data from form
    ring.checkSize();
    // Vehicle copies vMax, aMax and the other parameters from Input when it is constructed, so the
    // form is read here before deploy runs.
    input.read();
    // The road must be attached before deploy is called, because vehicles are drawn through their
    // road reference.
    flow.road = ring;
    // Controls was built without a Flow, so it receives the flow here, after the flow has its
    // road.
    controls.flow = flow;
    flow.deploy();
    // File output is started only after the flow has been deployed.
    outputFile.start();
  }

  /**
   * Kept separate from the constructor so that main launches the flow only after the window is
   * fully built and wired.
   */
  void start() {
    //start flow
    flow.start();
    // Runs after flow.start(), so the export follows the launch of the simulation.
    input.exportConsole();
  }

  public static void main(String[] args) {
    JFrame.setDefaultLookAndFeelDecorated(true); //before the frame is made
    Simulator simulator = new Simulator();
    // Construction builds and shows the frame; start() then sets the simulation running.
    simulator.start();
  }
}
