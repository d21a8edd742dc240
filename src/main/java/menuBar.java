/*
 * Builds the program's menu bar and handles its commands: quitting through a window-closing event
 * sent to the parent frame, opening help pages in one reused Browser window, showing an About
 * dialog, and switching the Swing look and feel. The constructor makes this object the listener of
 * every item except the MAGIC item, which goes to the supplied event handler. A look-and-feel
 * switch is applied to the parent frame and to every frame added through the static registerFrame,
 * so frames made elsewhere must register to follow it. The last look and feel that was applied
 * successfully is kept in plafold and lafold so a failed switch can be rolled back.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** menuBar ist ein Menu-Objekt, das die Menueleiste in unserem Programm darstellt
**/

public class menuBar extends JMenuBar implements ActionListener
{
        JMenu programMenu = new JMenu ("Program");
        JMenu lafMenu = new JMenu ("Look and Feel");
        JMenu solutionMenu = new JMenu ("Solution");
        JMenu helpMenu = new JMenu ("?");
        JMenuItem menuitem;
        JRadioButtonMenuItem rbmitem;
        JRadioButtonMenuItem lafold;   //sichert aktuelles L&F
        ButtonGroup buttongroup;
        String plaf;
        /**
         * Matches the Metal item preselected in the constructor, so rollback has a valid target
         * before any switch.
         */
        String plafold = "javax.swing.plaf.metal.MetalLookAndFeel";
        TheFrame parent;
        URL codebase;
        /**
         * Stays null until the first Help request; after that the same window is reused.
         */
        Browser b;
        static Vector registeredFrames = new Vector(); //enthaelt alle registrierten Frames des Programms

