// Stand-in for the outside package oracle.ewt.painter: what a painter paints (a cell's data) and
// with what colours and font.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

import oracle.ewt.graphics.Appearance;

public class PaintContext
{
  public static final Object IMAGE_KEY = "PaintContext.image";

  // without an appearance the component's colours and font serve
  public PaintContext(Component component, Object data, Appearance appearance)
  {
    _component = component;
    _data = data;
    _appearance = appearance;
  }

  // the data; under IMAGE_KEY only when it is an Image
  public Object getPaintData(Object key)
  {
    if (key==IMAGE_KEY && !(_data instanceof Image))
      return null;
    return _data;
  }

  public Color getPaintBackground()
  {
    return _appearance==null ? _component.getBackground() : _appearance.getBackground();
  }

  public Color getPaintForeground()
  {
    return _appearance==null ? _component.getForeground() : _appearance.getForeground();
  }

  public Font getPaintFont()
  {
    return _appearance==null ? _component.getFont() : _appearance.getFont();
  }

  public FontMetrics getPaintFontMetrics()
  {
    return _component.getFontMetrics(getPaintFont());
  }

  private final Component _component;
  private final Object _data;
  private final Appearance _appearance;
}
