// Stand-in for the outside package oracle.ewt.plaf: the look of a grid.
package oracle.ewt.plaf;

import java.awt.Color;
import java.awt.Font;
import javax.swing.plaf.ComponentUI;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

public class GridUI extends ComponentUI
{
  // a new Appearance each time, which the caller may change
  public Appearance getDefaultAppearance(LWComponent grid)
  {
    return new Appearance(Color.white, Color.black, _sFONT, _sINSETS, null);
  }

  private static final Font _sFONT = new Font("Dialog", Font.PLAIN, 12);
  private static final ImmInsets _sINSETS = new ImmInsets(1, 2, 1, 2);
}
