// Stand-in for the outside package oracle.ewt.painter: a painter of a border.
package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

public interface BorderPainter extends Painter
{
  public ImmInsets getInsets(PaintContext context);
}
