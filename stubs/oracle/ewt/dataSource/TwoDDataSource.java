// Stand-in for the outside package oracle.ewt.dataSource: a table of values.
package oracle.ewt.dataSource;

public interface TwoDDataSource
{
  public int getRowCount();

  public int getColumnCount();

  public Object getData(int column, int row);
}