        menuBar( URL cb,TheFrame pr,TheEventHandler eh)
        {
        parent=pr;
        codebase=cb;

        // A single group keeps exactly one look-and-feel item selected.
        buttongroup = new ButtonGroup();

        //rbmitems repraesentieren die verschiedenen waehlbaren LookAndFeels

        rbmitem=new JRadioButtonMenuItem("Metal (Standard)");
        rbmitem.addActionListener(this);
        lafMenu.add(rbmitem);
        buttongroup.add(rbmitem);
        rbmitem.setSelected(true);
        // Points at the Metal item so a failed first switch can reselect it.
        lafold=rbmitem;

        rbmitem=new JRadioButtonMenuItem("Motif");
        rbmitem.addActionListener(this);
        lafMenu.add(rbmitem);
        buttongroup.add(rbmitem);

        rbmitem=new JRadioButtonMenuItem("Windows");
        rbmitem.addActionListener(this);
        lafMenu.add(rbmitem);
        buttongroup.add(rbmitem);

        rbmitem=new JRadioButtonMenuItem("Macintosh");
        rbmitem.addActionListener(this);
        lafMenu.add(rbmitem);
        buttongroup.add(rbmitem);

        rbmitem=new JRadioButtonMenuItem("Organic");
        rbmitem.addActionListener(this);
        lafMenu.add(rbmitem);
        buttongroup.add(rbmitem);

        menuitem=new JMenuItem("Quit");
        menuitem.setAccelerator(KeyStroke.getKeyStroke
                (KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
        menuitem.addActionListener(this);

        programMenu.add(lafMenu);
        programMenu.add(menuitem);

        menuitem=new JMenuItem("** MAGIC **");
        menuitem.setAccelerator(KeyStroke.getKeyStroke
                (KeyEvent.VK_M, ActionEvent.CTRL_MASK));
        // Uses the supplied handler instead of this, so actionPerformed never sees this command.
        menuitem.addActionListener(eh);
        solutionMenu.add(menuitem);


        menuitem=new JMenuItem("Help");
        menuitem.addActionListener(this);
        helpMenu.add(menuitem);

        menuitem=new JMenuItem("About");
        menuitem.addActionListener(this);
        helpMenu.add(menuitem);

        add(programMenu);
        add(solutionMenu);
        add(helpMenu);
        }

        public void actionPerformed (ActionEvent e)
        {
        ImageIcon ikone;
        boolean ok;

        // JRadioButtonMenuItem extends JMenuItem, so look-and-feel events also enter this block;
        // their labels match none of the commands below, so only the icon load happens for them.
        if (e.getSource() instanceof JMenuItem)
        {
        try {
            // If the URL is malformed the icon is null and JOptionPane falls back to its default
            // information icon.
            ikone = new ImageIcon(new URL(codebase, "ich.gif"));
        }
        catch (java.net.MalformedURLException ex) {
            ikone = null;
        }

            // The action command defaults to the item's label, so these strings must match the
            // labels exactly.
            String cmd = e.getActionCommand();
                if (cmd.equals("Quit"))
                        parent.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
                if (cmd.equals("Help"))
                    browserStarten("html/helpindex.html");
                if (cmd.equals("About"))
                    JOptionPane.showMessageDialog(null,
                                "2-Dim Cosine Transformation Visualizer Version 1.0\n"+
                                                   "\nAuthors : Anna Beispiel & Tom Muster\n"+
                                                  "\n\n\n(c) 2000 Sample Institute\n"+ " Arbeitsgruppe Beispiel"+
                                                  "\nhttp://www.group.sample-institute.example/team"+
                                                  "\nhttp://www.sample-institute.example","About",JOptionPane.INFORMATION_MESSAGE,ikone);

         }
         if (e.getSource() instanceof JRadioButtonMenuItem)
         {
                String cmd = e.getActionCommand();
                JRadioButtonMenuItem src=(JRadioButtonMenuItem)e.getSource();
                // The clicked label selects the class name; for example, "Motif" sets plaf to the
                // Motif class.
                if (cmd.equals("Metal (Standard)"))
                     {
                     plaf = "javax.swing.plaf.metal.MetalLookAndFeel";
                     }
                if (cmd.equals("Motif"))
                     plaf = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
                if (cmd.equals("Windows"))
                     plaf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
                if (cmd.equals("Macintosh"))
                     plaf = "com.sun.java.swing.plaf.macintosh.MacintoshLookAndFeel";
                if (cmd.equals("Organic"))
                     plaf = "com.sun.java.swing.plaf.organic.OrganicLookAndFeel";
                // bei Fehlschlag wird das zuletzt funktionierende L&F wiederhergestellt
                do
                {
                // On failure plaf and the selection go back to the last working look and feel, and
                // ok=false repeats the loop to reapply it; for example, choosing Macintosh where
                // it is missing shows the error, reselects Metal, and the second pass applies
                // Metal.
                try {
                    UIManager.setLookAndFeel(plaf);
                    // The parent frame and every registered frame, such as the help Browsers,
                    // get the new UI delegates.
                    SwingUtilities.updateComponentTreeUI(parent);
                    for (int i=0; i<registeredFrames.size(); i++)
                        SwingUtilities.updateComponentTreeUI((JFrame)registeredFrames.get(i));
                    // Revalidates the menu bar itself after its delegates change.
                    this.validate();
                    ok=true;
                    // The rollback target is updated only after the whole switch has succeeded.
                    plafold=plaf;
                    lafold=src;
                } catch (Exception ourException) {
                    JOptionPane.showMessageDialog(null,"LookAndFeel switch not successful!\n\n"+
                            "Maybe that pluggable LaF component is not present\n"+
                            "in your JDK/PlugIn version.","ERROR",JOptionPane.ERROR_MESSAGE);
                    plaf=plafold;
                    src=lafold;
                    src.setSelected(true);
                    ok=false;
                    }
                } while (ok==false);
          }           }


    private void browserStarten(String seite) {
        // Runs later on the event dispatch thread, after the current menu event finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            // The first request creates and registers the window so it follows later look-and-feel
            // switches; later requests only load the new page.
            if (b==null) {
                    b=new Browser(codebase,seite);
                    registerFrame(b);
                    b.setTitle("Help");
                    b.setSize(new Dimension(570,600));
                }
                else {
                    b.setPage(codebase,seite);
                      }
                b.setVisible(true);
            }
        });
    }

    /**
     * Static, so frames can register without a menuBar reference; the Vector allows duplicates,
     * and a frame added twice is updated twice.
     */
    public static void registerFrame(JFrame f)
    {
        registeredFrames.add(f);
    }
}
