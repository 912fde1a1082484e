// Stand-in for the outside package oracle.ewt.graphics: how a cell is painted.
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.util.ImmInsets;

public class Appearance
{
  public Appearance(Color background, Color foreground, Font font, ImmInsets insets,
                    BorderPainter borderPainter)
  {
    _background = background;
    _foreground = foreground;
    _font = font;
    _insets = insets;
    _borderPainter = borderPainter;
  }

  public Appearance copy()
  {
    return new Appearance(_background, _foreground, _font, _insets, _borderPainter);
  }

  public Color getBackground()
  {
    return _background;
  }

  public void setBackground(Color background)
  {
    _background = background;
  }

  public Color getForeground()
  {
    return _foreground;
  }

  public void setForeground(Color foreground)
  {
    _foreground = foreground;
  }

  public Font getFont()
  {
    return _font;
  }

  public ImmInsets getInsets()
  {
    return _insets;
  }

  public void setInsets(ImmInsets insets)
  {
    _insets = insets;
  }

  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  private Color _background;
  private Color _foreground;
  private Font _font;
  private ImmInsets _insets;
  private BorderPainter _borderPainter;
}
