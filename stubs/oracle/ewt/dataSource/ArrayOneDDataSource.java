// Stand-in for the outside package oracle.ewt.dataSource: a list of count empty items.
package oracle.ewt.dataSource;

public class ArrayOneDDataSource implements OneDDataSource
{
  public ArrayOneDDataSource(int count)
  {
    _count = count;
  }

  public int getItemCount()
  {
    return _count;
  }

  private final int _count;
}
