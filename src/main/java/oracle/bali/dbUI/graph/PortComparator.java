/*
 * Adapts a comparator of values into one that compares Ports. It pulls out the value the chosen
 * column sorts by and negates the result for descending order.
 */
package oracle.bali.dbUI.graph;

import java.util.Locale;

import oracle.bali.share.sort.Comparator;

/**
 * Compares two Ports by one column's value, reversed when not ascending. Without a comparator
 * every pair is equal.
 */
class PortComparator implements Comparator
{
  PortComparator(Comparator comparator, int column, boolean ascending, Locale locale)
  {
    _comparator = comparator;
    _column = column;
    _ascending = ascending;
  }

  public int compare(Object a, Object b)
  {
    if (_comparator==null)
      return 0;
    int result = _comparator.compare(_getValue((Port)a), _getValue((Port)b));
    // A descending sort flips the sign, so 3 becomes -3.
    return _ascending ? result : -result;
  }

  private Object _getValue(Port port)
  {
    switch (_column)
    {
      // The image columns compare Booleans, NAME compares Strings, and DATATYPE compares Class
      // values, which may be null.
      case NodeComponent.COLUMN_TARGETABLE: return Boolean.valueOf(port.isTargetable());
      case NodeComponent.COLUMN_KEY:        return Boolean.valueOf(port.isKey());
      case NodeComponent.COLUMN_NAME:       return port.getName();
      case NodeComponent.COLUMN_DATATYPE:   return port.getDataType();
      // This branch covers COLUMN_SOURCEABLE and any other index, including the hidden column.
      default:                              return Boolean.valueOf(port.isSourceable());
    }
  }

  private final Comparator _comparator;
  private final int _column;
  private final boolean _ascending;
}
