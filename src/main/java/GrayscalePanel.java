import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Paints an 8x8 block as gray squares that fill the panel. Values outside 0..255, such as those
 * of an unclamped inverse DCT, are clamped when painted.
 */
class GrayscalePanel extends JPanel {

  int[][] sample = new int[8][8];

  public void updateMe(int[][] sample) {
    // Keeps the caller's array itself, so later changes to it show at the next repaint.
    this.sample = sample;
    repaint();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int w = getWidth();
    int h = getHeight();
    for (int i=0;i<8;i++) {
      for (int j=0;j<8;j++) {
        int gray = Math.max(0, Math.min(255, sample[i][j]));
        g.setColor(new Color(gray, gray, gray));
        // Edges come from j*w/8, so the squares tile without gaps: w=100 gives widths
        // 12,13,12,13,12,13,12,13.
        g.fillRect(j*w/8, i*h/8, (j+1)*w/8-j*w/8, (i+1)*h/8-i*h/8);
      }
    }
  }

} // end of Class
