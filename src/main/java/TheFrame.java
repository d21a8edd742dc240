/*
 * Builds the main visualizer window: it sets the Metal look and feel, sizes and centres the frame,
 * then creates the TheGUI that fills it. Closing the window disposes it and clears
 * TheApplet.activ, so the applet can open a new one.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/* * * * * * * * * * * * * * * * * * * * * *
 *              TheFrame.java              *
  * * * * * * * * * * * * * * * * * * * * * */


public class TheFrame extends JFrame  {

// Fields

	URL codebase;
	
	TheGUI gui;
	GridBagConstraints gbc = new GridBagConstraints();
		
	Toolkit tk = Toolkit.getDefaultToolkit();
	Dimension preferredFrameDim = new Dimension(800,630);
	Dimension screenDim = tk.getScreenSize();
	Dimension frameDim;
	int screenheight = screenDim.height;
	int screenwidth = screenDim.width;


	// Konstruktor
	
	public TheFrame(URL codebase)  {
		
		this.codebase = codebase;
		
		addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent we) { 
			dispose();
			TheApplet.activ = false;
		  }
	    });
		
	    // If the look and feel cannot be set, a message is shown and the default one stays.
	    try
		{
		
		UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		SwingUtilities.updateComponentTreeUI(this);	
		this.validate();
		
		} catch (Exception e)    {
				JOptionPane.showMessageDialog(null, "LookAndFeel switch not successful!\nSwitching to JDK default.",
							"Error", JOptionPane.ERROR_MESSAGE);		}

		setTitle("2-Dim COSINE Transformation Visualizer");
		setResizable(true);
	
		// On a screen narrower than 800 pixels the frame takes the whole screen size and keeps its
		// default location. Otherwise it is 800x630 and centred, for example at (240, 197) on a
		// 1280x1024 screen.
		if (screenwidth < preferredFrameDim.width) 
		{
			frameDim = new Dimension(screenwidth, screenheight);
		}
		else
		{
			frameDim = preferredFrameDim;
			this.setLocation((screenwidth-preferredFrameDim.width)/2, 
						(screenheight-preferredFrameDim.height)/2);
		}
		this.setSize(frameDim);
		
		// TheGUI is built last, so it receives the final size chosen above.
		gui = new TheGUI(codebase, this, frameDim);
		

	}

}
