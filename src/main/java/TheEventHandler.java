/*
 * Receives every combo box, coefficient field, button, menu item, scroll bar and focus event of
 * the visualizer window and turns each one into GUI updates and a recalculation. The scroll bar is
 * linked to one coefficient field at a time. acty/actx hold that field's row and column, and
 * oldy/oldx hold the previous one so its yellow highlight can be cleared when the link moves.
 * Values are negated when they pass between a field and the scroll bar.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/* * * * * * * * * * * * * * * * * * * * * *
 *            TheEventHandler.java         *
 *                                         *
 * The EventHandling of this Applet        *
 * * * * * * * * * * * * * * * * * * * * * */

class TheEventHandler implements ActionListener, AdjustmentListener, FocusListener 
{

// Fields
    

	TheFrame frame;
	TheGUI  gui;
	TheCalculator calculator;

	
	/**
	 * Row and column of the coefficient field that was linked before the current one.
	 */
	int oldx = 0;
	int oldy = 0;
	/**
	 * Column and row of the coefficient field the scroll bar currently edits. They start at U00.
	 */
	int actx = 0;
	int acty = 0;

	// Constructor
		TheEventHandler(TheFrame frame,
								TheGUI gui,
						   TheCalculator     calculator
			                   )
				{
					this.frame            = frame;
					this.gui              = gui;
					this.calculator    = calculator;
				}

// ##################### EVENT HANDLING ############################

	public void actionPerformed(ActionEvent e) 
			{


				// if one of the Dropdown Menus was selected

		if (e.getSource() instanceof JComboBox) {

		if (e.getSource() == gui.quantizeComboBox)
			{
				
	    		// Nothing to do here: quantization is read from the combo box again at each
	    		// calculation.
			}

							else 

								if (e.getSource() == gui.inputsampleComboBox) 
								{
			
										// Loads the newly chosen example block before both sides
										// are recomputed.
										gui.setInputSampleToUse();
										calculator.inputSampleToTransform = gui.getInputSampleToUse();
										calculator.calculate("all");
								}
						}


		
		//check if you have changed a coefficient

				if (e.getSource() instanceof JTextField2) 
			{ 
				// An action from a coefficient field: text failing the DctUtils range check
				// becomes "0", the scroll bar takes the new value, and this field becomes the
				// linked one.
				JTextField2 l = (JTextField2) e.getSource();

				for (int i=0; i<8; i++) 
					for (int j=0; j<8; j++)
						if (l == gui.coefTextFieldMatrix[i][j]) 
				{
					if (!DctUtils.isValid(l.getText().trim(), DctUtils.minAmplDCT, DctUtils.maxAmplDCT))
					l.setText("0");

					gui.coefScroller.setValue(Integer.parseInt(l.getText().trim())*-1);

					oldy = acty;
					oldx = actx; 
					acty = i;        
					actx = j;                
					// Leaves only the inner column loop. The outer loop keeps scanning, but no
					// other field matches.
					break;
				}
					       
					// Runs once after the search, whether or not the field was found in the
					// matrix.
					calculator.calculate("all");
			}

				//check if a button on this frame was pressed

		if (e.getSource() instanceof JButton) 
  		{
			JButton b = (JButton) e.getSource();


			if (b == gui.resetCoefficientsButton) 
			{
            for (int i=0; i<8; i++) 
                 for (int j=0; j<8; j++)
			      {
			      	  gui.coefTextFieldMatrix[i][j].setText("0");
			      }

					gui.coefScroller.setValue(0);
					calculator.calculate("all");
					
		    } 

			else if (b == gui.showQuantizeTableButton) 
			{
	    	new QuantizeDialog(frame, gui.quantizeComboBox.getSelectedIndex()).show();
	    	}

			else if (b == gui.inputCustomizerButton) 
			{

				  // A null result leaves the target block unchanged. Otherwise the custom block is
				  // copied into the last sample slot, and that slot is selected and recomputed.
				  int[][] customInput = gui.getCustomizedInput();
				int customSlot = gui.inputSamplesField.length-1;
				System.out.println(customSlot);

				if (customInput!=null) {
				for (int i=0; i<8; i++) 
                 for (int j=0; j<8; j++)
					 
			      {
				       gui.inputSamplesField[customSlot][i][j] = customInput[i][j];
			      	
			      }
				gui.inputsampleComboBox.setSelectedIndex(customSlot);
				gui.setInputSampleToUse();
				calculator.inputSampleToTransform = gui.getInputSampleToUse();
				calculator.calculate("all");}
			
			}

		}

		
		if (e.getSource() instanceof JMenuItem) 

		{
			String cmd = e.getActionCommand();

		 // Solves the current target. calculate("signals") fills coefField, those values are
		 // written into the fields, and calculate("coefficients") turns them back into the
		 // approximation image. The link then returns to U00, highlighted yellow.
		 if (cmd.equals("** MAGIC **")) 
		 {

	        // Clears the highlight of the field linked so far before the link is reset.
	        gui.coefTextFieldMatrix[acty][actx].setBackground(Color.white);
			calculator.calculate("signals");

                for (int i=0; i<8; i++) 
				{
				for (int j=0; j<8; j++)
				{
					gui.coefTextFieldMatrix[i][j].setText(String.valueOf(calculator.coefField[i][j]));		
					}
				}
        		calculator.calculate("coefficients");
				gui.coefTextFieldMatrix[0][0].requestFocus();
				acty = 0;
                oldy  = 0;
	    		actx = 0;
                oldx  = 0;
				gui.coefScroller.setValue(Integer.parseInt(gui.coefTextFieldMatrix[0][0].getText().trim())*-1);
	    		gui.coefTextFieldMatrix[acty][actx].setBackground(Color.yellow);
		}


		else if (cmd.equals("Help")) 
		{
			JOptionPane.showMessageDialog(frame, "This program visualizes the effect of the\n2-Dimensional Discrete Cosine Transform (DCT).\nOne the left hand you see the image space and on the\nright hand the  frequency space. The examples represent\ntarget grayscales that you should try to approximate\nby putting correct coefficients on the frequencies.\nThe Inverse Discrete Cosine Transform (IDCT) takes\nthe coefficient values of the right hand side and visualizes\nthe image at \"Your approximation\". You should try to\nsolve the examples in the proposed order - it gets more\nand more complex with the time. You can also customize\nthe target image by clicking on \"Customize input\" and\nselecting the grayscale values on your own. As the DCT is\nused in many image processing algorithms, such as JPEG, we\nhave included the possibility to quantize the coefficients -\nand even to chose a quantization table. A solution can\nbe found at ** Magic **.\n\nPlease mail comments to\nfeedback@visualizer.example",  
	    		"About", JOptionPane.INFORMATION_MESSAGE);   
		}
       
 		} 
   
 }

//   ****************** Event Handling End ******************************

