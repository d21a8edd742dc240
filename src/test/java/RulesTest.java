/*
 * Checks the rules the jobs rely on: the forward and inverse DCT of the GUI's calculator, the
 * seven quantization modes with their shown tables, and DctUtils.isValid's range and format
 * checks. Dialogs are closed from the test thread as in FrameTestBase.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

/** The rules the jobs rest on: the transforms, the quantization modes and the input check. */
public class RulesTest extends FrameTestBase {

  @Test
  public void dctOfAFlatBlockIsItsDcValue() throws Exception {
    int[][] expected = new int[8][8];
    // A flat 255 block has only a DC term: (255 - 128) × 8 = 1016.
    expected[0][0] = 1016;
    assertArrayEquals(expected, gui.calculator.transformation(flat(255)));
  }

  @Test
  public void inverseDctGivesEveryExampleBackWithinOne() throws Exception {
    for (int[][] sample : gui.inputSamplesField) {
      // Rounding to whole numbers allows each pixel to come back off by at most 1.
      int[][] back = gui.calculator.backtransformation(gui.calculator.transformation(sample));
      for (int i=0; i<8; i++)
        for (int j=0; j<8; j++)
          assertTrue(Math.abs(sample[i][j] - back[i][j]) <= 1);
    }
  }

  @Test
  public void everyQuantizationModeRoundsAndRestoresWithItsTable() throws Exception {
    // Example 1 has U00 = 504 and nothing else; U00's JPEG divisor is 16, U77's 99.
    int[] divisors = {1, 2, 5, 10, 25, 50, 16};
    for (int mode=0; mode<7; mode++) {
      int index = mode;
      onEdt(() -> gui.quantizeComboBox.setSelectedIndex(index));
      int[][] coefficients = gui.calculator.transformation(flat(191));
      // Mode 2 has divisor 5: round(504/5) = round(100.8) = 101.
      assertEquals(Math.round(504f / divisors[mode]), coefficients[0][0]);
      int[][] back = gui.calculator.backtransformation(coefficients);
      // Restored with integer division: 101 × 5 / 8 = 63, so 128 + 63 = 191; every cell of a flat
      // block holds the same value.
      assertEquals(128 + Math.round(504f / divisors[mode]) * divisors[mode] / 8, back[3][5]);

      later(gui.showQuantizeTableButton::doClick);
      JDialog table = awaitDialog("The used quantize table");
      // The table's grid is the first component of the content pane; its labels run from U00 at
      // index 0 to U77 at index 63.
      Container grid = (Container) table.getContentPane().getComponent(0);
      assertEquals(String.valueOf(divisors[mode]), ((JLabel) grid.getComponent(0)).getText());
      assertEquals(mode == 6 ? "99" : String.valueOf(divisors[mode]), ((JLabel) grid.getComponent(63)).getText());
      onEdt(table::dispose);
    }
  }

  @Test
  public void isValidTakesWholeNumbersInRangeOnly() throws Exception {
    assertTrue(DctUtils.isValid("-2048", -2048, 2048));
    // Both bounds are inclusive.
    assertTrue(DctUtils.isValid("2048", -2048, 2048));
    boolean[] result = new boolean[1];
    assertEquals("Input not in [-2048...2048] !!",
        closeMessage(() -> result[0] = DctUtils.isValid("2049", -2048, 2048), "Error").getMessage());
    assertFalse(result[0]);
    assertEquals("Input not in [0...255] !!",
        closeMessage(() -> result[0] = DctUtils.isValid("-1", 0, 255), "Error").getMessage());
    // isValid does not trim, so " 7" is rejected; callers trim before calling it.
    for (String text : new String[] {"", "12.5", "abc", " 7"}) {
      // Resetting result to true means a false result proves this call ran.
      result[0] = true;
      assertEquals("YOU HAVE TO PUT IN A NUMBER !!",
          closeMessage(() -> result[0] = DctUtils.isValid(text, 0, 255), "Error").getMessage());
      assertFalse(result[0]);
    }
  }

}
