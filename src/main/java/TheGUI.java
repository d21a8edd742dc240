/*
 * Builds the main window of an 8x8 DCT exercise. The left side shows the target block, the user's
 * approximation and their difference, each as a grayscale picture and as numbers. The right side
 * holds an 8x8 grid of coefficient fields with a scrollbar, plus the sample and quantization
 * choosers. The constructor creates the calculator and event handler, wires every control to that
 * handler and lays out the panels, then loads the selected preset and runs a full calculation.
 * After that, the public methods read the current target, the typed coefficients or a custom
 * sample, and repaint the six display panels.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class TheGUI {

  URL codebase;
  TheFrame frame;
  TheEventHandler eventhandler;
  TheCalculator calculator;
  GrayscalePanel  inputColorPanel  = new GrayscalePanel();
  GrayscalePanel  outputColorPanel = new GrayscalePanel();
  DiffGrayscalePanel  diffColorPanel = new DiffGrayscalePanel();
  NumericPanel  inputNumericPanel = new NumericPanel();
  NumericPanel  outputNumericPanel = new NumericPanel();
  DiffNumericPanel  diffNumericPanel = new DiffNumericPanel();
  JPanel imagespacePanel           = new JPanel(new GridLayout(3,1));
  JPanel targetPanel               = new JPanel(new GridLayout(1,2));
  JPanel approxPanel               = new JPanel(new GridLayout(1,2));
  JPanel diffPanel                 = new JPanel(new GridLayout(1,2));
  JPanel frequencyspacePanel       = new JPanel(new BorderLayout());
  JPanel inputbuttonsPanel         = new JPanel(new GridLayout(1,2));
  JPanel quantizePanel             = new JPanel(new GridLayout(1,3));
  JPanel textfieldPanel            = new JPanel(new GridLayout(8,8));
  JPanel optionsPanel              = new JPanel(new GridLayout(2,1));    // fuer inputbuttonsPanel + quantizePanel
  Box freqandoptBox;   
  JButton inputCustomizerButton    = new JButton("Customize input");
  JButton showQuantizeTableButton  = new JButton("Show quantization table");
  JButton resetCoefficientsButton  = new JButton("Reset coefficients");
  JComboBox quantizeComboBox       = new JComboBox();
  JComboBox inputsampleComboBox    = new JComboBox();
  JRadioButton[] coefMatrixLineChooser = new JRadioButton[8];
  /**
   * Element [i][j] is the field for coefficient Ui j, for example [2][5] is labelled U25.
   */
  JTextField2[][] coefTextFieldMatrix = new JTextField2[8][8];           // fuer U-Matrix
  JScrollBar2 coefScroller;
  String rowLabel;
  String colLabel;
   
  // Die Eingangsdaten
   int[][][] inputSamplesField = {
	   {{191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191},
        {191, 191, 191, 191, 191, 191, 191, 191}},
            
        {{215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41},
        {215, 201, 177, 145, 111, 79, 55, 41}},
        
        {{215, 215, 215, 215, 215, 215, 215, 215},
        {201, 201, 201, 201, 201, 201, 201, 201},
        {177, 177, 177, 177, 177, 177, 177, 177},
        {145, 145, 145, 145, 145, 145, 145, 145},
        {111, 111, 111, 111, 111, 111, 111, 111},
        {79, 79, 79, 79, 79, 79, 79, 79},
        {55, 55, 55, 55, 55, 55, 55, 55},
        {41, 41, 41, 41, 41, 41, 41, 41}},
        
        {{255, 255, 255, 232, 197, 166, 141, 128},
        {255, 255, 251, 219, 184, 152, 128, 115},
        {255, 251, 226, 194, 160, 128, 104, 90},
        {232, 219, 194, 152, 128, 96, 72, 59},
        {197, 184, 160, 128, 94, 62, 37, 24},
        {166, 152, 128, 96, 62, 30, 5, 0},
        {141, 128, 104, 72, 37, 5, 0, 0},
        {128, 115, 90, 59, 24, 0, 0, 0}},
        
        {{145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111},
        {145, 79, 201, 41, 215, 55, 177, 111}},
        
        {{145, 145, 145, 145, 145, 145, 145, 145},
        {79, 79, 79, 79, 79, 79, 79, 79},
        {201, 201, 201, 201, 201, 201, 201, 201},
        {41, 41, 41, 41, 41, 41, 41, 41},
        {215, 215, 215, 215, 215, 215, 215, 215},
        {55, 55, 55, 55, 55, 55, 55, 55},
        {177, 177, 177, 177, 177, 177, 177, 177},
        {111, 111, 111, 111, 111, 111, 111, 111}},
        
        {{133, 114, 148, 104, 152, 108, 142, 123},
        {114, 167, 70, 196, 60, 186, 89, 142},
        {148, 70, 214, 26, 230, 42, 186, 108},
        {104, 196, 26, 248, 8, 230, 60, 152},
        {152, 60, 230, 8, 248, 26, 196, 104},
        {108, 186, 42, 230, 26, 214, 70, 148},
        {142, 89, 186, 60, 196, 70, 167, 114},
        {123, 142, 108, 152, 104, 148, 114, 133}},
    
        {{209, 71, 142, 118, 130, 127, 127, 128},
        {71, 58, 171, 125, 133, 129, 128, 129},
        {141, 171, 214, 105, 127, 128, 127, 129},
        {118, 125, 105, 32, 128, 129, 123, 126},
        {130, 133, 127, 128, 224, 151, 131, 138},
        {127, 129, 128, 129, 151, 42, 85, 115},
        {127, 128, 127, 123, 131, 85, 198, 186},
        {128, 129, 129, 126, 138, 115, 185, 47}},
        
        {{136, 107, 153, 108, 137, 129, 123, 131},
        {107, 183, 63, 178, 106, 125, 142, 121},
        {153, 63, 205, 68, 154, 132, 112, 136},
        {108, 178, 68, 174, 108, 125, 141, 122},
        {137, 106, 154, 108, 137, 129, 122, 131},
        {129, 125, 132, 125, 129, 128, 127, 128},
        {123, 142, 112, 141, 122, 127, 131, 126},
        {131, 121, 136, 122, 131, 128, 126, 129}},
        
        {{150, 170, 132, 185, 147, 190, 215, 220},
        {165, 185, 130, 190, 175, 196, 223, 199},
        {155, 163, 180, 220, 202, 173, 197, 170},
        {143, 154, 160, 170, 211, 185, 190, 166},
        {130, 140, 172, 190, 193, 150, 180, 140},
        {135, 164, 198, 180, 177, 141, 172, 135},
        {170, 190, 163, 140, 165, 132, 160, 140},
        {160, 200, 145, 135, 170, 199, 190, 129}},
        
        {{0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0}}
   };
  
  /**
   * The block currently shown as the target. setInputSampleToUse overwrites its elements in place,
   * so this array object is never replaced, and getInputSampleToUse hands out copies of it.
   */
  int[][] inputSampleToUse = {
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0},
	  {0, 0, 0, 0, 0, 0, 0, 0}
  };
  
  // Koeffizienten-Puffer
  int[][] coefSample = new int[][] {{0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0},
                                    {0,0,0,0,0,0,0,0}};
  GridBagConstraints gbc = new GridBagConstraints();
  Toolkit tk = Toolkit.getDefaultToolkit(); 
  Dimension TheGUIDim;
  Dimension imagespacePanelDim;
  Container contentPane;

  TheGUI(URL codebase,TheFrame frame,Dimension dim) {   

    this.codebase = codebase;
    this.frame = frame;
    // The calculator is created first because the event handler's constructor takes it. Both
    // receive this object while its components are still being built.
    calculator = new TheCalculator(this);
    eventhandler = new TheEventHandler(frame,this,calculator);   
    frame.setJMenuBar(new menuBar(codebase,frame,eventhandler));
    contentPane = frame.getContentPane();
    contentPane.setLayout(new BorderLayout());
    
//  Alles im imagespacePanel anordnen
    targetPanel.add(inputColorPanel);
    targetPanel.add(inputNumericPanel);
    approxPanel.add(outputColorPanel);
    approxPanel.add(outputNumericPanel);
    diffPanel.add(diffColorPanel);
    diffPanel.add(diffNumericPanel);
    // GridLayout(3,1) stacks the rows in the order they are added: target on top, approximation in
    // the middle, difference at the bottom. Inside each row, GridLayout(1,2) puts the picture on
    // the left and the numbers on the right.
    imagespacePanel.add(targetPanel);
    imagespacePanel.add(approxPanel);
    imagespacePanel.add(diffPanel);
    
    // Titelrahmen der bilderPanels
    targetPanel.setBorder(new TitledBorder("Target image"));
    approxPanel.setBorder(new TitledBorder("Your approximation"));
    diffPanel.setBorder(new TitledBorder("Difference"));
    
    // Titelrahmen fuer imagespacePanel  
    imagespacePanel.setBorder(new TitledBorder(new EtchedBorder(),"Image space",TitledBorder.CENTER,TitledBorder.TOP));
    
    // Bild-Panels werden auf "nicht opaque" geschaltet
    inputColorPanel.setOpaque(false);
    // Non-opaque panels do not paint their own background, so the tinted imagespacePanel shows
    // through them. The numeric panels stay opaque and get their own tint below.
    targetPanel.setOpaque(false);
    approxPanel.setOpaque(false);
    diffPanel.setOpaque(false);
    outputColorPanel.setOpaque(false);
    diffColorPanel.setOpaque(false); 
    
    Color bg;
    int r, g, b;
    // Tints the image-space background bluer by adding 30 to blue, capped at 255. For example,
    // (200, 200, 240) becomes (200, 200, 255).
    bg = imagespacePanel.getBackground();
    b = bg.getBlue();
    b = b+30;
    if (b > 255) {b = 255;}
    bg = new Color(bg.getRed(), bg.getGreen(), b);
    imagespacePanel.setBackground(bg);
    
    // Each numeric panel starts from the already tinted background and shifts it further: red and
    // green drop by 20 (floored at 0) and blue rises by 20 (capped at 255). Continuing the
    // example, (200, 200, 255) gives (180, 180, 255). The same steps repeat for all three numeric
    // panels, so they end up the same color.
    bg = imagespacePanel.getBackground();
    r = bg.getRed();
    g = bg.getGreen();
    b = bg.getBlue();
    r = r-20;
    g = g-20;
    b = b+20;
    if (r < 0) {r = 0;}
    if (g < 0) {g = 0;}
    if (b > 255) {b = 255;}
    bg = new Color(r, g, b);
    inputNumericPanel.setBackground(bg);
    
    bg = imagespacePanel.getBackground();
    r = bg.getRed();
    g = bg.getGreen();
    b = bg.getBlue();
    r = r-20;
    g = g-20;
    b = b+20;
    if (r < 0) {r = 0;}
    if (g < 0) {g = 0;}
    if (b > 255) {b = 255;}
    bg = new Color(r, g, b);
    outputNumericPanel.setBackground(bg);
    
    bg = imagespacePanel.getBackground();
    r = bg.getRed();
    g = bg.getGreen();
    b = bg.getBlue();
    r = r-20;
    g = g-20;
    b = b+20;
    if (r < 0) {r = 0;}
    if (g < 0) {g = 0;}
    if (b > 255) {b = 255;}
    bg = new Color(r, g, b);
    diffNumericPanel.setBackground(bg);
    
    // The image side asks for half the given width and the full height, as both its preferred and
    // its minimum size.
    imagespacePanel.setPreferredSize(new Dimension(dim.width/2,dim.height));
    imagespacePanel.setMinimumSize(new Dimension(dim.width/2,dim.height));
      
 // Einstellmoeglichkeiten fuer input
    inputsampleComboBox.setToolTipText("Select a predefined target sample");
    // The first item added to an empty JComboBox becomes selected, so the window opens with
    // Example 1.
    inputsampleComboBox.setEditable(false);
    // Item k loads inputSamplesField[k] through setInputSampleToUse, so these eleven items and the
    // eleven preset blocks must stay in the same order. "Custom sample" maps to the final all-zero
    // block.
    inputsampleComboBox.addItem("Example 1  (very easy)");
    inputsampleComboBox.addItem("Example 2a (easy)");
    inputsampleComboBox.addItem("Example 2b (easy)");
    inputsampleComboBox.addItem("Example 2c (2a+2b=?)");
    inputsampleComboBox.addItem("Example 3a");
    inputsampleComboBox.addItem("Example 3b");
    inputsampleComboBox.addItem("Example 3c");
    inputsampleComboBox.addItem("Example 4  (difficult)");
    inputsampleComboBox.addItem("Example 5  (more difficult)");
    inputsampleComboBox.addItem("Example 6  (exorbitant difficult)");
    inputsampleComboBox.addItem("Custom sample");
    inputsampleComboBox.addActionListener(eventhandler);  
           
    inputbuttonsPanel.add(inputsampleComboBox);
    inputbuttonsPanel.add(inputCustomizerButton);
    inputbuttonsPanel.setBorder(new TitledBorder("Try to solve in order"));
    
    inputCustomizerButton.setToolTipText("Build an userdefined input sample");
    // Replaces the tooltip set above, so this later text is the one shown.
    inputsampleComboBox.setToolTipText("Select an predefined input sample");
    inputCustomizerButton.addActionListener(eventhandler);
    
    // Einstellmoeglichkeiten fuer Quantisierung
    quantizeComboBox.setToolTipText("Select quantize mode");
    // Selection changes go to the event handler; this class itself reads no quantization state.
    quantizeComboBox.setEditable(false);
    quantizeComboBox.addItem("Do not quantize");
    quantizeComboBox.addItem("Divide coefficients by 2");
    quantizeComboBox.addItem("Divide coefficients by 5");
    quantizeComboBox.addItem("Divide coefficients by 10");
    quantizeComboBox.addItem("Divide coefficients by 25");
    quantizeComboBox.addItem("Divide coefficients by 50");
    quantizeComboBox.addItem("JPEG Standard");
    quantizeComboBox.addActionListener(eventhandler);
    
    showQuantizeTableButton.addActionListener(eventhandler);
    showQuantizeTableButton.setToolTipText("Have a look at the used quantize table");
    quantizePanel.setBorder(new TitledBorder("Select quantization table"));
    quantizePanel.add(quantizeComboBox);
    quantizePanel.add(showQuantizeTableButton);
    
    // Eingabeoptionen zusammenfassen
    optionsPanel.add(inputbuttonsPanel);
    optionsPanel.add(quantizePanel);
    
    
    // TextFields initialisieren
   for(int i=0;i<8;i++) {
     for(int j=0;j<8;j++) {
          // The row and column indices become the label digits. For example, i=2 and j=5 give a
          // field labelled "U25" with the tooltip "Value of coefficient U25".
          rowLabel = String.valueOf(i);
          colLabel = String.valueOf(j);

      coefTextFieldMatrix[i][j] = new JTextField2("U"+rowLabel+colLabel);
      // Each field reports both Enter presses and focus changes to the same handler.
      coefTextFieldMatrix[i][j].addActionListener(eventhandler);
      coefTextFieldMatrix[i][j].addFocusListener(eventhandler);
      coefTextFieldMatrix[i][j].setToolTipText("Value of coefficient U"+rowLabel+colLabel);
      // GridLayout(8,8) fills row by row in add order, so field [i][j] sits in grid row i, column
      // j.
      textfieldPanel.add(coefTextFieldMatrix[i][j]);
     }
    }
        
    resetCoefficientsButton.addActionListener(eventhandler);
    // The scrollbar spans the same range as the coefficients, -2048 to 2048, taken from DctUtils.
    coefScroller = new JScrollBar2(Scrollbar.VERTICAL,DctUtils.minAmplDCT,DctUtils.maxAmplDCT);
    textfieldPanel.setBorder(new TitledBorder("Table of coefficients  U00-U07         "+DctUtils.minmaxAmplString));
    
    // frequencyspacePanel erzeugen und Inhalt anordnen bzw. zuweisen
    frequencyspacePanel.setBorder(new TitledBorder(new EtchedBorder(),"Frequency space",TitledBorder.CENTER,TitledBorder.TOP));
    resetCoefficientsButton.setToolTipText("Sets all coefficients to zero");
    coefScroller.setToolTipText("A scrollbar");
    resetCoefficientsButton.setOpaque(false);
    textfieldPanel.setOpaque(false);
    coefScroller.setBackground(Color.yellow);
    coefScroller.addAdjustmentListener(eventhandler);
    // BorderLayout puts the coefficient grid in the middle, the reset button below it and the
    // scrollbar on the right edge.
    frequencyspacePanel.add(textfieldPanel, BorderLayout.CENTER);
    frequencyspacePanel.add(resetCoefficientsButton, BorderLayout.SOUTH);
    frequencyspacePanel.add(coefScroller, BorderLayout.EAST);
    
    // Tints the frequency-space background greener by adding 30 to green, capped at 255. For
    // example, (200, 230, 200) becomes (200, 255, 200).
    bg = frequencyspacePanel.getBackground();
    r = bg.getRed();
    g = bg.getGreen();
    b = bg.getBlue();
    g = g+30;
    if (g > 255) {g = 255;}
    bg = new Color(r, g, b);
    frequencyspacePanel.setBackground(bg);
    
    // freqandoptBox erzeugen und frequencyspacePanel sowie optionsPanel hineinadden
    freqandoptBox = Box.createVerticalBox();
    freqandoptBox.add(frequencyspacePanel);
    freqandoptBox.add(optionsPanel);
  
     
   // Verpacken
    contentPane.add(imagespacePanel, BorderLayout.CENTER);
    contentPane.add(freqandoptBox,BorderLayout.EAST);
    
    // Verwaltungsdaten initialisieren
    setInputSampleToUse();
    // setInputSampleToUse has just drawn the same arguments, so this repeats that drawing while
    // coefSample is still all zeros.
    updateGrayscalePanels(inputSampleToUse,coefSample);  // Hier init. leere Panels mit block graytones
    coefTextFieldMatrix[0][0].setBackground(Color.yellow);
    coefScroller.setToolTipText("Connected to U00");
    calculator.calculate("all");
      
  } // end of constructor
  
  /**
   * Returns a fresh 8x8 array filled element by element, so callers may change it without altering
   * the displayed target.
   */
  public int[][] getInputSampleToUse() {
     int[][] copy = { {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0},
                       {0,0,0,0,0,0,0,0} };
     for (int i=0;i<8;i++) {
        for (int j=0;j<8;j++) {
            copy[i][j] = inputSampleToUse[i][j];       
        } 
     }
     return copy;
  }
     
  /**
   * Needs a selected combo item, since its index picks the preset block. Values are copied one by
   * one instead of sharing row arrays, so later edits to inputSampleToUse never change the
   * presets. The panels are then redrawn with the current coefSample.
   */
  public void setInputSampleToUse() {
   for (int i=0;i<8;i++) {
        for (int j=0;j<8;j++) {
            inputSampleToUse[i][j] = inputSamplesField[inputsampleComboBox.getSelectedIndex()][i][j];    
        }
     }
    updateGrayscalePanels(inputSampleToUse,coefSample); 
  }
  
  public void updateGrayscalePanels(int[][] inputSample, int[][] outputSample) {    
    // The target goes to the two upper panels and the approximation to the middle ones, while both
    // difference panels receive the two blocks together.
    inputColorPanel.updateMe(inputSample);
    outputColorPanel.updateMe(outputSample);
    diffColorPanel.updateMe(inputSample,outputSample); 
    inputNumericPanel.updateMe(inputSample);
    outputNumericPanel.updateMe(outputSample);
    diffNumericPanel.updateMe(inputSample,outputSample);  
    
  }
  
   public int[][] getCoefValuesFromTextfields() {
    int[][] coefficients = new int[8][8];
    for (int i=0;i<8;i++) {
     for (int j=0;j<8;j++) {
       // Parses the trimmed text of all 64 fields. Any non-integer text, empty text included,
       // makes Integer.parseInt throw NumberFormatException out of this method, and no range check
       // is done here.
       coefficients[i][j] = Integer.parseInt(coefTextFieldMatrix[i][j].getText().trim());
     }
    }
    return coefficients;
  }
   
 public int[][] getCustomizedInput() {
    // Passes a copy of the current target to the dialog inside an InputTransfer holder and reads
    // the holder's matrix back after showDialog returns. When the dialog reports noChange, the
    // result is null, which callers must handle.
    InputTransfer theSample = new InputTransfer(getInputSampleToUse());
    InputChoserDialog icd = new InputChoserDialog(frame);
    icd.showDialog(theSample);
    int[][] customized = theSample.matrix;
    if (icd.noChange) {customized = null;}
    return customized;
  }
  
} // end of Class
