// Stand-in for the outside package oracle.ewt.grid: chooses each cell's Appearance.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

public interface AppearanceManager
{
  public Appearance getCellPaintingAppearance(int column, int row);
}
