import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Opens the main window as the applet's button does, with target/classes/ as the codebase, and
 * closes every window after each test. Modal dialogs are opened from the event thread and closed
 * from the test thread.
 */
abstract class FrameTestBase {

  /**
   * Like Runnable but may throw, so test lambdas can call methods that throw checked exceptions.
   */
  interface EdtAction { void run() throws Exception; }

  static URL codebase;
  TheFrame frame;
  TheGUI gui;

  @Before
  public void openFrame() throws Exception {
    // Relative to the working directory, so tests must run from the project root, like AppletHost.
    codebase = new File("target/classes/").toURI().toURL();
    onEdt(() -> { frame = new TheFrame(codebase); frame.setVisible(true); });
    // Read after invokeAndWait has returned, so frame is already set.
    gui = frame.gui;
    // The first field takes the focus when the window shows; let that settle before a test acts.
    for (int i=0; i<250 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == null; i++)
      Thread.sleep(20);
    // An empty round trip flushes the events the focus change queued.
    onEdt(() -> {});
  }

  @After
  public void closeWindows() throws Exception {
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    // The flag is static and outlives the frame, so it is cleared for the next test.
    TheApplet.activ = false;
  }

  static void onEdt(EdtAction action) throws Exception {
    // The exception is caught on the event thread and rethrown here, so the test fails instead of
    // losing it.
    Exception[] thrown = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { action.run(); } catch (Exception e) { thrown[0] = e; }
    });
    if (thrown[0] != null) throw thrown[0];
  }

  static void later(EdtAction action) {
    // invokeLater, since an action that opens a modal dialog would block invokeAndWait until the
    // dialog closes.
    SwingUtilities.invokeLater(() -> {
      try { action.run(); } catch (Exception e) { throw new RuntimeException(e); }
    });
  }

  /** Waits for the showing dialog with this title. */
  static JDialog awaitDialog(String title) throws Exception {
    // About 10 seconds: 500 tries 20 ms apart.
    for (int i=0; i<500; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
          return (JDialog) w;
      Thread.sleep(20);
    }
    throw new AssertionError("no dialog \"" + title + "\"");
  }

  /** Runs the action on the event thread, closes the message dialog it opens and returns it. */
  static JOptionPane closeMessage(EdtAction action, String title) throws Exception {
    later(action);
    JDialog dialog = awaitDialog(title);
    JOptionPane pane = find(dialog, JOptionPane.class);
    onEdt(dialog::dispose);
    // Flushes the events after dispose, so the action's code after the dialog has run.
    onEdt(() -> {});
    return pane;
  }

  static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      // Depth first; the first match in component order is returned.
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  JMenuItem menuItem(String text) {
    for (int i=0; i<frame.getJMenuBar().getMenuCount(); i++) {
      JMenuItem item = menuItem(frame.getJMenuBar().getMenu(i), text);
      if (item != null) return item;
    }
    throw new AssertionError("no menu item " + text);
  }

  static JMenuItem menuItem(JMenu menu, String text) {
    for (Component c : menu.getMenuComponents()) {
      // A child that is not a menu is cast to JMenuItem, so menus are expected to hold only items
      // and submenus.
      JMenuItem found = c instanceof JMenu ? menuItem((JMenu) c, text) : (JMenuItem) c;
      if (found != null && text.equals(found.getText())) return found;
    }
    return null;
  }

  static int[][] flat(int value) {
    int[][] block = new int[8][8];
    for (int[] row : block) java.util.Arrays.fill(row, value);
    return block;
  }

}
