/*
 * Applet entry point with a single button that opens the help browser and one visualizer window.
 * The static activ flag is shared with TheFrame, whose window-closing handler clears it, so a new
 * frame can start only after the previous one has been closed or destroyed.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/* * * * * * * * * * * * * * * * * * * * * *
 *          TheApplet.java                 *
 *                                         *
 * The Applet wrapper of the visualizer!   *
 * * * * * * * * * * * * * * * * * * * * * */

public class TheApplet extends JApplet 
 {

	    URL codebase;
		TheFrame frame;
		/**
		 * Static so that TheFrame can reset it when its window closes.
		 */
		static boolean activ = false;
	
		
		Browser b;
		
		static Vector registeredFrames = new Vector();

	    public void init(){

		codebase = getCodeBase();
	
	    Container cp = getContentPane();

		JPanel p = new JPanel(new BorderLayout());
	    JButton startButton = new JButton("Start Simulation");
	    startButton.addActionListener(new ActionListener()
		     {

				
	          public void actionPerformed(ActionEvent event) 
		  	 {
	            // Further clicks do nothing while a frame is open.
	            if(!activ)
				{

				browserStarten("html/helpindex.html");
				
				activ=true;
		    	frame= new TheFrame(codebase);
			    frame.show(); 
				}
			}
	          }
			 );

	    p.add(startButton,BorderLayout.CENTER);
		cp.setBackground(Color.white);
		cp.add(p);
		
	 }

	

 public void start(){ 
	
 }                                                

 public void stop(){
	   
    
 }
	 

 public void destroy(){
	

		if (activ) 
			frame.dispose();
		
		activ = false;
		System.gc();
	
   }

	

	/**
	 * Runs on the Swing event thread. The first call creates and sizes one Browser, and later
	 * calls only load the new page into it. It is made visible in either case.
	 */
	private void browserStarten(final String seite)
	{
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run(){
	    		if (b==null) {
	    			b = new Browser(codebase, seite);
	    			menuBar.registerFrame(b);
	    			b.setTitle("Help");
	    			b.setSize(new Dimension(570, 600));
	    		} else {
	    			b.setPage(codebase, seite);
	    		}
				b.setVisible(true);
	    	}			
		});
	}
	
	/**
	 * Adds the frame to a list shared by every instance of the applet.
	 */
	public static void registerFrame(JFrame frame)
	{
		registeredFrames.add(frame);
	}
	

  }
