/*
 * Shows the 8x8 quantization table for the given index in a modal dialog owned by the frame, with
 * one bevelled label per cell added row by row to the grid. The index-to-divisor mapping is the
 * same one TheCalculator uses, so the dialog shows the values that the transform divides by.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

class QuantizeDialog extends JDialog 
{

    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension screenDim = tk.getScreenSize();

QuantizeDialog(JFrame frame, int tableToShow)
{
	
	// Passing true makes the dialog modal, so show() blocks the caller until Close disposes it.
	super(frame, "The used quantize table",true);
	int quantizeValue = 1;
	JPanel p1 = new JPanel(new GridLayout(8,8));
	JPanel p2 = new JPanel();
	JLabel[][] tableLabels = new JLabel[8][8];
	JButton b = new JButton("Close");
	b.addActionListener(new ActionListener()
			    {
	         		public void actionPerformed(ActionEvent event) {dispose();}
	          	    }
		   
		           );


	// Index 6 shows the per-position values of DctUtils.StandardJPEGTable; indices 0 to 5 show one
	// uniform divisor in every cell.
	if (tableToShow==6) 
	{
			for (int i=0; i<=7; i++)
					for (int j=0; j<=7; j++) 
					{
			tableLabels[i][j]=new JLabel(String.valueOf(DctUtils.StandardJPEGTable[i][j]), JLabel.CENTER);
			tableLabels[i][j].setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
			p1.add(tableLabels[i][j]);
		}
	}
else
	{
		switch (tableToShow) {
		case 0: quantizeValue=1; break;
		case 1: quantizeValue=2; break;
		case 2: quantizeValue=5; break;
		case 3: quantizeValue=10; break;
		case 4: quantizeValue=25; break;
		case 5: quantizeValue=50; break;
		// An index outside 0 to 6 falls back to a divisor of 1, which leaves coefficients
		// unquantized.
		default: quantizeValue=1; break;
		}
		for (int i=0; i<=7; i++)
			for (int j=0; j<=7; j++) 
			{
			tableLabels[i][j]=new JLabel(String.valueOf(quantizeValue), JLabel.CENTER);
			tableLabels[i][j].setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
	                p1.add(tableLabels[i][j]);
	                }


	}
	p2.add(b);

	getContentPane().add(p1, BorderLayout.CENTER);
	getContentPane().add(p2, BorderLayout.SOUTH);

    // Centres a 250x250 window. On a 1280x1024 screen it lands at (515, 387).
    setLocation((screenDim.width-250)/2, (screenDim.height-250)/2);
	setSize(250,250);

	}

}
