// Stand-in for the outside package oracle.ewt.dataSource: a list of items.
package oracle.ewt.dataSource;

public interface OneDDataSource
{
  public int getItemCount();
}
