/*
 * Drives the visualizer through its windows and checks what each user action leaves behind: the
 * applet's start button, target samples, typed and scrolled coefficients, reset, quantization, the
 * customize dialog, the menu's MAGIC, Help, About, look-and-feel and Quit. Each test uses the
 * frame that FrameTestBase opens, acts on the event thread, and reads the GUI's fields and panels
 * afterwards. Focus changes are sent straight to the GUI's event handler rather than waiting for
 * real focus. Modal dialogs are opened with later() so the test thread stays free to find and
 * close them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/** One test a job of the visualizer, through the windows as the program joins them. */
public class JobsTest extends FrameTestBase {

  JTextField2 field(int row, int col) {
    return gui.coefTextFieldMatrix[row][col];
  }

  /** The user clicks into a field: the event handler binds it. */
  void focus(JTextField2 field) throws Exception {
    // Sending FOCUS_GAINED to the handler binds the field at once, without depending on the window
    // actually holding the focus.
    onEdt(() -> gui.eventhandler.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED)));
  }

  void enter(JTextField2 field, String text) throws Exception {
    focus(field);
    // postActionEvent fires the field's action as pressing Enter would, so the value is checked
    // and taken.
    onEdt(() -> { field.setText(text); field.postActionEvent(); });
  }

  @Test
  public void startOpensOneMainWindowUntilItIsClosed() throws Exception {
    // A one-element array lets the lambda hand the applet back out of the event thread.
    TheApplet[] applet = new TheApplet[1];
    onEdt(() -> applet[0] = AppletHost.show(codebase));
    JButton start = find(applet[0].getContentPane(), JButton.class);
    assertEquals("Start Simulation", start.getText());
    onEdt(start::doClick);
    // The empty action waits until the events queued by the click have been handled.
    onEdt(() -> {});
    TheFrame first = applet[0].frame;
    assertTrue(first.isShowing());
    assertEquals("2-Dim COSINE Transformation Visualizer", first.getTitle());
    assertTrue(applet[0].b.isShowing());

    // A second click while the main window is open must not create another one.
    onEdt(start::doClick);
    assertSame(first, applet[0].frame);

    // After WINDOW_CLOSING the frame is no longer displayable, so the next click builds a new
    // frame.
    onEdt(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
    assertFalse(first.isDisplayable());
    onEdt(start::doClick);
    assertNotSame(first, applet[0].frame);
    assertTrue(applet[0].frame.isShowing());

    // Closing the host's window destroys the applet, which disposes the open main window.
    Window host = SwingUtilities.getWindowAncestor(applet[0]);
    onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertFalse(applet[0].frame.isDisplayable());
  }

  @Test
  public void targetSampleRecomputesAllPanels() throws Exception {
    onEdt(() -> gui.inputsampleComboBox.setSelectedIndex(1));
    // Expected values of every row of example 1; all eight rows are the same.
    int[] ramp = {215, 201, 177, 145, 111, 79, 55, 41};
    for (int i=0; i<8; i++) {
      assertArrayEquals(ramp, gui.inputColorPanel.sample[i]);
      assertArrayEquals(ramp, gui.inputNumericPanel.sample[i]);
      // Column 0 of the coefficients is expected to be zero in every row, while U01 is positive.
      assertEquals(0, gui.calculator.coefField[i][0]);
    }
    assertTrue(gui.calculator.coefField[0][1] > 0);
    // No coefficient has been entered yet, so the approximation stays a flat 128 and the
    // difference is target minus 128.
    assertArrayEquals(flat(128), gui.outputNumericPanel.sample);
    assertEquals(215-128, gui.diffNumericPanel.sample[0][0]);
    assertEquals(128-41, gui.diffColorPanel.sample[0][7]);
  }

  @Test
  public void coefficientRebuildsApproximation() throws Exception {
    enter(field(0, 0), "504");
    // U00 = 504 alone rebuilds the flat block of example 0: 128 + 504/8 = 191, so the difference
    // is zero everywhere.
    assertArrayEquals(flat(191), gui.outputColorPanel.sample);
    assertArrayEquals(flat(0), gui.diffNumericPanel.sample);
  }

  @Test
  public void rejectedCoefficientsAreResetAndUntrimmedOnesTaken() throws Exception {
    enter(field(0, 0), "504");
    focus(field(0, 1));
    // 3000 is outside -2048..2048; the error dialog appears and the field falls back to "0".
    field(0, 1).setText("3000");
    assertEquals("Input not in [-2048...2048] !!",
        closeMessage(field(0, 1)::postActionEvent, "Error").getMessage());
    assertEquals("0", field(0, 1).getText());

    // An empty field is rejected on focus loss as well as on Enter.
    field(0, 1).setText("");
    assertEquals("YOU HAVE TO PUT IN A NUMBER !!", closeMessage(
        () -> gui.eventhandler.focusLost(new FocusEvent(field(0, 1), FocusEvent.FOCUS_LOST)), "Error").getMessage());
    assertEquals("0", field(0, 1).getText());
    // After both rejections the approximation still matches U00 = 504 alone.
    assertArrayEquals(flat(191), gui.outputNumericPanel.sample);

    // Leaving a field with " 12" is valid and must be taken as 12.
    onEdt(() -> {
      field(0, 1).setText(" 12");
      gui.eventhandler.focusLost(new FocusEvent(field(0, 1), FocusEvent.FOCUS_LOST));
    });
    // A positive U01 makes the left end of row 0 brighter than the right end.
    assertTrue(gui.outputNumericPanel.sample[0][0] > gui.outputNumericPanel.sample[0][7]);
  }

  @Test
  public void scrollbarSetsTheFocusedCoefficient() throws Exception {
    focus(field(1, 2));
    // Only the bound field is highlighted; the others stay white, and the scrollbar's tooltip
    // names the bound coefficient.
    assertEquals(Color.yellow, field(1, 2).getBackground());
    assertEquals(Color.white, field(0, 0).getBackground());
    assertEquals("Connected to coefficient U12", gui.coefScroller.getToolTipText());

    // The scrollbar runs opposite to the coefficient: a value of -40 writes 40, and 2048 writes
    // -2048.
    onEdt(() -> gui.coefScroller.setValue(-40));
    assertEquals("40", field(1, 2).getText());
    assertEquals("0", field(0, 0).getText());
    assertTrue(gui.outputNumericPanel.sample[0][0] != gui.outputNumericPanel.sample[0][3]);
    onEdt(() -> gui.coefScroller.setValue(2048));
    assertEquals("-2048", field(1, 2).getText());
  }

  @Test
  public void resetClearsAllCoefficients() throws Exception {
    enter(field(0, 0), "504");
    enter(field(3, 4), "-7");
    onEdt(gui.resetCoefficientsButton::doClick);
    for (int i=0; i<8; i++)
      for (int j=0; j<8; j++)
        assertEquals("0", field(i, j).getText());
    // Reset also returns the scrollbar to 0, and the approximation goes back to a flat 128.
    assertEquals(0, gui.coefScroller.getValue());
    assertArrayEquals(flat(128), gui.outputNumericPanel.sample);
  }

  @Test
  public void quantizationTableIsUsedAndShown() throws Exception {
    // Mode 6 uses the JPEG table, whose divisor for U00 is 16.
    onEdt(() -> gui.quantizeComboBox.setSelectedIndex(6));
    // The stored U00 stays 504 after the mode changes; once the sample is chosen again it becomes
    // round(504/16) = round(31.5) = 32.
    assertEquals(504, gui.calculator.coefField[0][0]);
    onEdt(() -> gui.inputsampleComboBox.setSelectedIndex(0));
    assertEquals(32, gui.calculator.coefField[0][0]);

    // The table dialog is modal, so it is opened with later() to keep this thread free to close
    // it.
    later(gui.showQuantizeTableButton::doClick);
    JDialog table = awaitDialog("The used quantize table");
    assertTrue(table.isModal());
    JLabel first = find(table.getContentPane(), JLabel.class);
    assertEquals("16", first.getText());
    onEdt(table::dispose);
  }

  @Test
  public void customizedInputBecomesTheCustomSample() throws Exception {
    // Cancel keeps the target; a bad value keeps the dialog open; OK stores the values.
    later(gui.inputCustomizerButton::doClick);
    // Cancel must leave the combo box on example 0 and the target at 191, even though a field was
    // edited.
    InputChoserDialog dialog = (InputChoserDialog) awaitDialog("Customize input");
    onEdt(() -> dialog.fields[0][0].setText("0"));
    onEdt(dialog.cancelButton::doClick);
    assertEquals(0, gui.inputsampleComboBox.getSelectedIndex());
    assertEquals(191, gui.inputNumericPanel.sample[0][0]);

    later(gui.inputCustomizerButton::doClick);
    InputChoserDialog again = (InputChoserDialog) awaitDialog("Customize input");
    // On reopening, the fields show the current target.
    assertEquals("191", again.fields[7][7].getText());
    onEdt(() -> again.fields[0][0].setText("300"));
    // A value of 300 shows the range error, and the dialog stays open.
    assertEquals("Input not in [0...255] !!", closeMessage(again.okButton::doClick, "Error").getMessage());
    assertTrue(again.isShowing());
    // " 255" is accepted because the dialog trims each field before it checks and parses it.
    onEdt(() -> { again.fields[0][0].setText("0"); again.fields[7][7].setText(" 255"); });
    onEdt(again.okButton::doClick);
    onEdt(() -> {});

    assertFalse(again.isShowing());
    // Example slot 10 holds the custom block, and the combo box switches to it.
    assertEquals("Custom sample", gui.inputsampleComboBox.getSelectedItem());
    assertEquals(0, gui.inputNumericPanel.sample[0][0]);
    assertEquals(255, gui.inputColorPanel.sample[7][7]);
    assertEquals(255, gui.inputSamplesField[10][7][7]);
    // U00 is the sum of the block minus 64 × 128, divided by 8: (0 + 255 + 11842 - 8192) / 8 =
    // 488.125, which rounds to 488.
    assertEquals(Math.round((0 + 255 + 62 * 191 - 64 * 128) / 8.0), gui.calculator.coefField[0][0]);
  }

  @Test
  public void magicFillsTheSolutionAndBindsU00() throws Exception {
    // MAGIC writes U00 = 504 and clears the other coefficients; the bound field changes from U12
    // to U00.
    focus(field(1, 2));
    onEdt(menuItem("** MAGIC **")::doClick);
    assertEquals("504", field(0, 0).getText());
    assertEquals("0", field(1, 2).getText());
    assertArrayEquals(flat(191), gui.outputNumericPanel.sample);
    assertEquals(Color.yellow, field(0, 0).getBackground());
    assertEquals(Color.white, field(1, 2).getBackground());
    // The scrollbar takes -504, the negated U00, and moving it then drives U00.
    assertEquals(-504, gui.coefScroller.getValue());
    onEdt(() -> gui.coefScroller.setValue(-500));
    assertEquals("500", field(0, 0).getText());
  }

  @Test
  public void helpShowsThePageInOneWindow() throws Exception {
    menuBar bar = (menuBar) frame.getJMenuBar();
    onEdt(menuItem("Help")::doClick);
    onEdt(() -> {});
    Browser help = bar.b;
    assertTrue(help.isShowing());
    assertTrue(help.pane.getPage().toString().endsWith("target/classes/html/helpindex.html"));
    // The page may arrive after setPage returns, so the test polls for up to about 5 s (250 × 20
    // ms).
    for (int i=0; i<250 && !help.pane.getText().contains("Frequency space"); i++)
      Thread.sleep(20);
    assertTrue(help.pane.getText().contains("Frequency space"));

    onEdt(help::dispose);
    onEdt(menuItem("Help")::doClick);
    onEdt(() -> {});
    // Help reuses the same window after it has been disposed.
    assertSame(help, bar.b);
    assertTrue(help.isShowing());

    // openStream fails for the missing file, so the pane shows the exception's text, which
    // includes the file name.
    onEdt(() -> help.setPage(codebase, "html/missing.html"));
    assertTrue(help.pane.getText().contains("missing.html"));
  }

  @Test
  public void aboutShowsTheIcon() throws Exception {
    ImageIcon icon = (ImageIcon) closeMessage(menuItem("About")::doClick, "About").getIcon();
    assertTrue(icon.getDescription().endsWith("ich.gif"));
    assertEquals(32, icon.getIconWidth());
  }

  @Test
  public void missingLookAndFeelFallsBackToTheLastOne() throws Exception {
    onEdt(menuItem("Motif")::doClick);
    assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    // Where the Windows look and feel can't be set, an ERROR message appears, Motif stays in use,
    // and the menu's selection returns to Motif.
    closeMessage(menuItem("Windows")::doClick, "ERROR");
    assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    assertTrue(menuItem("Motif").isSelected());
    assertFalse(menuItem("Windows").isSelected());
  }

  @Test
  public void quitClosesTheMainWindowAndFreesTheButton() throws Exception {
    // The flag is set as the start button would set it; Quit must dispose the frame and clear it
    // again.
    TheApplet.activ = true;
    onEdt(menuItem("Quit")::doClick);
    assertFalse(frame.isDisplayable());
    assertFalse(TheApplet.activ);
  }

}
