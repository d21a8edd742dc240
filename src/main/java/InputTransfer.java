/**
 * Carries the 8x8 target block into the customize dialog and the edited values back out.
 */
class InputTransfer {

  int[][] matrix;

  InputTransfer(int[][] matrix) {
    // Keeps the array itself, so the dialog writes straight into the caller's block.
    this.matrix = matrix;
  }

} // end of Class
