// Stand-in for the outside package oracle.ewt.grid: hears a grid scroll.
package oracle.ewt.grid;

import java.util.EventListener;

public interface GridScrollListener extends EventListener
{
  public void columnScrolling(GridEvent event);

  public void columnScrolled(GridEvent event);

  public void rowScrolling(GridEvent event);

  public void rowScrolled(GridEvent event);
}
