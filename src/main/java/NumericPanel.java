import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Shows an 8x8 block as numbers in an 8x8 grid, each centred in its cell.
 */
class NumericPanel extends JPanel {

  int[][] sample = new int[8][8];
  Font numberfont = new Font(DctUtils.globalfont, Font.PLAIN, 12);

  public void updateMe(int[][] sample) {
    this.sample = sample;
    repaint();
  }

  // The font shrinks below 12 points until the widest number fits its cell.
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int w = getWidth();
    int h = getHeight();
    FontMetrics fm = g.getFontMetrics(numberfont);
    // Starts at 1, so the division below never divides by zero.
    int widest = 1;
    for (int i=0;i<8;i++)
      for (int j=0;j<8;j++)
        widest = Math.max(widest, fm.stringWidth(String.valueOf(sample[i][j])));
    // Integer cell width: w=160 gives cells of 20, 18 pixels usable; numbers 36 pixels wide at 12
    // points drop to 6 points.
    g.setFont(numberfont.deriveFont(Math.min(12f, 12f*(w/8-2)/widest)));
    fm = g.getFontMetrics();
    g.setColor(getForeground());
    for (int i=0;i<8;i++) {
      for (int j=0;j<8;j++) {
        String s = String.valueOf(sample[i][j]);
        // Baseline at (cell height + ascent - descent)/2 puts the glyphs' middle at the cell's
        // middle.
        g.drawString(s, j*w/8+(w/8-fm.stringWidth(s))/2, i*h/8+(h/8+fm.getAscent()-fm.getDescent())/2);
      }
    }
  }

} // end of Class
