/**
 * Paints |target - approximation| as gray squares: black where both agree.
 */
class DiffGrayscalePanel extends GrayscalePanel {

  public void updateMe(int[][] target, int[][] approximation) {
    int[][] diff = new int[8][8];
    for (int i=0;i<8;i++)
      for (int j=0;j<8;j++)
        diff[i][j] = Math.abs(target[i][j]-approximation[i][j]);
    updateMe(diff);
  }

} // end of Class