    public void adjustmentValueChanged(AdjustmentEvent e)
{ 
	// The cast assumes this listener is attached only to JScrollBar2 instances.
	JScrollBar2 js = (JScrollBar2) e.getSource();
	if (js==gui.coefScroller) 
	{
		// A scroll value of -37 writes "37" into the linked field.
		gui.coefTextFieldMatrix[acty][actx].setText(String.valueOf(js.getValue()*-1));
    }
	// Recomputes even when the event came from another scroll bar.
	calculator.calculate("all");
}




         	/*
			-------------------------
			FocusListener
			-------------------------
			*/

     	public void       focusLost(FocusEvent e)
	 {
		 // Ignores focus events whose source is not a coefficient field.
		 if (! (e.getSource() instanceof JTextField2))
			return;
		
		JTextField2 l = (JTextField2) e.getSource();

		// Temporary focus losses are skipped, so validation happens only when focus really moves
		// to another component.
		if(e.isTemporary())
			return;

		for (int i=0; i<8; i++) 
			for (int j=0; j<8; j++)
			if (l  == gui.coefTextFieldMatrix[i][j]) 
			{
				if (!DctUtils.isValid(l.getText().trim(), DctUtils.minAmplDCT, DctUtils.maxAmplDCT)) 
				{ 
					l.setText("0");
					// Focus is pulled back to the field that held invalid input, which now shows
					// "0".
					l.requestFocus();
					gui.coefTextFieldMatrix[i][j].setBackground(Color.white);

				} 
				calculator.calculate("all");  
			               
		}
	} 
        
        
		public void focusGained(FocusEvent e) 
	{
		// getComponent is cast without a check, so this listener must be added only to JTextField2
		// components.
		JTextField2 l = (JTextField2) e.getComponent();
		l.selectAll();

			// Every field except the focused one is turned white. The focused field becomes the
			// linked one.
			for (int i=0; i<8; i++) 
				for (int j=0; j<8; j++)
					if (l != gui.coefTextFieldMatrix[i][j]) 
						gui.coefTextFieldMatrix[i][j].setBackground(Color.white);
					else 
					{
						oldy = acty;
						oldx = actx;
						acty = i;
						actx = j;
						// Text left unchecked by a temporary focus loss becomes "0", so the
						// parseInt below cannot fail.
						if (!DctUtils.isValid(l.getText().trim(), DctUtils.minAmplDCT, DctUtils.maxAmplDCT))
							l.setText("0");
						gui.coefScroller.setValue(Integer.parseInt(l.getText().trim())*-1);
						gui.coefTextFieldMatrix[oldy][oldx].setBackground(Color.white);
						gui.coefTextFieldMatrix[acty][actx].setBackground(Color.yellow);
						// The tooltip names the coefficient as U followed by row and column, for
						// example "U23".
						gui.coefScroller.setToolTipText("Connected to coefficient U"+acty+""+actx);
				
			}
            
     }
	

	
}
