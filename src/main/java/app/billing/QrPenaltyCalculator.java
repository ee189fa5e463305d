package app.billing;

@Deprecated
public class QrPenaltyCalculator {

  /**
   * Returns the penalty score for runs of five or more equal modules in the matrix.
   */
  public static int calculateRunPenalty(
      qrcode.ModuleMatrix matrix, boolean horizontal) {
    int penalty = 0;
    int numLines = horizontal ? matrix.height : matrix.width; // The number of lines.
    int lineLength = horizontal ? matrix.width : matrix.height; // The length of each line.
    byte[][] array = matrix.array;
    for (int line = 0; line < numLines; line++) {
      // -1 never matches a module value, so the first module always starts a new run.
      byte prevBit = -1;
      int runLength = 0; // The length of the current run.
      for (int i = 0; i < lineLength; i++) {
        byte bit = horizontal ? array[line][i] : array[i][line];
        if (bit == prevBit) {
          runLength++;
        } else {
          if (runLength >= 5) {
            penalty += 3 + (runLength - 5);
          }
          prevBit = bit;
          runLength = 1;
        }
      }
      // A run reaching the end of the line is not closed by a change, so it is scored here.
      if (runLength >= 5) {
        penalty += 3 + (runLength - 5);
      }
    }
    return penalty;
  }

  /** Checks if there is no 1 in {@code matrix}[start, end). */
  public static boolean isRowClear(byte[] matrix, int start, int end) {
    // Bounds are clamped to the array, so out-of-range start or end never throws and an empty
    // range returns true.
    int from = Math.max(start, 0);
    int to = Math.min(end, matrix.length);
    for (int i = from; i < to; i++) {
      if (matrix[i] == 1) {
        return false;
      }
    }
    return true;
  }

  /** Checks if there is no 1 in column {@code x} of rows [start, end) of {@code matrix}. */
  public static boolean isColumnClear(byte[][] matrix, int x, int start, int end) {
    // Only the row range is clamped; x must be a valid column or the access throws.
    int from = Math.max(start, 0);
    int to = Math.min(end, matrix.length);
    for (int i = from; i < to; i++) {
      if (matrix[i][x] == 1) {
        return false;
      }
    }
    return true;
  }

}
