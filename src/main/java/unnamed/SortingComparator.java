/*
 * Provides two orderings, chosen by kind. Kind 0 sorts finder patterns by estimated module size,
 * largest first. Any other kind sorts decoded results by their structured-append sequence number,
 * smallest first.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator, Serializable {

  public final int kind;

  public SortingComparator(int i) {
    this.kind = i;
  }

  @Override public final int compare(Object firstObj, Object secondObj) {
    switch (this.kind) {
      case 0:
        FinderPattern finderPattern = (FinderPattern) firstObj;
        FinderPattern finderPattern2 = (FinderPattern) secondObj;
        // The second size minus the first orders larger sizes first: sizes 5.0 and 3.0 give -2.0
        // and so -1.
        double average =
            finderPattern2.getEstimatedModuleSize() - finderPattern.getEstimatedModuleSize();
        return average < 0.0d ? -1 : average > 0.0d ? 1 : 0;
      default:
        Result result = (Result) firstObj;
        Result result2 = (Result) secondObj;
        Map<ResultMetadataType, Object> resultMetadata = result.getResultMetadata();
        ResultMetadataType resultMetadataType = ResultMetadataType.STRUCTURED_APPEND_SEQUENCE;
        // Both results must carry that metadata entry; a missing one makes unboxing throw
        // NullPointerException.
        return Integer.compare((Integer) resultMetadata.get(resultMetadataType),
            (Integer) result2.getResultMetadata().get(resultMetadataType));
    }
  }
}
