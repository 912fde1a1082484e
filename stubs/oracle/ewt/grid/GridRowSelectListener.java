// Stand-in for the outside package oracle.ewt.grid: hears rows being selected and deselected.
package oracle.ewt.grid;

import java.util.EventListener;

public interface GridRowSelectListener extends EventListener
{
  public void rowSelected(GridEvent event);

  public void rowDeselected(GridEvent event);
}
