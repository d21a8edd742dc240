/*
 * Holds shared constants and helpers for the DCT screens: the coefficient amplitude range, the
 * fonts, a fixed 8x8 quantization table, GridBagLayout placement, titled borders, input range
 * checks with error dialogs, and console dumps of matrices. Every member is static, so callers use
 * the class without creating an instance. The insets overload of addToGBL delegates to the basic
 * one, and titledborder reads the shared titlefont.
 */
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class DctUtils {
  // Minimale und maximale Amplituden der Daten
  final static int minAmplDCT = -2048;
  final static int maxAmplDCT = 2048;
  
  /**
   * Built from the two limits, giving "[-2048,2048]", so changing either limit also changes this
   * label.
   */
  final static String minmaxAmplString  = "["+String.valueOf(minAmplDCT)+","+String.valueOf(maxAmplDCT)+"]";
  // Fonts
  static String globalfont = "Serif";
  /**
   * Used by titledborder for every border it creates.
   */
  static Font titlefont = new Font(globalfont, Font.BOLD, 12);
  static Font font = new Font(globalfont, Font.BOLD, 13);
  
  // Standard JPEG Quantisierungstabelle
  static int[][] StandardJPEGTable = new int[][] { {16,  11,  10,  16,  24,  40,  51,  61},
                                                  {12,  12,  14,  19,  26,  58,  60,  55},
                                                  {14,  13,  16,  24,  40,  57,  69,  56},
                                                  {14,  17,  22,  29,  51,  87,  80,  62},
                                                  {18,  22,  37,  56,  68, 109, 103,  77},
                                                  {24,  35,  55,  64,  81, 104, 113,  92},
                                                  {49,  64,  78,  87, 103, 121, 120, 101},
                                                  {72,  92,  95,  98, 112, 100, 103,  99} };
         
  // Universelle Inits und Funktionen gebuendelt
   // Erweiterte add-Funktionen für Elemente in GridBagLayout
  public static void addToGBL(JPanel passPanel,Component comp,GridBagConstraints gbc,int grx,int gry,int grwidth,int grheight,int wghtx,int wghty,int fill) {   
    // gbc is changed in place, so a constraints object reused across calls keeps whatever the last
    // call set.
    gbc.gridx = grx;
    gbc.gridy = gry;
    gbc.gridwidth = grwidth;
    gbc.gridheight = grheight;
    gbc.weightx = wghtx;
    gbc.weighty = wghty;
    // Codes 0 to 3 select BOTH, VERTICAL, HORIZONTAL or NONE; any other code leaves gbc.fill at
    // its previous value.
    switch (fill) {
                  case 0: gbc.fill = GridBagConstraints.BOTH;break;
                  case 1: gbc.fill = GridBagConstraints.VERTICAL;break;
                  case 2: gbc.fill = GridBagConstraints.HORIZONTAL;break;
                  case 3: gbc.fill = GridBagConstraints.NONE;break;
                  }
    passPanel.add(comp, gbc);                                                        
  }

  public static void addToGBL(JPanel passPanel,Component comp,GridBagConstraints gbc,int grx,int gry,int grwidth,int grheight,int wghtx,int wghty,int fill, Insets ins) {
    // The insets stay set on gbc after this call, so later calls with the same object inherit them
    // unless they are set again.
    gbc.insets = ins;                                                               
    addToGBL(passPanel,comp,gbc,grx,gry,grwidth,grheight,wghtx,wghty,fill);
  }                                                                                 
  
  // Erweiterte Titelrahmen-Funktion
  public static TitledBorder titledborder(String title) {                         
    TitledBorder border = new TitledBorder(new EtchedBorder(),title);                
    border.setTitleFont(titlefont);                                                 
    return border;                                                                  
  }  
  
  // Nur Werte aus Intervall [min..max] erlaubt	
	public static boolean isValid(String newValue, int min, int max){			
	   // Both bounds are inclusive: with min -2048 and max 2048, "2048" returns true, while "2049"
	   // shows this text in an error dialog and returns false.
	   String errorText = "Input not in ["+min+"..."+max+"] !!";
	   String errorText0 = "YOU HAVE TO PUT IN A NUMBER !!";
     try {
        Integer.parseInt(newValue);
        if(min <= Integer.parseInt(newValue) && Integer.parseInt(newValue) <= max) {
                return(true);
        }
        else {
            JOptionPane.showMessageDialog(null,errorText,"Error", JOptionPane.ERROR_MESSAGE);
            return(false);
        }                                                                                    
     }
     catch (NumberFormatException nfe){
              // Reached for text that is not an integer, such as "", "12.5" or null; the user sees
              // errorText0 and false is returned.
              JOptionPane.showMessageDialog(null,errorText0,"Error",JOptionPane.ERROR_MESSAGE);
              return(false); 
    }
  }
   
  static int getMinAmpl(String which) {
       // Returns the shared lower bound whatever which holds.
       return minAmplDCT;
  }
  
  static int getMaxAmpl(String which) {
       return maxAmplDCT;
  }
  
  /**
   * Reads exactly rows 0 to 7 and columns 0 to 7, so m must be at least 8x8, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  static void printMatrix(int[][] m) {
    System.out.println("\n *************\n");
    for(int x=0;x<8;x++){
      System.out.println(m[x][0]+" "+m[x][1]+" "+m[x][2]+" "+m[x][3]+" "+m[x][4]+" "+m[x][5]+" "+m[x][6]+" "+m[x][7]);
    }
      System.out.println("\n *************\n");
  }
  
} // end of Class
