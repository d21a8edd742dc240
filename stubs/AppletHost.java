/*
 * Stand-in for the browser's applet host, which no JDK 17 package provides. It does the host's
 * part and no more: creates TheApplet, gives it a codebase (the folder of the built classes and
 * resources, target/classes/), calls init() and start(), shows it in a small window, and calls
 * stop() and destroy() when that window is closed.
 *
 * Run from the project's root: mvn -q compile && java -cp target/classes stubs/AppletHost.java
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class AppletHost {

  public static void main(String[] args) throws Exception {
    URL codebase = new File("target/classes/").toURI().toURL();
    SwingUtilities.invokeAndWait(() -> show(codebase));
  }

  /** On the event thread: starts the applet and shows it in its window. */
  static TheApplet show(URL codebase) {
    TheApplet applet = new TheApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return null; }
      // Gives null here, unlike a browser host, which supplies an applet context.
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    applet.init();
    applet.start();
    JFrame window = new JFrame("Applet");
    window.getContentPane().add(applet);
    window.setSize(250, 120);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        applet.stop();
        applet.destroy();
      }
    });
    window.setVisible(true);
    return applet;
  }

}
